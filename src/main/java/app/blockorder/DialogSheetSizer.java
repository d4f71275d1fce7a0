/*
 * Show listener that sizes a bottom sheet to part of the screen height and expands it, for one of
 * two fragments chosen by mode. Mode 0, passed by IconEditDialog.onCreateDialog, casts owner to
 * IconEditDialog, turns dragging off and uses 85%. Any other mode casts owner to
 * DaysDialogFragment, leaves dragging as it is and uses 60%. A mode that does not match the
 * fragment's type throws ClassCastException in onShow.
 */
package app.blockorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import kr.co.brivitia.bokgi.R;
import app.goal.ui.DaysDialogFragment;

// Sizes the bottom sheet to a share of the screen height and expands it; mode picks the owning fragment.
public final class DialogSheetSizer implements DialogInterface.OnShowListener {
    /**
     * 0 selects the IconEditDialog path; every other value takes the DaysDialogFragment path.
     */
    public final int mode;
    public final Object owner;

    public DialogSheetSizer(BottomSheetDialogFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                IconEditDialog iconDialog = (IconEditDialog) this.owner;
                Objects.requireNonNull(iconDialog);
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
                // Only the mode 0 branch disables dragging.
                sheetDialog.getBehavior().setDraggable(false);
                FrameLayout frameLayout = sheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) iconDialog.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // For example, heightPixels 2400 gives 2040.
                layoutParams.height = (displayMetrics.heightPixels * 85) / 100;
                frameLayout.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            default:
                DaysDialogFragment daysDialog = (DaysDialogFragment) this.owner;
                Objects.requireNonNull(daysDialog);
                // In this branch the sheet frame is looked up straight from the dialog, with no
                // getBehavior call before it.
                FrameLayout frameLayout2 = (FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior2 = BottomSheetBehavior.from(frameLayout2);
                ViewGroup.LayoutParams layoutParams2 = frameLayout2.getLayoutParams();
                DisplayMetrics displayMetrics2 = new DisplayMetrics();
                ((Activity) daysDialog.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics2);
                // 60% in integer math: heightPixels 2400 gives 1440, and 2001 gives 1200.
                layoutParams2.height = (displayMetrics2.heightPixels * 60) / 100;
                frameLayout2.setLayoutParams(layoutParams2);
                behavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
        }
    }
}
