package model;

import java.util.ArrayList;

/**
 * Row of the weekly check grid: a goal and one completion flag per day of the week.
 */
public class BasicGoal {
    public String title;
    public int id;
    public ArrayList<Boolean> flags;
    /** The goal's colour index. */
    public int accentId;

    public BasicGoal(String title, int id, ArrayList<Boolean> flags, int accentId) {
        this.title = title;
        this.id = id;
        this.flags = flags;
        this.accentId = accentId;
    }
}
