/*
 * Installed by BlockOrderDialog2.onCreateDialog as the dialog's show listener. When the sheet
 * appears, it locks dragging, sets the height of the design_bottom_sheet frame from the display
 * metrics and expands the sheet.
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

// Sizes the block order sheet to 85% of the screen height and expands it.
public final class BlockSheetSizer implements DialogInterface.OnShowListener {
    public final BlockOrderDialog2 owner;

    public BlockSheetSizer(BlockOrderDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        BlockOrderDialog2 fragment = this.owner;
        Objects.requireNonNull(fragment);
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        // With dragging off, drag gestures do not move the sheet itself.
        sheetDialog.getBehavior().setDraggable(false);
        FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // The fragment's context is cast to Activity so that the default display's metrics can be
        // read.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) fragment.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer math truncates: heightPixels 2000 gives 1700, and 1999 gives 1699.
        layoutParams.height = (displayMetrics.heightPixels * 85) / 100;
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
