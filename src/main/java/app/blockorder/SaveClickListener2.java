package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;

/**
 * Save button: reports blockInfo and moveIcon to moveListener before dismissing. moveListener must
 * be set first, or the click throws NullPointerException.
 */
public class SaveClickListener2 implements View.OnClickListener {
    public final BlockOrderDialog3 owner;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        BlockOrderDialog3 blockOrderDialog3 = owner;
        blockOrderDialog3.moveListener.onBlockSelected(blockOrderDialog3.blockInfo, blockOrderDialog3.moveIcon);
        BlockOrderDialog3 blockOrderDialog32 = owner;
        blockOrderDialog32.onDismiss(blockOrderDialog32.dialog);
    }

    public SaveClickListener2(BlockOrderDialog3 blockOrderDialog3) {
        owner = blockOrderDialog3;
    }
}
