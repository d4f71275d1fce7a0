/*
 * Save button handler for BlockOrderDialog. It gives click feedback, hands the dialog's current
 * blocks to its listener and then calls onDismiss; listener must be set, or the click throws.
 */
package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

public class SaveClickListener implements View.OnClickListener {

    public final BlockOrderDialog dialog;

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        BlockOrderDialog target = this.dialog;
        target.listener.setItems(target.blocks);
        target = this.dialog;
        target.onDismiss(target.dialog);
    }


    public SaveClickListener(BlockOrderDialog dialog) {
        this.dialog = dialog;
    }
}
