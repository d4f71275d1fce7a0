/*
 * Handles the icon sheet's close button: it plays click feedback, then calls
 * IconEditDialog.onDismiss with the stored dialog, so neither insertIcon nor updateIcon runs.
 */
package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

public class CloseIconListener implements View.OnClickListener {
    public final IconEditDialog dialog;

    public CloseIconListener(IconEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        this.dialog.onDismiss(this.dialog.dialog);
    }
}
