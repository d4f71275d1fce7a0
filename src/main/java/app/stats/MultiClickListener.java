/*
 * Routes a click to one of eleven screen actions picked by an integer code set at construction,
 * casting the stored target to the class that code expects. Branches open dialog fragments
 * configured from the target's fields, launch activities, start the Play in-app review flow,
 * finish an activity with RESULT_OK, start sign-in, or toggle and reload goal-statistics views. A
 * mismatched code and target fail with ClassCastException on click.
 */
package app.stats;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.Objects;

import app.blockorder.BlockOrderDialog;
import app.filter.MenuDialogFragment;
import app.filter.dialog.FilterDialogFragment;
import app.goal.ui.CalendarDialog;
import app.ui.DateFormats;
import app.ui.YearMonthPickerDialog;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import org.threeten.bp.LocalDate;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.diary.SleepActivity;
import kr.co.brivitia.bokgi.goal.ArchieveActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * type selects the branch: 0 to 9 explicitly, anything else the default branch, which expects
     * a StaticGoalMainActivity.
     */
    public final int type;
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // Each cast checks the target's class and requireNonNull rejects null, both before
                // feedback plays.
                Objects.requireNonNull((CalendarFragment) target);
                // The menu button animates, a fresh MenuDialogFragment replaces the stored one,
                // and it is shown through the host activity's manager. show only commits a
                // fragment transaction, so the listener assigned right after it is already set
                // when the dialog's lifecycle runs.
                ClickFeedback.perform(v.getContext());
                ((CalendarFragment) target).menuButton.startAnimation(((CalendarFragment) target).openMenuAnim);
                ((CalendarFragment) target).menuDialog = new MenuDialogFragment();
                ((CalendarFragment) target).menuDialog.show(((CalendarFragment) target).hostActivity.getSupportFragmentManager(), "menuDialog");
                ((CalendarFragment) target).menuDialog.listener = ((CalendarFragment) target).goalListener;
                return;
            case 1:
                Objects.requireNonNull((GoalFragment) target);
                ClickFeedback.perform(v.getContext());
                Intent intent = new Intent(((GoalFragment) target).context, ArchieveActivity.class);
                // The archive screen receives CallType 13 and the goal screen's skinIdx; its
                // result goes to the fragment's activityLauncher callback.
                intent.putExtra("CallType", 13);
                intent.putExtra("skinIdx", ((GoalFragment) target).skinIdx);
                ((GoalFragment) target).activityLauncher.launch(intent);
                return;
            case 2:
                final SettingsFragment fragment = (SettingsFragment) target;
                // Feedback here uses the fragment's context field rather than the view's.
                ClickFeedback.perform(fragment.context);
                // Request the in-app review flow from the Play Store; once the request succeeds the
                // review card is launched over the activity.
                ReviewManager reviewManager = ReviewManagerFactory.create(fragment.requireContext());
                reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                    // A failed request is ignored: no review card appears and no error is
                    // reported. requireActivity throws if the fragment has detached by the time
                    // the request completes.
                    if (task.isSuccessful()) reviewManager.launchReviewFlow(fragment.requireActivity(), task.getResult());
                });
                return;
            case 3:
                Objects.requireNonNull((StatisticsFragment) target);
                ClickFeedback.perform(v.getContext());
                FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
                // The filter dialog is seeded from the statistics fragment: its achieveItems as
                // the options, currentBlockId as the preselected filter, host as the filter
                // listener, and skinIndex for colors.
                filterDialogFragment.filters = ((StatisticsFragment) target).achieveItems;
                filterDialogFragment.initialFilter = ((StatisticsFragment) target).currentBlockId;
                filterDialogFragment.filterListener = ((StatisticsFragment) target).host;
                filterDialogFragment.colorIndex = ((StatisticsFragment) target).skinIndex;
                filterDialogFragment.show(((StatisticsFragment) target).getParentFragmentManager(), "filterDialog");
                return;
            case 4:
                Objects.requireNonNull((TimelineFragment) target);
                ClickFeedback.perform(v.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                // Same picker as the calendar's, themed with the timeline's skinIdx and reporting
                // to its dateListener.
                yearMonthPickerDialog.skinIdx = ((TimelineFragment) target).skinIdx;
                yearMonthPickerDialog.dateSetListener = ((TimelineFragment) target).dateListener;
                yearMonthPickerDialog.show(((TimelineFragment) target).getParentFragmentManager(), "YearMonthPickerTest");
                return;
            case 5:
                Objects.requireNonNull((BlockActivity) target);
                ClickFeedback.perform(v.getContext());
                BlockOrderDialog blockOrderDialog = new BlockOrderDialog();
                // The order dialog receives the activity's blockList as its items and reports to
                // the activity's self field.
                blockOrderDialog.listener = ((BlockActivity) target).self;
                blockOrderDialog.items = ((BlockActivity) target).blockList;
                blockOrderDialog.colorIndex = ((BlockActivity) target).skinIdx;
                blockOrderDialog.show(((BlockActivity) target).getSupportFragmentManager(), "orderDialog");
                return;
            case 6:
                Objects.requireNonNull((DiaryActivity) target);
                ClickFeedback.perform(v.getContext());
                CalendarDialog calendarDialog = new CalendarDialog();
                calendarDialog.colorIndex = ((DiaryActivity) target).skinIdx;
                calendarDialog.dateCallback = ((DiaryActivity) target).thisDiary;
                // diaryMode is set for the diary screen, and the chosen date goes back through the
                // activity's thisDiary callback.
                calendarDialog.diaryMode = true;
                calendarDialog.show(((DiaryActivity) target).getSupportFragmentManager(), "daysDialog");
                return;
            case 7:
                Objects.requireNonNull((SleepActivity) target);
                // After the click sound, the activity returns RESULT_OK with an empty intent
                // and closes.
                ClickFeedback.perform(v.getContext());
                ((SleepActivity) target).setResult(Activity.RESULT_OK, new Intent());
                ((SleepActivity) target).finish();
                return;
            case 8:
                Objects.requireNonNull((BackupActivity) target);
                // No feedback in this branch. Sign-in starts only when account is null; with an
                // account already set, the click only writes the log line.
                Log.d("", "Login Click! account====>" + ((BackupActivity) target).account);
                if (((BackupActivity) target).account == null) {
                    ((BackupActivity) target).startSignIn();
                    return;
                }
                return;
            case 9:
                // Each toggle resets selectedDate from today, so any earlier date navigation on
                // the detail screen is dropped; the theme is reapplied before the title, stats and
                // chart are redrawn.
                Objects.requireNonNull((StaticGoalDetailActivity) target);
                // Flips between week and day view. Week view moves the date from LocalDate.now() with
                // shiftToWeekEnd and the dayStart pref, while day view uses it as is. The screen
                // then reloads and redraws.
                ClickFeedback.perform(v.getContext());
                ((StaticGoalDetailActivity) target).isWeekView = !((StaticGoalDetailActivity) target).isWeekView;
                ((StaticGoalDetailActivity) target).selectedDate = ((StaticGoalDetailActivity) target).isWeekView ? DateFormats.shiftToWeekEnd(LocalDate.now(), ((StaticGoalDetailActivity) target).prefs.getBoolean("dayStart", false)) : LocalDate.now();
                ((StaticGoalDetailActivity) target).applyTheme();
                ((StaticGoalDetailActivity) target).updateDateTitle(((StaticGoalDetailActivity) target).selectedDate);
                ((StaticGoalDetailActivity) target).updateStats();
                ((StaticGoalDetailActivity) target).updateChart();
                return;
            default:
                // Each click moves forward one week, e.g. a baseDate of the 3rd becomes the 10th,
                // and repeated clicks keep adding 7 days with no upper bound here.
                Objects.requireNonNull((StaticGoalMainActivity) target);
                // baseDate is moved forward 7 days and stored before setNaviDate uses it. Both lists
                // are then reloaded and each adapter is handed its list and notified.
                ClickFeedback.perform(v.getContext());
                ((StaticGoalMainActivity) target).setNaviDate(((StaticGoalMainActivity) target).baseDate = ((StaticGoalMainActivity) target).baseDate.plusDays(7L));
                ((StaticGoalMainActivity) target).buildWeekItems();
                ((StaticGoalMainActivity) target).goalWeekAdapter.goals = ((StaticGoalMainActivity) target).weekItems;
                ((StaticGoalMainActivity) target).goalWeekAdapter.notifyDataSetChanged();
                ((StaticGoalMainActivity) target).buildGroupItems();
                ((StaticGoalMainActivity) target).goalGroupAdapter.items = ((StaticGoalMainActivity) target).groupItems;
                ((StaticGoalMainActivity) target).goalGroupAdapter.notifyDataSetChanged();
                return;
        }
    }
}
