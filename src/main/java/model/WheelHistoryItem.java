package model;

/**
 * One saved current wheel, by its stored date.
 */
public class WheelHistoryItem {
    public String date;

    public WheelHistoryItem(String date) {
        this.date = date;
    }
}
