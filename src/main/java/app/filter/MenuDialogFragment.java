/*
 * Builds a top-anchored menu dialog from the menu_dialog layout, colouring and localizing its two
 * entries from the default shared preferences. Each entry tap, a tap on the alert_box container
 * and a cancel all end in listener.onMenuItemSelected, and the tap paths also dismiss the dialog.
 * listener has to be assigned before the dialog can be cancelled or tapped, because no path checks
 * it for null.
 */
package app.filter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.support.AppUtils;
import app.ui.LocaleUtils;
import feedback.ClickFeedback;

/**
 * Top-aligned menu that reports share as 0 and skin as 1. Cancelling, or tapping the outer box,
 * reports -1, all to listener.
 */
public class MenuDialogFragment extends DialogFragment {

    /**
     * Never assigned in this class, so whoever shows the dialog must set it first.
     */
    public MenuListener listener;

    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs on back press or an outside touch; dismiss() from the tap handlers does not reach
        // here, so each path reports only once.
        listener.onMenuItemSelected(-1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        getContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Falls back to skin 0 when nothing is saved; both entries use this index to pick their
        // title_top_ colour.
        int skinIdx = prefs.getInt("skinIdx", 0);

        View dialogView = inflater.inflate(kr.co.brivitia.bokgi.R.layout.menu_dialog, null);
        LinearLayout layoutOutside = dialogView.findViewById(kr.co.brivitia.bokgi.R.id.alert_box);
        // Taps on the box area that miss both entries count as a dismissal and report -1.
        layoutOutside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMenuItemSelected(-1);
                getDialog().dismiss();
            }
        });

        TextView tvCalShare = dialogView.findViewById(kr.co.brivitia.bokgi.R.id.menu_cal_share);
        tvCalShare.setText(LocaleUtils.getLocalizedString(getActivity(), kr.co.brivitia.bokgi.R.string.menu_share, prefs.getString("lang", "")));
        tvCalShare.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "title_top_"));
        tvCalShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                listener.onMenuItemSelected(0);
                getDialog().dismiss();
            }
        });

        TextView monthSkin = dialogView.findViewById(kr.co.brivitia.bokgi.R.id.menu_month_skin);
        monthSkin.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "title_top_"));
        monthSkin.setText(LocaleUtils.getLocalizedString(getActivity(), kr.co.brivitia.bokgi.R.string.menu_skin, prefs.getString("lang", "")));
        monthSkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                listener.onMenuItemSelected(1);
                getDialog().dismiss();
            }
        });

        builder.setView(dialogView);
        AlertDialog dlg = builder.create();
        // A transparent window background lets the layout's own shape show, and Gravity.TOP moves
        // the dialog from the centre to the top edge.
        dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dlg.getWindow().getAttributes().gravity = Gravity.TOP;

        return dlg;
    }



}
