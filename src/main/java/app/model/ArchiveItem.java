package app.model;

/**
 * Archived goal row of the archive list.
 */
public class ArchiveItem {
    public String title;
    public int colorIdx;
    public int goalId;

    public ArchiveItem(String title, int colorIdx, int goalId) {
        this.title = title;
        this.colorIdx = colorIdx;
        this.goalId = goalId;
    }
}
