/*
 * Shows the info_dlialog layout as a dialog whose confirm button and title colors follow the
 * stored "skinIdx". Tapping confirm plays ClickFeedback, cancels the dialog and records
 * "guideInfo" as true through Prefs.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.support.AppUtils;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;

public class InfoDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.info_dlialog, null);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        int skinIdx = prefs.getInt("skinIdx", 0);

        Button btn1 = v.findViewById(R.id.btn_confirm);

        // A missing "save_btn_<skinIdx>" drawable gives id 0, which leaves the button without a
        // background.
        int colorId = getContext().getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getContext().getPackageName());
        btn1.setBackgroundResource(colorId);

        // "guideInfo" is passed to Prefs.putBoolean only from this button. Closing the dialog any other way
        // skips that call.
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext()) ;
                getDialog().cancel();
                Prefs.putBoolean(prefs, "guideInfo", true);
            }
        });

        TextView ll = v.findViewById(R.id.title);
        // setTextColor takes the value from AppUtils.getColorId directly as a color int.
        colorId = AppUtils.getColorId(getContext(), skinIdx, "title_top_");
        ll.setTextColor(colorId);


        builder.setView(v);
        // Create the AlertDialog object and return it
        AlertDialog alertDialog = builder.create();
        // A transparent window lets the layout's own background form the visible dialog.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return alertDialog;
    }
}
