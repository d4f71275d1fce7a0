package model;

/**
 * Header row of the goal tab's list: today's goals (true) or the other goals (false).
 */
public class GoalTodayItem {
    public boolean today;

    public GoalTodayItem(boolean today) {
        this.today = today;
    }
}
