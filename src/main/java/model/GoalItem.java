package model;

/**
 * Goal row of the goal statistics list.
 */
public class GoalItem {
    public String title;
    public int id;
    /** Days since the goal's start, the start day included. */
    public int days;
    /** The goal's colour index. */
    public int state;

    public GoalItem(String title, int id, int days, int state) {
        this.title = title;
        this.id = id;
        this.days = days;
        this.state = state;
    }
}
