/*
 * An immutable value describing a media album: its name, its thumbnail URI and its items. The item
 * count is captured at construction. equals and hashCode compare only the name, the thumbnail and
 * the item list, so the derived mediaCount never affects equality.
 */
package app.media;

import android.net.Uri;

import app.support.AppUtils;

import java.util.List;

public final class Album {
    public final int mediaCount;
    public final List<MediaItem> mediaUris;
    public final String name;
    public final Uri thumbnailUri;

    public Album(String name, Uri uri, List<? extends MediaItem> list) {
        AppUtils.checkNotNullParam(name, "name");
        AppUtils.checkNotNullParam(uri, "thumbnailUri");
        AppUtils.checkNotNullParam(list, "mediaUris");
        this.name = name;
        this.thumbnailUri = uri;
        // The list reference is stored as given, not copied, and the unchecked cast widens its
        // element type. mediaCount is a snapshot, so later changes to the caller's list make it
        // disagree with mediaUris.size().
        this.mediaUris = (List<MediaItem>) list;
        this.mediaCount = list.size();
    }

    /**
     * mediaCount is left out of the text because it follows from mediaUris.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("Album(name=");
        builder.append(this.name);
        builder.append(", thumbnailUri=");
        builder.append(this.thumbnailUri);
        builder.append(", mediaUris=");
        builder.append(this.mediaUris);
        builder.append(')');
        return builder.toString();
    }

    public int hashCode() {
        // Combines name, thumbnailUri and mediaUris with the 31-multiplier scheme, using the same
        // fields that equals compares.
        return this.mediaUris.hashCode() + ((this.thumbnailUri.hashCode() + (this.name.hashCode() * 31)) * 31);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Album)) {
            return false;
        }
        Album album = (Album) obj;
        if (!AppUtils.equalNullable(this.name, album.name)) {
            return false;
        }
        if (!AppUtils.equalNullable(this.thumbnailUri, album.thumbnailUri)) {
            return false;
        }
        return AppUtils.equalNullable(this.mediaUris, album.mediaUris);
    }
}
