package app.stats;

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
import dates.DateFormatHolder;
import org.threeten.bp.LocalDate;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.diary.SleepActivity;
import kr.co.brivitia.bokgi.goal.ArchieveActivity;
import kr.co.brivitia.bokgi.settings.BackupActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;

/**
 * One listener serves many screens. type picks the branch and target must be that branch's class,
 * or the cast throws ClassCastException. Types above 9 fall to the StaticGoalMainActivity branch.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object obj = target;
        switch (type) {
            case 0:
                DateFormatHolder sharedInstance = CalendarFragment.currentInstance;
                // A null target passes the cast and fails here with a NullPointerException.
                Objects.requireNonNull((CalendarFragment) obj);
                ClickFeedback.perform(v.getContext());
                ((CalendarFragment) obj).menuButton.startAnimation(((CalendarFragment) obj).openMenuAnim);
                ((CalendarFragment) obj).menuDialog = new MenuDialogFragment();
                ((CalendarFragment) obj).menuDialog.show(((CalendarFragment) obj).hostActivity.getSupportFragmentManager(), "menuDialog");
                ((CalendarFragment) obj).menuDialog.listener = ((CalendarFragment) obj).goalListener;
                return;
            case 1:
                int initialDay = GoalFragment.DEFAULT_INDEX;
                Objects.requireNonNull((GoalFragment) obj);
                ClickFeedback.perform(v.getContext());
                Intent intent = new Intent(((GoalFragment) obj).context, ArchieveActivity.class);
                intent.putExtra("CallType", 13);
                intent.putExtra("skinIdx", ((GoalFragment) obj).skinIdx);
                ((GoalFragment) obj).activityLauncher.launch(intent);
                return;
            case 2:
                // This branch has no null check, so a null target fails at fragment.context.
                final SettingsFragment fragment = (SettingsFragment) obj;
                ClickFeedback.perform(fragment.context);
                // Request the in-app review flow from the Play Store; once the request succeeds the
                // review card is launched over the activity.
                ReviewManager reviewManager = ReviewManagerFactory.create(fragment.requireContext());
                reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) reviewManager.launchReviewFlow(fragment.requireActivity(), task.getResult());
                });
                return;
            case 3:
                int flagNone = StatisticsFragment.DEFAULT_MODE;
                Objects.requireNonNull((StatisticsFragment) obj);
                ClickFeedback.perform(v.getContext());
                FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
                // The filter dialog gets its items, the current block id as the starting filter,
                // the host as listener and the skin index before it is shown.
                filterDialogFragment.filters = ((StatisticsFragment) obj).achieveItems;
                filterDialogFragment.initialFilter = ((StatisticsFragment) obj).currentBlockId;
                filterDialogFragment.filterListener = ((StatisticsFragment) obj).host;
                filterDialogFragment.colorIndex = ((StatisticsFragment) obj).skinIndex;
                filterDialogFragment.show(((StatisticsFragment) obj).getParentFragmentManager(), "filterDialog");
                return;
            case 4:
                int animationDuration = TimelineFragment.DEFAULT_VALUE;
                Objects.requireNonNull((TimelineFragment) obj);
                ClickFeedback.perform(v.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                yearMonthPickerDialog.skinIdx = ((TimelineFragment) obj).skinIdx;
                yearMonthPickerDialog.dateSetListener = ((TimelineFragment) obj).dateListener;
                yearMonthPickerDialog.show(((TimelineFragment) obj).getParentFragmentManager(), "YearMonthPickerTest");
                return;
            case 5:
                int sessionId = BlockActivity.DEFAULT_VALUE;
                Objects.requireNonNull((BlockActivity) obj);
                ClickFeedback.perform(v.getContext());
                BlockOrderDialog blockOrderDialog = new BlockOrderDialog();
                blockOrderDialog.listener = ((BlockActivity) obj).self;
                blockOrderDialog.items = ((BlockActivity) obj).blockList;
                blockOrderDialog.colorIndex = ((BlockActivity) obj).skinIdx;
                blockOrderDialog.show(((BlockActivity) obj).getSupportFragmentManager(), "orderDialog");
                return;
            case 6:
                String[] permissions = DiaryActivity.storagePermissions;
                Objects.requireNonNull((DiaryActivity) obj);
                ClickFeedback.perform(v.getContext());
                CalendarDialog calendarDialog = new CalendarDialog();
                calendarDialog.colorIndex = ((DiaryActivity) obj).skinIdx;
                calendarDialog.dateCallback = ((DiaryActivity) obj).thisDiary;
                // diaryMode is set true only in this diary branch.
                calendarDialog.diaryMode = true;
                calendarDialog.show(((DiaryActivity) obj).getSupportFragmentManager(), "daysDialog");
                return;
            case 7:
                int sleepZero = SleepActivity.ZERO;
                Objects.requireNonNull((SleepActivity) obj);
                // After the click sound, the activity returns RESULT_OK (-1) with an empty intent
                // and closes.
                ClickFeedback.perform(v.getContext());
                ((SleepActivity) obj).setResult(-1, new Intent());
                ((SleepActivity) obj).finish();
                return;
            case 8:
                int sleepInterval = BackupActivity.DEFAULT_FLAG;
                Objects.requireNonNull((BackupActivity) obj);
                Log.d("", "Login Click! account====>" + ((BackupActivity) obj).account);
                // Sign-in starts only when no account is set; with an account the click does
                // nothing beyond the log.
                if (((BackupActivity) obj).account == null) {
                    ((BackupActivity) obj).startSignIn();
                    return;
                }
                return;
            case 9:
                Objects.requireNonNull((StaticGoalDetailActivity) obj);
                // Flips between week and day view. Week view moves the date from LocalDate.now() with
                // shiftToWeekEnd and the dayStart pref, while day view uses it as is. The screen
                // then reloads and redraws.
                ClickFeedback.perform(v.getContext());
                ((StaticGoalDetailActivity) obj).isWeekView = !((StaticGoalDetailActivity) obj).isWeekView;
                ((StaticGoalDetailActivity) obj).selectedDate = ((StaticGoalDetailActivity) obj).isWeekView ? DateFormats.shiftToWeekEnd(LocalDate.now(), ((StaticGoalDetailActivity) obj).prefs.getBoolean("dayStart", false)) : LocalDate.now();
                ((StaticGoalDetailActivity) obj).applyTheme();
                ((StaticGoalDetailActivity) obj).updateDateTitle(((StaticGoalDetailActivity) obj).selectedDate);
                ((StaticGoalDetailActivity) obj).updateStats();
                ((StaticGoalDetailActivity) obj).updateChart();
                return;
            default:
                int zeroInt = StaticGoalMainActivity.ZERO_INT;
                Objects.requireNonNull((StaticGoalMainActivity) obj);
                // baseDate is moved forward 7 days and stored before setNaviDate uses it. Both lists
                // are then reloaded and each adapter is handed its list and notified.
                ClickFeedback.perform(v.getContext());
                ((StaticGoalMainActivity) obj).setNaviDate(((StaticGoalMainActivity) obj).baseDate = ((StaticGoalMainActivity) obj).baseDate.plusDays(7L));
                ((StaticGoalMainActivity) obj).buildWeekItems();
                ((StaticGoalMainActivity) obj).goalWeekAdapter.goals = ((StaticGoalMainActivity) obj).weekItems;
                ((StaticGoalMainActivity) obj).goalWeekAdapter.notifyDataSetChanged();
                ((StaticGoalMainActivity) obj).buildGroupItems();
                ((StaticGoalMainActivity) obj).goalGroupAdapter.items = ((StaticGoalMainActivity) obj).groupItems;
                ((StaticGoalMainActivity) obj).goalGroupAdapter.notifyDataSetChanged();
                return;
        }
    }
}
