package app.settings;

/**
 * One FAQ row: the question, its answer and whether the answer is shown.
 */
public class FaqItem {
    public String title;
    public String desc;
    public boolean expanded;

    public FaqItem(String title, String desc, boolean expanded) {
        this.title = title;
        this.desc = desc;
        this.expanded = expanded;
    }
}
