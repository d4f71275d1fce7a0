/*
 * Handles the block order sheet's save button: it plays click feedback, passes the dialog's blocks
 * to its listener's setBlocks, then calls onDismiss with the stored dialog.
 */
package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

public class SaveBlockListener implements View.OnClickListener {
    public final BlockOrderDialog2 dialog;

    public SaveBlockListener(BlockOrderDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        this.dialog.listener.setBlocks(this.dialog.blocks);
        this.dialog.onDismiss(this.dialog.dialog);
    }
}
