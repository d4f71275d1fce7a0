/*
 * Close button handler: gives click feedback, then closes the sheet through onDismiss without
 * reporting any choice to moveListener.
 */
package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

public class CloseClickListener implements View.OnClickListener {
    public final BlockOrderDialog3 owner;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        owner.onDismiss(owner.dialog);
    }

    public CloseClickListener(BlockOrderDialog3 blockOrderDialog3) {
        owner = blockOrderDialog3;
    }
}
