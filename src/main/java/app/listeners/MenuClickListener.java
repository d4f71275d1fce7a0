/*
 * Turns a click into one screen-specific action, picked by the kind fixed at construction and
 * applied through the owner's public fields. Branches either change the owner's views and state in
 * place (the calendar add menu, the guide step, the achievement page), open another screen or a
 * time picker, or close an activity with RESULT_OK and a "CallType" extra. The listener itself
 * holds nothing between clicks.
 */
package app.listeners;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;

import feedback.ClickFeedback;

import app.stats.CalendarFragment;
import app.stats.StatisticsFragment;

import java.util.Objects;

import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.PlusMenuActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;

/**
 * Click handler shared by several screens. Kinds 1 to 5 have their own branches, and any other
 * value falls to the backup branch. owner must match the type the chosen branch casts to. (Kind
 * 0, a TedImagePicker branch, is in MenuClickListener.sdk.java.)
 */
public final class MenuClickListener implements View.OnClickListener {
    // Selects which screen's button this listener handles.
    public final int kind;
    public final Object owner;

    public MenuClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                CalendarFragment calendar = (CalendarFragment) this.owner;
                Objects.requireNonNull(calendar);
                ClickFeedback.perform(view.getContext());
                // A visible todayMessage means the add menu is open: this click closes it by
                // animating all five face buttons out, hiding the message and making the buttons
                // unclickable so the hidden buttons take no taps. Otherwise the plus-menu screen
                // opens with CallType values 19, 18 and 17.
                if (calendar.todayMessage.getVisibility() == View.VISIBLE) {
                    calendar.plusButton.setImageResource(R.mipmap.add_btn);
                    calendar.faceButton5.startAnimation(calendar.closeAddAnim);
                    calendar.faceButton4.startAnimation(calendar.closeAddAnim);
                    calendar.faceButton3.startAnimation(calendar.closeAddAnim);
                    calendar.faceButton2.startAnimation(calendar.closeAddAnim);
                    calendar.faceButton1.startAnimation(calendar.closeAddAnim);
                    calendar.todayMessage.setVisibility(View.INVISIBLE);
                    calendar.faceButton5.setClickable(false);
                    calendar.faceButton4.setClickable(false);
                    calendar.faceButton3.setClickable(false);
                    calendar.faceButton2.setClickable(false);
                    calendar.faceButton1.setClickable(false);
                    return;
                }
                Intent intent = new Intent(calendar.requireContext(), PlusMenuActivity.class);
                intent.putExtra("CallType", 19);
                intent.putExtra("CallType2", 18);
                intent.putExtra("CallType3", 17);
                calendar.activityLauncher.launch(intent);
                return;
            case 2:
                GuideActivity guide = (GuideActivity) this.owner;
                Objects.requireNonNull(guide);
                ClickFeedback.perform(view.getContext());
                // step is lowered before showStep so the redraw uses the new step.
                guide.step--;
                guide.showStep();
                return;
            case 3:
                StatisticsFragment statistics = (StatisticsFragment) this.owner;
                int size = statistics.achieveIds.size();
                // Pages hold five achievements, and paging forward happens only while items remain
                // past the current page. With 12 ids: on page 2, 12 - 10 = 2, so it moves to page
                // 3; on page 3, 12 - 15 = -3, so the click does nothing.
                if (size - (statistics.achievePage * 5) > 0) {
                    statistics.achievePage++;
                    statistics.showFacePage();
                    return;
                }
                return;
            case 4:
                PlusMenuActivity plusMenu = (PlusMenuActivity) this.owner;
                Objects.requireNonNull(plusMenu);
                ClickFeedback.perform(view.getContext());
                plusMenu.timeUpdateTask.cancel(true);
                Intent plusMenuResult = new Intent();
                // The result hands back callType2 under the "CallType" key, after the
                // timeUpdateTask is cancelled.
                plusMenuResult.putExtra("CallType", plusMenu.callType2);
                plusMenu.setResult(Activity.RESULT_OK, plusMenuResult);
                plusMenu.finish();
                plusMenu.overridePendingTransition(0, 0);
                return;
            case 5:
                GoalOneActivity goalActivity = (GoalOneActivity) this.owner;
                Objects.requireNonNull(goalActivity);
                ClickFeedback.perform(view.getContext());
                // alarmTime must look like "7:30 PM", with a space before the period and a colon
                // between hour and minute, or the split or parse throws. For "7:30 PM", hour24 = 7
                // % 12 + 12 = 19; for "12:15 PM", 12 % 12 + 12 = 12.
                String[] clickTime = goalActivity.goal.alarmTime.split(" ");
                String period = clickTime[1];
                String[] hourMinute = clickTime[0].split(":");
                int hour = Integer.parseInt(hourMinute[0]);
                int minute = Integer.parseInt(hourMinute[1]);
                int hour24 = period.contains("PM") ? (hour % 12) + 12 : hour;
                // The final false opens the picker in 12-hour mode; the chosen time goes to
                // goalActivity.listener.
                TimePickerDialog timeDialog = new TimePickerDialog(goalActivity.context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, goalActivity.listener, hour24, minute, false);
                timeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                timeDialog.show();
                return;
            default:
                BackupActivity backup = (BackupActivity) this.owner;
                Objects.requireNonNull(backup);
                Intent backupResult = new Intent();
                // Returns the activity's callType under "CallType" with RESULT_OK.
                backupResult.putExtra("CallType", backup.callType);
                backup.setResult(Activity.RESULT_OK, backupResult);
                backup.finish();
                return;
        }
    }
}
