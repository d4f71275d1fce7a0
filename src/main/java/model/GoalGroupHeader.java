package model;

/**
 * Group header of the goal statistics list: group name and its goal count.
 */
public class GoalGroupHeader {
    public String title;
    public int count;

    public GoalGroupHeader(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
