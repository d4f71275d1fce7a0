package app.stats;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

import app.settings.BackupDialogClickListener;
import app.ui.LocaleUtils;
import app.ui.YearMonthPickerDialog;
import dates.DateFormatHolder;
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

/**
 * Same scheme as MultiClickListener: type picks the branch and target must be that branch's class.
 * Types above 9 go to the StaticGoalMainActivity branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                DateFormatHolder sharedInstance = CalendarFragment.currentInstance;
                Objects.requireNonNull((CalendarFragment) obj);
                ClickFeedback.perform(view.getContext());
                ShareImageSaver shareImageSaver = new ShareImageSaver();
                shareImageSaver.listener = ((CalendarFragment) obj).fragmentRef;
                // Each click uses a new saver whose success flag starts FALSE before the detail
                // box is saved.
                shareImageSaver.success = Boolean.FALSE;
                shareImageSaver.saveViewToGallery(((CalendarFragment) obj).getContext(), ((CalendarFragment) obj).detailBox);
                return;
            case 1:
                int flagNone = StatisticsFragment.DEFAULT_MODE;
                Objects.requireNonNull((StatisticsFragment) obj);
                ClickFeedback.perform(view.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                yearMonthPickerDialog.dateSetListener = ((StatisticsFragment) obj).dateSetListener;
                yearMonthPickerDialog.show(((StatisticsFragment) obj).getParentFragmentManager(), "YearMonthPickerTest");
                return;
            case 2:
                int animationDuration = TimelineFragment.DEFAULT_VALUE;
                Objects.requireNonNull((TimelineFragment) obj);
                ClickFeedback.perform(view.getContext());
                // Flips timelineOrder, then reloads the diaries and notifies the adapter so the
                // list follows the new order.
                if (((TimelineFragment) obj).prefs.getBoolean("timelineOrder", false)) {
                    ((TimelineFragment) obj).prefs.edit().putBoolean("timelineOrder", false).apply();
                } else {
                    ((TimelineFragment) obj).prefs.edit().putBoolean("timelineOrder", true).apply();
                }
                ((TimelineFragment) obj).loadDiaries();
                ((TimelineFragment) obj).adapter.notifyDataSetChanged();
                return;
            case 3:
                int initialDay = SkinMonthActivity.DEFAULT_SKIN_IDX;
                Objects.requireNonNull((SkinMonthActivity) obj);
                ClickFeedback.perform(view.getContext());
                // Cases 3 and 8 both open StoreActivity with the current skin index under
                // "skinIdx".
                Intent intent = new Intent(view.getContext(), StoreActivity.class);
                intent.putExtra("skinIdx", ((SkinMonthActivity) obj).skinIdx);
                ((SkinMonthActivity) obj).resultLauncher.launch(intent);
                return;
            case 4:
                // Cases 4 and 6 skip the null check. Here the guide is marked seen in prefs and
                // its button hidden.
                DiaryActivity this_diaryActivity = (DiaryActivity) obj;
                this_diaryActivity.prefs.edit().putBoolean("guideBlock", true).apply();
                this_diaryActivity.guideEditButton.setVisibility(View.GONE);
                return;
            case 5:
                int deleteDays = TextActivity.DEFAULT_VALUE;
                Objects.requireNonNull((TextActivity) obj);
                // The keyboard is toggled with flag 1 (SHOW_IMPLICIT) before the activity returns
                // RESULT_OK and finishes.
                ClickFeedback.perform(view.getContext());
                ((InputMethodManager) ((TextActivity) obj).getSystemService("input_method")).toggleSoftInput(1, 0);
                ((TextActivity) obj).setResult(-1, new Intent());
                ((TextActivity) obj).finish();
                return;
            case 6:
                GoalOneActivity this_goalActivity = (GoalOneActivity) obj;
                // target never drops below 1; the sound and decrement happen only while it is above
                // 1.
                if (this_goalActivity.goal.target > 1) {
                    ClickFeedback.perform(view.getContext());
                    this_goalActivity.goal.target--;
                    this_goalActivity.refreshUi();
                    return;
                }
                return;
            case 7:
                int fontInitialDay = FontActivity.DEFAULT_INDEX;
                Objects.requireNonNull((FontActivity) obj);
                // fontSize and fontIdx are saved with separate apply calls, then CallType is
                // echoed back with RESULT_OK.
                ClickFeedback.perform(view.getContext());
                ((FontActivity) obj).prefs.edit().putInt("fontSize", ((FontActivity) obj).getFontSize).apply();
                ((FontActivity) obj).prefs.edit().putInt("fontIdx", ((FontActivity) obj).getFontIdx).apply();
                Intent fontResult = new Intent();
                fontResult.putExtra("CallType", ((FontActivity) obj).iCallType);
                ((FontActivity) obj).setResult(-1, fontResult);
                ((FontActivity) obj).finish();
                return;
            case 8:
                int skinInitialDay = SkinActivity.DEFAULT_SKIN_IDX;
                Objects.requireNonNull((SkinActivity) obj);
                ClickFeedback.perform(view.getContext());
                Intent storeIntent = new Intent(view.getContext(), StoreActivity.class);
                storeIntent.putExtra("skinIdx", ((SkinActivity) obj).skinIndex);
                ((SkinActivity) obj).resultLauncher.launch(storeIntent);
                return;
            case 9:
                Objects.requireNonNull((StaticGoalDetailActivity) obj);
                ClickFeedback.perform(view.getContext());
                // Every dialog string is localized with the "lang" pref, "" when unset. Confirm
                // runs BackupDialogClickListener kind 2 and cancel uses the shared instanceThree.
                // The message view is looked up only after show(), once the dialog content exists.
                TextView textView = (TextView) new AlertDialog.Builder(view.getContext(), R.style.myAlertDialog).setTitle(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.goal_del, ((StaticGoalDetailActivity) obj).prefs.getString("lang", ""))).setMessage(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.goal_del_title, ((StaticGoalDetailActivity) obj).prefs.getString("lang", ""))).setIcon(R.mipmap.trash_pop).setPositiveButton(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.goal_del_confirm, ((StaticGoalDetailActivity) obj).prefs.getString("lang", "")), new BackupDialogClickListener((StaticGoalDetailActivity) obj, 2)).setNegativeButton(LocaleUtils.getLocalizedString((Activity) view.getContext(), R.string.cancel, ((StaticGoalDetailActivity) obj).prefs.getString("lang", "")), SwitchDialogClickListener.instanceThree).show().findViewById(android.R.id.message);
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the message text is 17dp.
                textView.setTextSize(1, 17.0f);
                return;
            default:
                int zeroInt = StaticGoalMainActivity.ZERO_INT;
                Objects.requireNonNull((StaticGoalMainActivity) obj);
                ClickFeedback.perform(view.getContext());
                // WheelActivity receives CallType 11, CallType2 12 and the skin index through the
                // result launcher.
                Intent wheelIntent = new Intent(((StaticGoalMainActivity) obj).context, WheelActivity.class);
                wheelIntent.putExtra("CallType", 11);
                wheelIntent.putExtra("CallType2", 12);
                wheelIntent.putExtra("skinIdx", ((StaticGoalMainActivity) obj).skinIndex);
                ((StaticGoalMainActivity) obj).resultLauncher.launch(wheelIntent);
                return;
        }
    }
}
