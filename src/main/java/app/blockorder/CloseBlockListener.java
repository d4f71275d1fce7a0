/*
 * Handles the block order sheet's close button: it plays click feedback, then calls
 * BlockOrderDialog2.onDismiss with the stored dialog, without calling the order listener.
 */
package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

public class CloseBlockListener implements View.OnClickListener {
    public final BlockOrderDialog2 dialog;

    public CloseBlockListener(BlockOrderDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        this.dialog.onDismiss(this.dialog.dialog);
    }
}
