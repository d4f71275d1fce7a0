/*
 * Shows a bottom sheet of fifteen color swatches for recoloring a diary entry. Each swatch gets
 * its own ColorClickListener holding its index, so a tap sets entry.color to that index and hands
 * the changed entry to colorCallback. The caller must assign entry and colorCallback before the
 * user can tap a swatch. The sheet has no other way to report a choice, so closing it without a
 * tap leaves the entry unchanged.
 */
package app.goal.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.blockorder.BottomSheetShowListener;
import app.db.DiaryEntry2;
import callbacks.ColorCallback;
import kr.co.brivitia.bokgi.R;

public class ColorDialog extends BottomSheetDialogFragment {

    /**
     * Edited in place by the swatch listeners, so the object the caller passed in is the one that
     * changes.
     */
    public DiaryEntry2 entry ;
    public ColorCallback colorCallback;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Swatch view color_n gets a listener holding n, so the stored color runs from 1 to 15 and
        // no swatch sets 0.
        View v = inflater.inflate(R.layout.dialog_color, container, false);
        PreferenceManager.getDefaultSharedPreferences(getContext()) ;
        ((TextView)v.findViewById(R.id.color_1)).setOnClickListener(new ColorClickListener(this,1));
        ((TextView)v.findViewById(R.id.color_2)).setOnClickListener(new ColorClickListener(this,2));
        ((TextView)v.findViewById(R.id.color_3)).setOnClickListener(new ColorClickListener(this,3));
        ((TextView)v.findViewById(R.id.color_4)).setOnClickListener(new ColorClickListener(this,4));
        ((TextView)v.findViewById(R.id.color_5)).setOnClickListener(new ColorClickListener(this,5));
        ((TextView)v.findViewById(R.id.color_6)).setOnClickListener(new ColorClickListener(this,6));
        ((TextView)v.findViewById(R.id.color_7)).setOnClickListener(new ColorClickListener(this,7));
        ((TextView)v.findViewById(R.id.color_8)).setOnClickListener(new ColorClickListener(this,8));
        ((TextView)v.findViewById(R.id.color_9)).setOnClickListener(new ColorClickListener(this,9));
        ((TextView)v.findViewById(R.id.color_10)).setOnClickListener(new ColorClickListener(this,10));
        ((TextView)v.findViewById(R.id.color_11)).setOnClickListener(new ColorClickListener(this,11));
        ((TextView)v.findViewById(R.id.color_12)).setOnClickListener(new ColorClickListener(this,12));
        ((TextView)v.findViewById(R.id.color_13)).setOnClickListener(new ColorClickListener(this,13));
        ((TextView)v.findViewById(R.id.color_14)).setOnClickListener(new ColorClickListener(this,14));
        ((TextView)v.findViewById(R.id.color_15)).setOnClickListener(new ColorClickListener(this,15));

        return v ;
    }

    @Override
    public void onDismiss(DialogInterface dlgInter){
        super.onDismiss(dlgInter) ;
    }
    /**
     * Cancelling by back press or an outside tap neither edits entry nor calls colorCallback.
     */
    @Override
    public void onCancel(DialogInterface cancelInterface){
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dlg = super.onCreateDialog(savedInstanceState);
        // The show listener is set on the Dialog built here, the only place this fragment gets
        // that object.
        dlg.setOnShowListener(new BottomSheetShowListener(this, 1));
        return dlg;
    }
}
