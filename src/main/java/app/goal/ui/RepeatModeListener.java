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
        ClickFeedback.feedback(button.getContext()) ;
        // Any type other than "D" switches to "D". A null repeatType throws here.
        if (dialog.settings.repeatType.equals("D")) {
            dialog.settings.repeatType = "W";
            // Leaving "D" resets the value to a single index, "1".
            dialog.settings.repeatDays = "1";
        }
        else {
            dialog.settings.repeatType = "D";
            // Entering "D" selects all seven days, and the flags are set to match so repeatDays
            // and dayChecked agree.
            dialog.settings.repeatDays = "Mon,Tue,Wed,Thu,Fri,Sat,Sun";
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
