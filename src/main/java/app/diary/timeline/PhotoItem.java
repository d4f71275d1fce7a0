package app.diary.timeline;

import android.net.Uri;

/**
 * One page of PhotoActivity: the photo file to show.
 */
public class PhotoItem {
    public Uri uri;

    public PhotoItem(Uri uri) {
        this.uri = uri;
    }
}
