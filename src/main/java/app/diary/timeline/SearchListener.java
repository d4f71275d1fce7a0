package app.diary.timeline;

import android.net.Uri;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Row actions of timeline.TimelineAdapter, handled by the screen that shows the list
 * (TimelineFragment, SearchResultActivity). Dates are yyyy-MM-dd.
 */
public interface SearchListener {
    /** shareBox is the row's card, to be saved as an image. */
    void onShare(String date, LinearLayout shareBox);

    void onEdit(String date);

    void onDelete(String date);

    /** photos and thumbnails are index-aligned; startIndex is the tapped photo. */
    void onPhotoClick(ArrayList<Uri> photos, ArrayList<Uri> thumbnails, int startIndex);
}
