/*
 * Each instance is tied to one swatch index. A tap dismisses the dialog, writes that index into
 * the dialog's entry.color and passes the same entry object to colorCallback.
 */
package app.goal.ui;

import android.view.View;

import feedback.ClickFeedback;

public class ColorClickListener implements View.OnClickListener {

    public final ColorDialog dialog;
    public final int colorIndex ;

    public ColorClickListener(final ColorDialog dialog, final int colorIndex) {
        this.dialog = dialog;
        this.colorIndex = colorIndex ;
    }

    @Override
    public void onClick(final View button) {
        ClickFeedback.perform(button.getContext()) ;
        dialog.dismiss();
        dialog.entry.color = colorIndex ;
        dialog.colorCallback.onGoalChanged(dialog.entry);
    }
}
