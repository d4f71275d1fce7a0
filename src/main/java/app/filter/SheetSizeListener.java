/*
 * Sizes a bottom sheet when its dialog is shown: mode 0 treats owner as a FilterSheet and sets the
 * sheet to 65% of the display height, and any other mode treats it as a CalendarDialog and uses
 * 50%. Either way the sheet is then expanded so it opens at that height. The constructor accepts
 * any BottomSheetDialogFragment, so mode must match the owner's real class or the cast fails with
 * ClassCastException.
 */
package app.filter;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.goal.ui.CalendarDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import kr.co.brivitia.bokgi.R;

public final class SheetSizeListener implements DialogInterface.OnShowListener {
    public final int mode;
    /**
     * Typed as Object and cast per mode; used only to reach the host activity.
     */
    public final Object owner;

    public SheetSizeListener(BottomSheetDialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                Fragment owner = ((FilterSheet) this.owner);
                // Fails early with NullPointerException when the listener was built with a null
                // owner.
                Objects.requireNonNull(owner);
                BottomSheetDialog dd = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = dd.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bse = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // owner.getContext() must be an Activity, or the cast on the next line throws
                // ClassCastException.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) owner.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                // Multiplies before dividing in integer math: a 2000 px display gives 2000*65/100
                // = 1300 px.
                layoutParams.height = height*65/100;
                bottomSheet.setLayoutParams(layoutParams);
                // Expanding makes the sheet open at the set height rather than at a collapsed peek
                // height.
                bse.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
            default: {
                Fragment owner = ((CalendarDialog) this.owner);
                Objects.requireNonNull(owner);
                BottomSheetDialog dd = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = dd.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bse = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) owner.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;
                // Same steps as mode 0 at half height: 2000 px gives 1000 px.
                layoutParams.height = height*50/100;
                bottomSheet.setLayoutParams(layoutParams);
                bse.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            }
        }
    }
}
