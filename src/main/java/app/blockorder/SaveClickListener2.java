/*
 * Save button handler: gives click feedback, passes the moved icon and the chosen block index to
 * the sheet's moveListener, then closes the sheet.
 */
package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

public class SaveClickListener2 implements View.OnClickListener {
    public final BlockOrderDialog3 owner;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        owner.moveListener.onBlockSelected(owner.blockInfo, owner.moveIcon);
        owner.onDismiss(owner.dialog);
    }

    public SaveClickListener2(BlockOrderDialog3 blockOrderDialog3) {
        owner = blockOrderDialog3;
    }
}
