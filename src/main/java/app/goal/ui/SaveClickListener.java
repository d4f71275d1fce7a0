package app.goal.ui;

import android.view.View;

import feedback.ClickFeedback;

public class SaveClickListener implements View.OnClickListener {

    public final DaysDialogFragment dialog;

    public SaveClickListener(final DaysDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View button) {
        ClickFeedback.perform(button.getContext()) ;
        dialog.dismiss();
        // This saves the same entry object that RepeatModeListener and DayToggleListener edit
        // in place.
        dialog.dataHolder.onGoalLoaded(dialog.entry);
    }
}
