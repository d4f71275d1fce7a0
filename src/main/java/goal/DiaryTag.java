package goal;

/**
 * A goal as listed for one day: its record count that day against its target. RecordDbHelper
 * fills only count, target, color and goalId; the goal lists fill all fields.
 */
public class DiaryTag {
    public String title;
    /** How often the goal is due, as shown under the title. */
    public String memo;
    /** Number recorded on the day (RGoal.num). */
    public int count;
    /** Days of the current week on which the target was reached (weekly goals). */
    public int weekCount;
    /** The goal's number to reach on a day (Goal.num). */
    public int target;
    public int color;
    /** gid */
    public int goalId;
    /** groupid */
    public int groupId;

    public DiaryTag(int count, int target, int color, int goalId) {
        this.count = count;
        this.target = target;
        this.color = color;
        this.goalId = goalId;
    }

    public DiaryTag(String title, String memo, int count, int weekCount, int target, int color, int goalId, int groupId) {
        this(count, target, color, goalId);
        this.title = title;
        this.memo = memo;
        this.weekCount = weekCount;
        this.groupId = groupId;
    }
}
