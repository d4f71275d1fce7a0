package app.model;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import app.db.IconItem;

/**
 * One block of the diary page (DiaryActivity.listItems, shown by DiaryAdapter). viewType: 0
 * achieve, 1 colour icons, 2 icons, 3 feelings, 4 sleep, 5 photos, 6 text.
 */
public class DiaryItem {
    public String title;
    public int blockNo;
    public int viewType;
    /** Mood 1-5 of the achieve row, 0 = none. */
    public int achieve;
    /** Block colour type of icon blocks. */
    public int colorType;
    public ArrayList<IconItem> icons;
    public String sleepStart;
    public String sleepEnd;
    public int sleepQuality;
    public ArrayList<Uri> photos;
    /** Cache copies of photos, same order. */
    public ArrayList<Uri> backupPhotos;
    public String rawText;

    /** Achieve row. */
    public DiaryItem(String title, int viewType, int achieve) {
        this.title = title;
        this.viewType = viewType;
        this.achieve = achieve;
    }

    /** Icon blocks (colour icons, icons, feelings). */
    public DiaryItem(String title, int blockNo, int viewType, int colorType, ArrayList<IconItem> icons) {
        this.title = title;
        this.blockNo = blockNo;
        this.viewType = viewType;
        this.colorType = colorType;
        this.icons = icons;
    }

    /** Sleep block. */
    public DiaryItem(String title, int blockNo, int viewType, String sleepStart, String sleepEnd, int sleepQuality) {
        this.title = title;
        this.blockNo = blockNo;
        this.viewType = viewType;
        this.sleepStart = sleepStart;
        this.sleepEnd = sleepEnd;
        this.sleepQuality = sleepQuality;
    }

    /**
     * Photo block. The lists are the activity's own, so changes there show here. The stored names
     * and the files folder are taken as DiaryActivity passes them but not kept.
     */
    public DiaryItem(String title, int blockNo, int viewType, ArrayList<Uri> photos, ArrayList<Uri> backupPhotos,
                     ArrayList<String> photoNames, File filesDir) {
        this.title = title;
        this.blockNo = blockNo;
        this.viewType = viewType;
        this.photos = photos;
        this.backupPhotos = backupPhotos;
    }

    /** Text block. */
    public DiaryItem(String title, int blockNo, int viewType, String rawText) {
        this.title = title;
        this.blockNo = blockNo;
        this.viewType = viewType;
        this.rawText = rawText;
    }

    public int getAchieve() {
        return achieve;
    }

    public int getColorType() {
        return colorType;
    }

    public int getBlockNo() {
        return blockNo;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<IconItem> getIcons() {
        return icons;
    }

    public ArrayList<Uri> getPhotos() {
        return photos;
    }

    public ArrayList<Uri> getBackupPhotos() {
        return backupPhotos;
    }

    public int getSleepQuality() {
        return sleepQuality;
    }

    public String getSleepStart() {
        return sleepStart;
    }

    public String getSleepEnd() {
        return sleepEnd;
    }
}
