/*
 * Models a media entry as an abstract base with two final variants, Image and Video. Each variant
 * keeps an album name, a content URI and the date added in seconds. The subclasses redeclare these
 * fields and override the getters, so toString, hashCode and equals work through the getters, not
 * the base fields. Video also formats its duration into durationText once, at construction.
 * Equality is per variant, so an Image never equals a Video.
 */
package app.media;

import android.net.Uri;

import app.support.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MediaItem {
    public final String albumName;
    public final long dateAddedSecond;
    public final Uri uri;

    /**
     * Both subclasses pass null for marker; the body stores only the other three values.
     */
    public MediaItem(String albumName, Uri uri, long dateAddedSecond, DefaultConstructorMarker marker) {
        this.albumName = albumName;
        this.uri = uri;
        this.dateAddedSecond = dateAddedSecond;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public long getDateAddedSecond() {
        return this.dateAddedSecond;
    }

    public Uri getUri() {
        return this.uri;
    }

    public static final class Image extends MediaItem {
        /**
         * These shadow the base fields with the same values, and the overridden getters below
         * return them.
         */
        public final String albumName;
        public final long dateAddedSecond;
        public final Uri uri;

        public Image(String albumName, Uri uri, long dateAddedSecond) {
            super(albumName, uri, dateAddedSecond, null);
            this.albumName = albumName;
            this.uri = uri;
            this.dateAddedSecond = dateAddedSecond;
        }

        @Override // app.media.MediaItem
        public String getAlbumName() {
            return this.albumName;
        }

        @Override // app.media.MediaItem
        public long getDateAddedSecond() {
            return this.dateAddedSecond;
        }

        @Override // app.media.MediaItem
        public Uri getUri() {
            return this.uri;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Image(albumName=");
            builder.append(getAlbumName());
            builder.append(", uri=");
            builder.append(getUri());
            builder.append(", dateAddedSecond=");
            builder.append(getDateAddedSecond());
            builder.append(')');
            return builder.toString();
        }

        public int hashCode() {
            // A 31-based hash over albumName, uri and dateAddedSecond, the same three values that
            // equals compares.
            return Long.hashCode(getDateAddedSecond()) + ((getUri().hashCode() + (getAlbumName().hashCode() * 31)) * 31);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Image)) {
                return false;
            }
            Image image = (Image) obj;
            if (!AppUtils.equalNullable(getAlbumName(), image.getAlbumName())) {
                return false;
            }
            if (!AppUtils.equalNullable(getUri(), image.getUri())) {
                return false;
            }
            return getDateAddedSecond() == image.getDateAddedSecond();
        }
    }

    public static final class Video extends MediaItem {
        public final String albumName;
        public final long dateAddedSecond;
        public final long durationMillis;
        public final String durationText;
        public final Uri uri;

        /**
         * dateAddedSecond is the date added in seconds and durationMillis the duration in milliseconds.
         */
        public Video(String albumName, Uri uri, long dateAddedSecond, long durationMillis) {
            super(albumName, uri, dateAddedSecond, null);
            this.albumName = albumName;
            this.uri = uri;
            this.dateAddedSecond = dateAddedSecond;
            this.durationMillis = durationMillis;
            // Hours are shown only for a duration of one hour or more. For example, 3725000 ms
            // gives toHours 1 and "HH:mm:ss", which formats as 01:02:05. 125000 ms formats as
            // 02:05.
            String pattern = TimeUnit.MILLISECONDS.toHours(durationMillis) > 0 ? "HH:mm:ss" : "mm:ss";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            // The Date is treated as milliseconds from the epoch. Formatting it in GMT stops the
            // device time zone from shifting the hours, so the clock reading equals the elapsed
            // duration.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            String format = simpleDateFormat.format(new Date(durationMillis));
            // Throws if format returned null; the message text is only a label for that failure.
            Intrinsics.checkNotNullExpressionValue(format, "duration.let { durationM…durationMills))\n        }");
            this.durationText = format;
        }

        @Override // app.media.MediaItem
        public String getAlbumName() {
            return this.albumName;
        }

        @Override // app.media.MediaItem
        public long getDateAddedSecond() {
            return this.dateAddedSecond;
        }

        @Override // app.media.MediaItem
        public Uri getUri() {
            return this.uri;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder("Video(albumName=");
            builder.append(getAlbumName());
            builder.append(", uri=");
            builder.append(getUri());
            builder.append(", dateAddedSecond=");
            builder.append(getDateAddedSecond());
            // This prints the raw milliseconds, not the formatted durationText.
            builder.append(", duration=");
            builder.append(this.durationMillis);
            builder.append(')');
            return builder.toString();
        }

        public int hashCode() {
            // Extends the Image hash scheme with durationMillis. durationText is left out because
            // it is derived from durationMillis.
            return Long.hashCode(this.durationMillis) + ((Long.hashCode(getDateAddedSecond()) + ((getUri().hashCode() + (getAlbumName().hashCode() * 31)) * 31)) * 31);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Video)) {
                return false;
            }
            Video video = (Video) obj;
            if (!AppUtils.equalNullable(getAlbumName(), video.getAlbumName())) {
                return false;
            }
            if (!AppUtils.equalNullable(getUri(), video.getUri())) {
                return false;
            }
            if (getDateAddedSecond() != video.getDateAddedSecond()) {
                return false;
            }
            // durationText needs no comparison, since equal durationMillis produce the same text
            // under the same default locale.
            return this.durationMillis == video.durationMillis;
        }
    }
}
