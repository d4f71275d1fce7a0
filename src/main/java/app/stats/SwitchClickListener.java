/*
 * Runs one of several screen actions for a click, chosen by the case index given at construction,
 * casting the target to the type that case expects. Cases open the diary editor from the calendar,
 * show an alarm time picker, page statistics colors back, dismiss a diary guide, return edited
 * text, confirm moving a goal, erase the last password digit, save the skin and refresh widgets,
 * and step statistics back a period. Cases 0 to 7 have fixed target types and any other index runs
 * the default, so target and index must be paired to match the switch.
 */
package app.stats;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.Objects;

import feedback.ClickFeedback;
import app.goal.ui.ModeClickListener;
import app.goal.ui.ResultClickListener;
import app.ui.LocaleUtils;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.diary.TextActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.SkinActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

/**
 * Holds no state of its own; each case reads and writes fields of the target.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * 0 to 7 pick a case; any other value runs the default.
     */
    public final int caseIndex;
    public final Object target;

    public SwitchClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // caseIndex selects which screen's action this shared listener runs
        switch (caseIndex) {
            case 0: {
                CalendarFragment fragment = (CalendarFragment) target;
                Objects.requireNonNull(fragment);
                ClickFeedback.perform(view.getContext());
                // The detail box is hidden and the face menu closed before the editor opens. The
                // diary is opened for selectedDate in edit mode with CallType 7 and the current
                // skin, and its result returns through activityLauncher.
                fragment.diaryDetailBox.setVisibility(View.GONE);
                fragment.christmasFlag.setVisibility(View.VISIBLE);
                fragment.closeFaceMenu();
                Intent intent = new Intent(fragment.context, DiaryActivity.class);
                intent.putExtra("date", fragment.selectedDate);
                intent.putExtra("edit", true);
                intent.putExtra("skinIdx", fragment.skinIndex);
                intent.putExtra("CallType", 7);
                fragment.activityLauncher.launch(intent);
                break;
            }
            case 1: {
                SettingsFragment fragment = (SettingsFragment) target;
                Objects.requireNonNull(fragment);
                ClickFeedback.perform(view.getContext());
                // The stored time is split into hour:minute and an AM or PM marker, then turned
                // into the 24-hour hour the picker takes. For 3:30 PM the parts are 3:30 and PM,
                // so oh = 3 becomes 15 and om = 30; 12 PM stays 12 because oh is not below 12.
                String alarmTime = fragment.prefs.getString("alramTime", "");
                String[] parts = alarmTime.split(" ");
                String strAP = parts[1];
                int oh = Integer.parseInt(parts[0].split(":")[0]);
                int om = Integer.parseInt(parts[0].split(":")[1]);
                if(strAP.contains("PM") && oh < 12) oh += 12;
                // The picker is shown in 12-hour mode and reports the chosen time to the
                // fragment's timeSetListener.
                TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, fragment.timeSetListener, oh, om, false);
                timePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                timePickerDialog.show();
                break;
            }
            case 2: {
                StatisticsFragment fragment = (StatisticsFragment) target;
                int page = fragment.colorPage;
                // Page numbers start at 1, so on page 1 the click returns without change; from
                // page 3 it moves to page 2 and redraws.
                if (page != 1) {
                    fragment.colorPage = page - 1;
                    fragment.showTrafficPage();
                    break;
                } else {
                    return;
                }
            }
            case 3: {
                DiaryActivity activity = (DiaryActivity) target;
                // Marks the diary date guide as seen so it can stay hidden later; this case plays
                // no click feedback.
                activity.prefs.edit().putBoolean("guideDiaryInfo", true).apply();
                activity.guideDateButton.setVisibility(View.GONE);
                break;
            }
            case 4: {
                TextActivity activity = (TextActivity) target;
                Objects.requireNonNull(activity);
                // After feedback the soft keyboard is toggled, then the typed text and CallType go
                // back as the result.
                ClickFeedback.perform(view.getContext());
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                Intent intent = new Intent();
                intent.putExtra("CallType", activity.callType);
                intent.putExtra("text", activity.editText.getText().toString());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 5: {
                GoalOneActivity activity = (GoalOneActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // The message view only exists once the dialog is shown, so show() comes before
                // findViewById and the text size is set on the live view. Confirm runs
                // ResultClickListener with this activity; Cancel uses ModeClickListener.GOAL.
                TextView messageText = (TextView)
                        new AlertDialog.Builder(view.getContext(), R.style.myAlertDialog)
                                .setTitle(
                                        LocaleUtils.getLocalizedString((Activity) view.getContext(),
                                                R.string.goal_move, activity.sharedPreferences.getString("lang", "")))
                                .setMessage(
                                        LocaleUtils.getLocalizedString((Activity) view.getContext(),
                                                R.string.goal_move_title, activity.sharedPreferences.getString("lang", "")))
                                .setIcon(R.mipmap.calander_pop)
                                .setPositiveButton(
                                        LocaleUtils.getLocalizedString((Activity) view.getContext(),
                                                R.string.goal_move_confirm, activity.sharedPreferences.getString("lang", "")),
                                        new ResultClickListener(activity))
                                .setNegativeButton(
                                        LocaleUtils.getLocalizedString((Activity) view.getContext(),
                                                R.string.cancel, activity.sharedPreferences.getString("lang", "")),
                                        ModeClickListener.GOAL)
                                .show()
                                .findViewById(android.R.id.message);
                messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                break;
            }
            case 6: {
                PasswordActivity activity = (PasswordActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                // Works as backspace over four digit slots, where -1 means empty: it clears the
                // highest filled slot and resets its image, one slot per click. With digits 5, 2,
                // -1, -1 the second slot is cleared; with all four empty nothing changes.
                if (activity.fourthDigit != -1) {
                    activity.fourthDigit = -1;
                    activity.pwButton4.setImageResource(R.mipmap.passwordline);
                    return;
                } else if (activity.thirdDigit != -1) {
                    activity.thirdDigit = -1;
                    activity.pwButton3.setImageResource(R.mipmap.passwordline);
                    return;
                } else if (activity.secondDigit != -1) {
                    activity.secondDigit = -1;
                    activity.pwButton2.setImageResource(R.mipmap.passwordline);
                    return;
                } else if (activity.firstDigit != -1) {
                    activity.firstDigit = -1;
                    activity.pwButton1.setImageResource(R.mipmap.passwordline);
                    return;
                } else {
                    return;
                }
            }
            case 7: {
                SkinActivity sk = (SkinActivity) target;
                Objects.requireNonNull(sk);
                ClickFeedback.perform(view.getContext());
                // The chosen skin index is saved in preferences before the result is set.
                sk.prefs.edit().putInt("skinIdx", sk.skinIndex).apply();
                Intent intent = new Intent();
                intent.putExtra("CallType", sk.callType);
                sk.setResult(Activity.RESULT_OK, intent);
                sk.finish();

                // finish() does not stop this method, so each of the three widget providers is
                // still sent an update broadcast carrying the ids of its placed widgets.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(view.getContext());
                ComponentName thisWidget = new ComponentName(view.getContext(), AppWidget1.class);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                Intent updateIntent = new Intent(view.getContext(), AppWidget1.class);
                updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                updateIntent.putExtra("appWidgetIds", appWidgetIds);
                sk.sendBroadcast(updateIntent);

                thisWidget = new ComponentName(view.getContext(), AppWidget2.class);
                appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                updateIntent = new Intent(view.getContext(), AppWidget2.class);
                updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                updateIntent.putExtra("appWidgetIds", appWidgetIds);
                sk.sendBroadcast(updateIntent);

                thisWidget = new ComponentName(view.getContext(), AppWidget3.class);
                appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
                updateIntent = new Intent(view.getContext(), AppWidget3.class);
                updateIntent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                updateIntent.putExtra("appWidgetIds", appWidgetIds);
                sk.sendBroadcast(updateIntent);
                break;
            }
            default: {
                // Steps the date back by 7 days in week view and by 1 month otherwise. The title, stats and chart
                // are then refreshed from the new selectedDate, in that order.
                StaticGoalDetailActivity activity = (StaticGoalDetailActivity) target;
                Objects.requireNonNull(activity);
                ClickFeedback.perform(view.getContext());
                activity.selectedDate = activity.isWeekView? activity.selectedDate.minusDays(7) : activity.selectedDate.minusMonths(1);
                activity.updateDateTitle(activity.selectedDate);
                activity.updateStats();
                activity.updateChart();
                break;
            }
        }
    }
}
