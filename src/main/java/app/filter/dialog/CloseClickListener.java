/*
 * Click handler for the filter dialog's close button: plays click feedback, then dismisses the
 * sheet through the fragment's onDismiss without notifying the filter listener.
 */
package app.filter.dialog;

import android.view.View;

import feedback.ClickFeedback;

public class CloseClickListener implements View.OnClickListener {
    public final FilterDialogFragment dialog;

    public CloseClickListener(FilterDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        // Use the dialog reference to call onDismiss
        dialog.onDismiss(dialog.bottomSheetDialog);
    }
}
