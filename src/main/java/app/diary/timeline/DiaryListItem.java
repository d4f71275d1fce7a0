package app.diary.timeline;

import android.net.Uri;

import java.util.ArrayList;

import app.db.DiaryEntry;
import app.db.IconItem;
import goal.DiaryTag;

/**
 * One row of the timeline and search lists: a day's diary with its photos (files/pics uris and
 * the cache copies at the same index), its recorded icons and its goal counts.
 */
public class DiaryListItem {
    private final DiaryEntry entry;
    private final ArrayList<Uri> photos;
    private final ArrayList<Uri> thumbnails;
    private final ArrayList<IconItem> icons;
    private final ArrayList<DiaryTag> tags;

    public DiaryListItem(DiaryEntry entry, ArrayList<Uri> photos, ArrayList<Uri> thumbnails,
                         ArrayList<IconItem> icons, ArrayList<DiaryTag> tags) {
        this.entry = entry;
        this.photos = photos;
        this.thumbnails = thumbnails;
        this.icons = icons;
        this.tags = tags;
    }

    public DiaryEntry getEntry() {
        return entry;
    }

    public ArrayList<Uri> getPhotos() {
        return photos;
    }

    public ArrayList<Uri> getThumbnails() {
        return thumbnails;
    }

    public ArrayList<IconItem> getIcons() {
        return icons;
    }

    public ArrayList<DiaryTag> getTags() {
        return tags;
    }
}
