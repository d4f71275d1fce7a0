/*
 * Opens one of two settings dialogs, each styled with the app's alert theme and a dialog_box
 * background looked up by name, with text localized through the stored lang preference. Index 0
 * offers a start-of-week choice whose handling is delegated to DayStartClickListener. Any other
 * index edits the alarm message, and saving is delegated to DialogClickAction.
 */
package app.stats;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import app.ui.LocaleUtils;

public final class OptionDialogClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SettingsFragment target;

    public OptionDialogClickListener(SettingsFragment target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0: {
                Objects.requireNonNull(target);
                ClickFeedback.perform(view.getContext());
                // The items are the Sunday label then the Monday label, and DayStartClickListener
                // receives this same array, so its labels and positions match what is shown.
                String[] strArr = new String[]{
                        LocaleUtils.getLocalizedString((Activity) target.getContext(),
                                R.string.set_day_sun, target.prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString((Activity) target.getContext(),
                                R.string.set_day_mon, target.prefs.getString("lang", ""))};
                AlertDialog.Builder builder = new AlertDialog.Builder(target.getContext(), R.style.myAlertDialog);
                builder.setTitle(
                        LocaleUtils.getLocalizedString((Activity) target.getContext(),
                                R.string.start_day_info, target.prefs.getString("lang", "")));
                builder.setIcon(R.mipmap.calander_pop);
                builder.setItems(strArr, new DayStartClickListener(target, strArr));
                AlertDialog alert = builder.create();
                // getWindow is called after create so the dialog window exists; the background
                // drawable is resolved by name at runtime from the app package.
                alert.getWindow().setBackgroundDrawableResource(
                        target.getResources().getIdentifier("dialog_box", "drawable",
                                target.context.getPackageName()));
                alert.show();
                break;
            }
            default: {
                Objects.requireNonNull(target);
                ClickFeedback.perform(view.getContext());
                AlertDialog.Builder builder1 = new AlertDialog.Builder(target.context, R.style.myAlertDialog);
                // The field starts with the saved alarm message, so the user edits the current
                // text rather than typing it anew.
                EditText input = new EditText(target.context);
                input.setTextColor(ContextCompat.getColor(target.context, R.color.textDark));
                input.setText(target.prefs.getString("alramMsg", ""));
                input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                builder1.setTitle(
                        LocaleUtils.getLocalizedString((Activity) target.context, R.string.alram_title,
                                target.prefs.getString("lang", "")));
                builder1.setView(input);
                // The EditText itself is handed to DialogClickAction, which can read its text when
                // Save is pressed; Cancel uses a shared listener.
                builder1.setPositiveButton(
                        LocaleUtils.getLocalizedString(target.activity, R.string.save,
                                target.prefs.getString("lang", "")),
                        new DialogClickAction(target, input, 0));
                builder1.setNegativeButton(
                        LocaleUtils.getLocalizedString(target.activity, R.string.cancel,
                                target.prefs.getString("lang", "")),
                        NoOpClickListener.CLOSE_LISTENER);
                AlertDialog alert1 = builder1.create();
                alert1.getWindow().setBackgroundDrawableResource(
                        target.getResources().getIdentifier("dialog_box", "drawable",
                                target.context.getPackageName()));
                alert1.show();
                break;
            }
        }
    }
}
