package callback;

import org.threeten.bp.LocalDate;

/**
 * Host of the goal list and of the date picker dialog: CalendarFragment, GoalFragment and
 * DiaryActivity.
 */
public interface DateCallback {

    /** A date was picked in CalendarDialog. */
    void onDateSelected(LocalDate date);

    /** A goal row was tapped: open goal goalId of group groupIdx for editing. */
    void onGoalEdit(int goalId, int groupIdx);

    /** The goal row at position was swiped right: count one more for today. */
    void onGoalIncrement(int position);

    /** The goal row at position was swiped left: count one less for today. */
    void onGoalDecrement(int position);
}
