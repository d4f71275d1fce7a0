/*
 * Handles the select button: it gives click feedback, dismisses the dialog, replaces a null
 * selectedDate with today, then passes the date to dateCallback, which must already be set.
 */
package app.goal.ui;

import android.view.View;

import org.threeten.bp.LocalDate;
import feedback.ClickFeedback;

public class CalendarSelectListener implements View.OnClickListener {

    public final CalendarDialog dialog;

    public CalendarSelectListener(final CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View button) {
        ClickFeedback.perform(button.getContext()) ;
        dialog.dismiss();
        if(dialog.selectedDate == null) dialog.selectedDate = LocalDate.now() ;
        dialog.dateCallback.onDateSelected(dialog.selectedDate) ;
    }
}
