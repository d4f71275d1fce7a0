package app.model;

/**
 * Suggested goal row of the goal group list.
 */
public class GoalGroupBasicItem {
    public String title;

    public GoalGroupBasicItem(String title) {
        this.title = title;
    }
}
