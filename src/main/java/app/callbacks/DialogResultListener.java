package app.callbacks;

/**
 * Receives the goal group (1 to 8) picked in GoalDialogFragment, or -1 when it was cancelled.
 * Implemented by CalendarFragment and GoalFragment.
 */
public interface DialogResultListener {
    void onGoalGroupOpen(int area);
}
