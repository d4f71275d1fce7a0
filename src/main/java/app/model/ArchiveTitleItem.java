package app.model;

/**
 * Group title row of the archive list.
 */
public class ArchiveTitleItem {
    public String title;

    public ArchiveTitleItem(String title) {
        this.title = title;
    }
}
