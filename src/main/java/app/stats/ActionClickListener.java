/*
 * Dispatches a view click to one of eleven screen actions chosen by an integer code fixed at
 * construction, casting the stored target to the screen class that code expects. Most branches
 * first play click feedback through ClickFeedback.perform, then open a dialog, launch another
 * activity through the target's result launcher, write preferences, or close the activity with
 * RESULT_OK. The code and target must match, since a wrong pairing fails with ClassCastException
 * on click.
 */
package app.stats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

import app.settings.BackupDialogClickListener;
import app.ui.LocaleUtils;
import app.ui.YearMonthPickerDialog;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.SkinMonthActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.diary.TextActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.settings.FontActivity;
import kr.co.brivitia.bokgi.settings.SkinActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import kr.co.brivitia.bokgi.share.ShareImageSaver;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * type picks the branch: 0 to 9 are explicit, and any other value, negative included, runs the
     * default branch, which expects a StaticGoalMainActivity target.
     */
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The cast checks the class and requireNonNull rejects a null target, both before
                // any feedback plays.
                Objects.requireNonNull((CalendarFragment) target);
                ClickFeedback.perform(view.getContext());
                ShareImageSaver shareImageSaver = new ShareImageSaver();
                // The saver reports to the fragment's fragmentRef, and it saves the fragment's
                // detailBox view using the fragment's own context.
                shareImageSaver.listener = ((CalendarFragment) target).fragmentRef;
                // Each click uses a new saver, marked as saving the detail box rather than the
                // whole calendar.
                shareImageSaver.wholeCalendar = Boolean.FALSE;
                shareImageSaver.saveViewToGallery(((CalendarFragment) target).getContext(), ((CalendarFragment) target).detailBox);
                return;
            case 1:
                Objects.requireNonNull((StatisticsFragment) target);
                ClickFeedback.perform(view.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                yearMonthPickerDialog.dateSetListener = ((StatisticsFragment) target).dateSetListener;
                // The chosen year and month reach the fragment through its dateSetListener; the
                // dialog is added under the tag YearMonthPickerTest in the parent fragment
                // manager.
                yearMonthPickerDialog.show(((StatisticsFragment) target).getParentFragmentManager(), "YearMonthPickerTest");
                return;
            case 2:
                Objects.requireNonNull((TimelineFragment) target);
                ClickFeedback.perform(view.getContext());
                // Flips the timelineOrder flag, with an absent value counting as false, so the
                // first click stores true. apply updates the in-memory preferences at once, which
                // lets the reload that follows see the new value before the adapter is told to
                // redraw.
                if (((TimelineFragment) target).prefs.getBoolean("timelineOrder", false)) {
                    ((TimelineFragment) target).prefs.edit().putBoolean("timelineOrder", false).apply();
                } else {
                    ((TimelineFragment) target).prefs.edit().putBoolean("timelineOrder", true).apply();
                }
                ((TimelineFragment) target).loadDiaries();
                ((TimelineFragment) target).adapter.notifyDataSetChanged();
                return;
            case 3:
                Objects.requireNonNull((SkinMonthActivity) target);
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent(view.getContext(), StoreActivity.class);
                // The store screen gets the month-skin screen's skinIdx; its result goes to
                // whatever callback resultLauncher was registered with.
                intent.putExtra("skinIdx", ((SkinMonthActivity) target).skinIdx);
                ((SkinMonthActivity) target).resultLauncher.launch(intent);
                return;
            case 4:
                // No click feedback here: the guide is dismissed for good by storing guideBlock as
                // true, and its edit button is hidden right away.
                DiaryActivity this_diaryActivity = (DiaryActivity) target;
                this_diaryActivity.prefs.edit().putBoolean("guideBlock", true).apply();
                this_diaryActivity.guideEditButton.setVisibility(View.GONE);
                return;
            case 5:
                Objects.requireNonNull((TextActivity) target);
                // The keyboard is toggled with SHOW_IMPLICIT before the activity returns
                // RESULT_OK and finishes.
                ClickFeedback.perform(view.getContext());
                ((InputMethodManager) ((TextActivity) target).getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                ((TextActivity) target).setResult(Activity.RESULT_OK, new Intent());
                ((TextActivity) target).finish();
                return;
            case 6:
                GoalOneActivity this_goalActivity = (GoalOneActivity) target;
                // target never drops below 1; the sound and decrement happen only while it is above
                // 1.
                if (this_goalActivity.goal.target > 1) {
                    ClickFeedback.perform(view.getContext());
                    this_goalActivity.goal.target--;
                    // refreshUi runs only after a decrement, so a target of 3 becomes 2, then 1,
                    // and further clicks change nothing.
                    this_goalActivity.refreshUi();
                    return;
                }
                return;
            case 7:
                Objects.requireNonNull((FontActivity) target);
                ClickFeedback.perform(view.getContext());
                ((FontActivity) target).prefs.edit().putInt("fontSize", ((FontActivity) target).getFontSize).apply();
                ((FontActivity) target).prefs.edit().putInt("fontIdx", ((FontActivity) target).getFontIdx).apply();
                // Font size and index are saved before the result is set; the result echoes
                // iCallType back to the caller as CallType.
                Intent fontResult = new Intent();
                fontResult.putExtra("CallType", ((FontActivity) target).iCallType);
                ((FontActivity) target).setResult(Activity.RESULT_OK, fontResult);
                ((FontActivity) target).finish();
                return;
            case 8:
                Objects.requireNonNull((SkinActivity) target);
                ClickFeedback.perform(view.getContext());
                Intent storeIntent = new Intent(view.getContext(), StoreActivity.class);
                // Same flow as code 3, but the skin index comes from the skin screen's skinIndex
                // field.
                storeIntent.putExtra("skinIdx", ((SkinActivity) target).skinIndex);
                ((SkinActivity) target).resultLauncher.launch(storeIntent);
                return;
            case 9:
                Objects.requireNonNull((StaticGoalDetailActivity) target);
                ClickFeedback.perform(view.getContext());
                // Builds a confirm dialog whose title, message and both button labels are
                // localized by LocaleUtils from the lang preference, empty when unset, so the
                // view's context must be an Activity. Confirming runs BackupDialogClickListener
                // with code 2 on the target; cancelling uses the shared
                // SwitchDialogClickListener.instanceThree. The message view is looked up only
                // after show() has built the dialog.
                TextView textView = (TextView) new AlertDialog.Builder(view.getContext(), R.style.myAlertDialog).setTitle(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.goal_del, ((StaticGoalDetailActivity) target).prefs.getString("lang", ""))).setMessage(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.goal_del_title, ((StaticGoalDetailActivity) target).prefs.getString("lang", ""))).setIcon(R.mipmap.trash_pop).setPositiveButton(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.goal_del_confirm, ((StaticGoalDetailActivity) target).prefs.getString("lang", "")), new BackupDialogClickListener((StaticGoalDetailActivity) target, 2)).setNegativeButton(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.cancel, ((StaticGoalDetailActivity) target).prefs.getString("lang", "")), SwitchDialogClickListener.instanceThree).show().findViewById(android.R.id.message);
                // The message text is 17dp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
                return;
            default:
                Objects.requireNonNull((StaticGoalMainActivity) target);
                ClickFeedback.perform(view.getContext());
                // The intent is built from the target's context field, not the clicked view, and
                // carries the fixed CallType 11 and CallType2 12 codes plus the skin index.
                Intent wheelIntent = new Intent(((StaticGoalMainActivity) target).context, WheelActivity.class);
                wheelIntent.putExtra("CallType", 11);
                wheelIntent.putExtra("CallType2", 12);
                wheelIntent.putExtra("skinIdx", ((StaticGoalMainActivity) target).skinIndex);
                ((StaticGoalMainActivity) target).resultLauncher.launch(wheelIntent);
                return;
        }
    }
}
