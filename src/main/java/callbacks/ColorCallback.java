package callbacks;

import app.db.DiaryEntry2;

/**
 * Host of the goal dialogs (GoalOneActivity): ColorDialog reports the goal with its new colour,
 * DaysDialogFragment the goal with its new repeat days.
 */
public interface ColorCallback {

    /** DaysDialogFragment saved the repeat type and days into goal. */
    void onGoalLoaded(DiaryEntry2 goal);

    /** ColorDialog wrote the picked colour into goal. */
    void onGoalChanged(DiaryEntry2 goal);
}
