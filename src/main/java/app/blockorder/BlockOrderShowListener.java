/*
 * Runs when the block-order sheet appears: it locks the sheet against dragging, sets its height to
 * 85% of the screen and opens it fully.
 */
package app.blockorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;


import kr.co.brivitia.bokgi.R;

public final class BlockOrderShowListener implements DialogInterface.OnShowListener {
    public final BlockOrderDialog3 owner;

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        BlockOrderDialog3 blockOrderDialog3 = owner;
        Objects.requireNonNull(blockOrderDialog3);
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        // With dragging off, the user cannot swipe the sheet closed or to another height.
        bottomSheetDialog.getBehavior().setDraggable(false);
        FrameLayout frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // The owner's context is cast to Activity to read the screen size, so the sheet must be
        // shown from an Activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) blockOrderDialog3.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The sheet takes 85% of the screen height
        layoutParams.height = (displayMetrics.heightPixels * 85) / 100;
        // Multiplying before dividing keeps integer precision: a 2000-pixel screen gives
        // 2000*85/100 = 1700 pixels.
        frameLayout.setLayoutParams(layoutParams);
        // The expanded state shows the full height at once instead of a partly opened sheet.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public BlockOrderShowListener(BlockOrderDialog3 blockOrderDialog3) {
        owner = blockOrderDialog3;
    }
}
