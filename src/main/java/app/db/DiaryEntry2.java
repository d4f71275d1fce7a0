package app.db;

/**
 * A goal (one row of the Goal table). GoalOneActivity edits a new one built with the empty
 * constructor.
 */
public class DiaryEntry2 {
    /** gid */
    public int id;
    /** groupid, 1 to 8 */
    public int groupId;
    /** num: the number to reach on a day */
    public int target;
    public int color;
    public String title;
    /** noti: reminder time, "hh:mm AM/PM" */
    public String alarmTime;
    /** ftype: "D" on chosen weekdays, otherwise a number of days per week */
    public String type;
    /** frequency: for type "D" the weekdays ("Mon,Wed"), otherwise the days per week ("3") */
    public String days;
    /** notion: 1 when the reminder is on */
    public int alarmOn;
    /** Day the goal was created, yyyy-MM-dd. */
    public String date;

    public DiaryEntry2() {
    }

    public DiaryEntry2(int id) {
        this.id = id;
    }

    public DiaryEntry2(int id, int groupId, int target, int color, String title, String alarmTime, String type, String days, int alarmOn) {
        this(id, groupId, target, color, title, alarmTime, type, days, alarmOn, null);
    }

    public DiaryEntry2(int id, int groupId, int target, int color, String title, String alarmTime, String type, String days, int alarmOn, String date) {
        this.id = id;
        this.groupId = groupId;
        this.target = target;
        this.color = color;
        this.title = title;
        this.alarmTime = alarmTime;
        this.type = type;
        this.days = days;
        this.alarmOn = alarmOn;
        this.date = date;
    }

    /**
     * Goals are equal when their gid is: lists merged from several queries (contains checks in
     * StaticGoalMainActivity and the statistics) then hold each goal once.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DiaryEntry2 && ((DiaryEntry2) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
