/*
 * Sizes and expands a bottom sheet when its dialog is shown. The type code picks how owner is
 * cast: 0 gives a BlockOrderDialog, 1 gives a ColorDialog, and any other value gives a
 * FilterDialogFragment. A wrong pairing fails with a ClassCastException inside onShow. Each branch
 * reads the display metrics through the owner's activity, sets the sheet height to a percentage of
 * the screen height and expands the sheet.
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

import app.filter.dialog.FilterDialogFragment;
import app.goal.ui.ColorDialog;
import kr.co.brivitia.bokgi.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {

    /**
     * Chooses the branch in onShow: 0, 1, or anything else.
     */
    public final int type;
    /**
     * Fragment whose context supplies the display metrics. Its class must match type.
     */
    public final Object owner;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (type) {
            case 0:
                BlockOrderDialog fragment = (BlockOrderDialog) owner;
                BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
                sheetDialog.getBehavior().setDraggable(false);
                // design_bottom_sheet is the container inside a Material BottomSheetDialog, and
                // its layout params set the height of the sheet.
                FrameLayout sheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
                ViewGroup.LayoutParams params = sheet.getLayoutParams();
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) fragment.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Sheet takes 85% of the screen height.
                params.height = metrics.heightPixels * 85 / 100;
                // Reassigning the params applies the new height. On a 2000 px tall screen the
                // sheet is 2000 * 85 / 100 = 1700 px, and integer division drops any fraction.
                sheet.setLayoutParams(params);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            case 1:
                ColorDialog colorDialog = (ColorDialog) owner;
                BottomSheetDialog colorSheetDialog = (BottomSheetDialog) dialogInterface;
                FrameLayout colorSheet = colorSheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior colorBehavior = BottomSheetBehavior.from(colorSheet);
                ViewGroup.LayoutParams colorParams = colorSheet.getLayoutParams();
                DisplayMetrics colorMetrics = new DisplayMetrics();
                ((Activity) colorDialog.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(colorMetrics);
                // The colour sheet is 40% of the screen height: 2000 px gives 800 px. Unlike the
                // other types, this branch leaves the sheet draggable.
                colorParams.height = colorMetrics.heightPixels * 40 / 100;
                colorSheet.setLayoutParams(colorParams);
                colorBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            default:


        }
        // Reached for any type other than 0 and 1. The filter sheet is locked against dragging and
        // set to 70% of the screen height, so a 2000 px screen gives 1400 px.
        FilterDialogFragment filterDialog = (FilterDialogFragment) owner;
        BottomSheetDialog filterSheetDialog = (BottomSheetDialog) dialogInterface;
        filterSheetDialog.getBehavior().setDraggable(false);
        FrameLayout filterSheet = filterSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior filterBehavior = BottomSheetBehavior.from(filterSheet);
        ViewGroup.LayoutParams filterParams = filterSheet.getLayoutParams();
        DisplayMetrics filterMetrics = new DisplayMetrics();
        ((Activity) filterDialog.requireContext()).getWindowManager().getDefaultDisplay().getMetrics(filterMetrics);
        filterParams.height = filterMetrics.heightPixels * 70 / 100;
        filterSheet.setLayoutParams(filterParams);
        filterBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public BottomSheetShowListener(BottomSheetDialogFragment bottomSheetDialog, int type) {
        this.owner = bottomSheetDialog;
        this.type = type;
    }

}
