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

/**
 * Settings dialogs: caseIndex 0 chooses the first day of the week, and any other index edits the
 * alarm message.
 */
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
                SettingsFragment fragment = this.target;
                Objects.requireNonNull(fragment);
                ClickFeedback.perform(view.getContext());
                // Item order matters. DayStartClickListener receives this same array, so position
                // 0 is Sunday and 1 is Monday.
                String[] strArr = new String[]{
                        LocaleUtils.getLocalizedString((Activity) fragment.getContext(),
                                R.string.set_day_sun, fragment.prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString((Activity) fragment.getContext(),
                                R.string.set_day_mon, fragment.prefs.getString("lang", ""))};
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), R.style.myAlertDialog);
                builder.setTitle(
                        LocaleUtils.getLocalizedString((Activity) fragment.getContext(),
                                R.string.start_day_info, fragment.prefs.getString("lang", "")));
                builder.setIcon(R.mipmap.calander_pop);
                builder.setItems(strArr, new DayStartClickListener(fragment, strArr));
                AlertDialog alert = builder.create();
                // The background is looked up by name at run time. If "dialog_box" is renamed,
                // getIdentifier returns 0 and no compile error warns of it.
                alert.getWindow().setBackgroundDrawableResource(
                        fragment.getResources().getIdentifier("dialog_box", "drawable",
                                fragment.context.getPackageName()));
                alert.show();
                break;
            }
            default: {
                SettingsFragment sf = this.target;
                Objects.requireNonNull(sf);
                ClickFeedback.perform(view.getContext());
                AlertDialog.Builder builder1 = new AlertDialog.Builder(sf.context, R.style.myAlertDialog);
                EditText input = new EditText(sf.context);
                input.setTextColor(ContextCompat.getColor(sf.context, R.color.textDark));
                // The field is prefilled with the stored message, so saving without edits keeps it
                // unchanged.
                input.setText(sf.prefs.getString("alramMsg", ""));
                input.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                builder1.setTitle(
                        LocaleUtils.getLocalizedString((Activity) sf.context, R.string.alram_title,
                                sf.prefs.getString("lang", "")));
                builder1.setView(input);
                builder1.setPositiveButton(
                        LocaleUtils.getLocalizedString(sf.activity, R.string.save,
                                sf.prefs.getString("lang", "")),
                        new DialogClickAction(sf, input, 0));
                builder1.setNegativeButton(
                        LocaleUtils.getLocalizedString(sf.activity, R.string.cancel,
                                sf.prefs.getString("lang", "")),
                        NoOpClickListener.CLOSE_LISTENER);
                // The dialog is created rather than shown, so its window background can be set
                // before it appears.
                AlertDialog alert1 = builder1.create();
                alert1.getWindow().setBackgroundDrawableResource(
                        sf.getResources().getIdentifier("dialog_box", "drawable",
                                sf.context.getPackageName()));
                alert1.show();
                break;
            }
        }
    }
}
