package app.model;

/**
 * Section title row of the goal group list: goals in progress (true) or suggestions (false).
 */
public class DividerItem {
    public boolean ing;

    public DividerItem(boolean ing) {
        this.ing = ing;
    }
}
