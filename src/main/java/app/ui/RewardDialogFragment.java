/*
 * Shows a dialog with two buttons built from the dialog_ads layout. Its texts are localized
 * through LocaleUtils with the "lang" preference, and the button backgrounds are picked by the
 * "skinIdx" preference. The first button reports option 1 and the second reports option 2 to
 * optionListener, then each cancels the dialog. rewardOptionEnabled switches the first button's
 * text and the description between two sets of string resources. optionListener must be set before
 * any button is clicked, since both handlers call it directly.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;

public class RewardDialogFragment extends DialogFragment {
    public DialogInterface.OnClickListener optionListener;
    /**
     * It is read only in onCreateDialog, so a change made after the dialog is built leaves the
     * shown texts as they are. It is unboxed there, so it must not be null.
     */
    public Boolean rewardOptionEnabled = Boolean.TRUE;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.dialog_ads, (ViewGroup) null);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        // skinIdx names the drawable save_btn_ followed by the index, for example 3 gives
        // save_btn_3. getIdentifier returns 0 when no such drawable exists.
        int i = defaultSharedPreferences.getInt("skinIdx", 0);
        Button button = dialogView.findViewById(R.id.btn_ads);
        button.setText(LocaleUtils.getLocalizedString(this.rewardOptionEnabled.booleanValue() ? (Activity) requireContext() : (Activity) requireContext(), this.rewardOptionEnabled.booleanValue() ? R.string.reward_option1 : R.string.reward_option1_backup, defaultSharedPreferences.getString("lang", "")));
        button.setBackgroundResource(requireContext().getResources().getIdentifier("save_btn_" + i, "drawable", requireContext().getPackageName()));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The DialogInterface argument is passed as null, so the listener must not rely on
                // it; only the second argument tells which option was chosen.
                RewardDialogFragment.this.optionListener.onClick(null, 1);
                RewardDialogFragment.this.getDialog().cancel();
            }
        });
        Button button2 = dialogView.findViewById(R.id.btn_plus);
        button2.setText(LocaleUtils.getLocalizedString((Activity) requireContext(), R.string.reward_option2, defaultSharedPreferences.getString("lang", "")));
        button2.setBackgroundResource(requireContext().getResources().getIdentifier("save_btn_" + i, "drawable", requireContext().getPackageName()));
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickFeedback.perform(view.getContext());
                RewardDialogFragment.this.optionListener.onClick(null, 2);
                RewardDialogFragment.this.getDialog().cancel();
            }
        });
        LocaleUtils.setLocalizedText(defaultSharedPreferences, "lang", "", (Activity) requireContext(), R.string.reward_option, (TextView) dialogView.findViewById(R.id.title));
        LocaleUtils.setLocalizedText(defaultSharedPreferences, "lang", "", this.rewardOptionEnabled.booleanValue() ? (Activity) requireContext() : (Activity) requireContext(), this.rewardOptionEnabled.booleanValue() ? R.string.reward_option_desc : R.string.reward_option_backup_desc, (TextView) dialogView.findViewById(R.id.title_desc));
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Clears the window's own background so that only what the inflated layout draws is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
