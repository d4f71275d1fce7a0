/*
 * Builds a dialog anchored to the top of the screen that offers eight goal-group buttons.
 * onCreateDialog loads purchase flags, the skin index and the language from the default shared
 * preferences, and opens a RecordDbHelper. These fields are later read by GoalClickListener, so
 * they are valid only after the dialog exists. Each button is themed with either fixed dark
 * resources or skin-indexed ones, labelled through LocaleUtils, and given a GoalClickListener that
 * carries its index. Closing without a choice reports -1 to the listener.
 */
package app.goal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.db.RecordDbHelper;
import app.callbacks.DialogResultListener;
import app.support.AppUtils;
import app.ui.LocaleUtils;

import kr.co.brivitia.bokgi.R;

public class GoalDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * The caller must set this before the dialog is shown, because onCancel and the alert_box tap
     * call it without a null check.
     */
    public DialogResultListener listener;
    /**
     * A new helper is created on every onCreateDialog call; GoalClickListener queries it for
     * active goals.
     */
    public RecordDbHelper goalStore;
    public SharedPreferences prefs;
    /**
     * Purchase flags, each defaulting to false. If any one of them is true, GoalClickListener
     * lifts its one-goal limit.
     */
    public boolean purchasedTest;
    public boolean purchasedLifetime;
    public boolean purchasedYear;
    public boolean purchasedSaleYear;
    public boolean purchasedMonth;
    public boolean purchased3Month;
    public boolean purchasedHalfYear;
    /**
     * Suffix for skin-specific resource names. For example, skinIdx 2 selects card_view_normal_2
     * and block_add_2. The default is 0.
     */
    public int skinIdx;

    /**
     * Not assigned in this class; GoalClickListener hands it on to the upsell dialog's positive
     * button.
     */
    public DialogInterface.OnClickListener clickListener;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // -1 is the value this class sends whenever it closes without a button choice, distinct
        // from the button indices 1 to 8.
        listener.onGoalGroupOpen(-1);
    }

    @Override
    public android.app.Dialog onCreateDialog(Bundle arg0) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        // Called for its check alone: it throws IllegalStateException if the fragment is not
        // attached, so the later getContext() calls are not null.
        requireContext();
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        goalStore = new RecordDbHelper(getContext());

        purchasedTest = prefs.getBoolean("purTest", false);
        purchasedLifetime = prefs.getBoolean("purLifetime", false);
        purchasedYear = prefs.getBoolean("purYear", false);
        purchasedSaleYear = prefs.getBoolean("purSaleYear", false);
        purchasedMonth = prefs.getBoolean("purMonth", false);
        purchased3Month = prefs.getBoolean("pur3Month", false);
        purchasedHalfYear = prefs.getBoolean("purHalf", false);
        skinIdx = prefs.getInt("skinIdx", 0);

        // Inflated without a parent because AlertDialog.Builder.setView attaches it to the dialog
        // later.
        View dialogView = inflater.inflate(R.layout.area_dialog, null); // Here, null is used instead of a root view
        LinearLayout alertboxView = dialogView.findViewById(R.id.alert_box);
        // A tap on the outer alert_box behaves like cancel: it reports -1 and dismisses, matching
        // onCancel.
        alertboxView.setOnClickListener(view -> {
            listener.onGoalGroupOpen(-1);
            getDialog().dismiss();
        });
        LinearLayout boxLayout = dialogView.findViewById(R.id.box_view);
        TextView title_area = dialogView.findViewById(R.id.title_area);
        Button area_btn_1 = dialogView.findViewById(R.id.area_btn_1);
        Button area_btn_2 = dialogView.findViewById(R.id.area_btn_2);
        Button area_btn_3 = dialogView.findViewById(R.id.area_btn_3);
        Button area_btn_4 = dialogView.findViewById(R.id.area_btn_4);
        Button area_btn_5 = dialogView.findViewById(R.id.area_btn_5);
        Button area_btn_6 = dialogView.findViewById(R.id.area_btn_6);
        Button area_btn_7 = dialogView.findViewById(R.id.area_btn_7);
        Button area_btn_8 = dialogView.findViewById(R.id.area_btn_8);

        // The darkMode preference selects fixed dark_ resources and ignores skinIdx. Otherwise,
        // resource names are built from skinIdx.
        if (prefs.getBoolean("darkMode", false)) {
            boxLayout.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal", "drawable", getContext().getPackageName()));
            title_area.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_1.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_2.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_3.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_4.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_5.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_6.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_7.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_8.setBackgroundResource(getResources().getIdentifier("dark_block_add", "drawable", getContext().getPackageName()));
            area_btn_1.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_2.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_3.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_4.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_5.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_6.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_7.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
            area_btn_8.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_textDark));
        } else {
            // If no drawable exists under the built name, for example card_view_normal_5,
            // getIdentifier returns 0, and setBackgroundResource(0) leaves the view with no
            // background.
            boxLayout.setBackgroundResource(getResources().getIdentifier("card_view_normal" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            // Text colour comes from AppUtils.getColorId, which is given the skinIdx and the
            // textDark_ prefix to pair with the skin drawables above.
            title_area.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_1.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_2.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_3.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_4.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_5.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_6.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_7.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_8.setBackgroundResource(getResources().getIdentifier("block_add" + "_" + skinIdx, "drawable", getContext().getPackageName()));
            area_btn_1.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_2.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_3.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_4.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_5.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_6.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_7.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));
            area_btn_8.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "textDark_"));

        }
        // Labels are resolved with the stored lang preference. The cast requires the fragment's
        // context to be an Activity, or it throws ClassCastException.
        title_area.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.wheel_group_title, prefs.getString("lang", "")));
        area_btn_1.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_1, prefs.getString("lang", "")));
        area_btn_2.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_2, prefs.getString("lang", "")));
        area_btn_3.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_3, prefs.getString("lang", "")));
        area_btn_4.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_4, prefs.getString("lang", "")));
        area_btn_5.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_5, prefs.getString("lang", "")));
        area_btn_6.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_6, prefs.getString("lang", "")));
        area_btn_7.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_7, prefs.getString("lang", "")));
        area_btn_8.setText(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.goal_group_8, prefs.getString("lang", "")));

        // Button n gets index n, which GoalClickListener passes to onGoalGroupOpen. Keep this in
        // step with the goal_group_n label that the same button shows.
        area_btn_1.setOnClickListener(new GoalClickListener(this, 1));
        area_btn_2.setOnClickListener(new GoalClickListener(this, 2));
        area_btn_3.setOnClickListener(new GoalClickListener(this, 3));
        area_btn_4.setOnClickListener(new GoalClickListener(this, 4));
        area_btn_5.setOnClickListener(new GoalClickListener(this, 5));
        area_btn_6.setOnClickListener(new GoalClickListener(this, 6));
        area_btn_7.setOnClickListener(new GoalClickListener(this, 7));
        area_btn_8.setOnClickListener(new GoalClickListener(this, 8));
        builder.setView(dialogView);
        //Create the AlertDialog object and return it
        Dialog dialog = builder.create();
        // A transparent window background lets the layout's own card drawable form the visible
        // dialog shape. TOP gravity then pins that shape to the top of the window.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().gravity = Gravity.TOP;
        return dialog;
    }
}
