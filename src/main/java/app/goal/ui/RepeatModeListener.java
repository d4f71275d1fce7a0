package app.goal.ui;

import android.view.View;

import feedback.ClickFeedback;

public class RepeatModeListener implements View.OnClickListener {

    public final DaysDialogFragment dialog;

    public RepeatModeListener(final DaysDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View button) {
        ClickFeedback.perform(button.getContext()) ;
        // Any type other than "D" switches to "D". A null type throws here.
        if (dialog.entry.type.equals("D")) {
            dialog.entry.type = "W";
            // Leaving "D" resets the value to a single index, "1".
            dialog.entry.days = "1";
        }
        else {
            dialog.entry.type = "D";
            // Entering "D" selects all seven days, and the flags are set to match so days
            // and dayChecked agree.
            dialog.entry.days = "Mon,Tue,Wed,Thu,Fri,Sat,Sun";
            dialog.dayChecked[0] = true;
            dialog.dayChecked[1] = true;
            dialog.dayChecked[2] = true;
            dialog.dayChecked[3] = true;
            dialog.dayChecked[4] = true;
            dialog.dayChecked[5] = true;
            dialog.dayChecked[6] = true;
        }
        // The views are refreshed only after both settings fields have changed.
        dialog.updateColors();
        dialog.updateLabels();
        dialog.updateCheckIcons();
    }
}
