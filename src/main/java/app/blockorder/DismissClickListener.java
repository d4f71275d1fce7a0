/*
 * Close button handler for BlockOrderDialog. It gives click feedback and calls onDismiss without
 * passing the reordered blocks to the listener.
 */
package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

public class DismissClickListener implements View.OnClickListener {

    public final BlockOrderDialog dialog;

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        dialog.onDismiss(dialog.dialog);
    }


    public DismissClickListener(BlockOrderDialog dialog) {
        this.dialog = dialog;
    }
}
