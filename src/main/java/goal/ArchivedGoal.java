package goal;

/**
 * A goal listed in its group: title, color and gid of a Goal row.
 */
public class ArchivedGoal {
    public String title;
    public int color;
    public int gid;

    public ArchivedGoal(String title, int color, int gid) {
        this.title = title;
        this.color = color;
        this.gid = gid;
    }
}
