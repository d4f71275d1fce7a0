package app.stats;

import android.content.Context;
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
import cache.TaskCompleteListener;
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
                dg.a_2 sharedInstance = MainCalendarFragment.currentInstance;
                // A null target passes the cast and fails here with a NullPointerException.
                Objects.requireNonNull((MainCalendarFragment) obj);
                ClickFeedback.play(v.getContext());
                ((MainCalendarFragment) obj).menuButton.startAnimation(((MainCalendarFragment) obj).openMenuAnim);
                ((MainCalendarFragment) obj).menuDialog = new MenuDialogFragment();
                ((MainCalendarFragment) obj).menuDialog.B0(((MainCalendarFragment) obj).hostActivity.I(), "menuDialog");
                ((MainCalendarFragment) obj).menuDialog.listener = ((MainCalendarFragment) obj).goalListener;
                return;
            case 1:
                int initialDay = GoalFragment.INITIAL_DAY;
                Objects.requireNonNull((GoalFragment) obj);
                ClickFeedback.play(v.getContext());
                Intent intent = new Intent(((GoalFragment) obj).context, ArchieveActivity.class);
                intent.putExtra("CallType", 13);
                intent.putExtra("skinIdx", ((GoalFragment) obj).skinIdx);
                ((GoalFragment) obj).activityLauncher.a(intent, null);
                return;
            case 2:
                // This branch has no null check, so a null target fails at fragment.context.
                final SettingsFragment fragment = (SettingsFragment) obj;
                ClickFeedback.play(fragment.context);
                // Request the in-app review flow from the Play Store
                Context context = fragment.o0();
                Context applicationContext = context.getApplicationContext();
                Context reviewContext = applicationContext != null ? applicationContext : context;
                q6.a0 reviewHolder = new q6.a0(new o8.g_2(reviewContext));
                o8.g_2 reviewManager = (o8.g_2) reviewHolder.w;
                m8.f_2 logger = o8.g_2.c;
                logger.d("requestInAppReview (%s)", reviewManager.b);
                r8.m_2 reviewTask;
                // A null service handle means the Play Store is missing or unofficial. The task is
                // then built from new o8.a_2(-1) instead of a remote request.
                if (reviewManager.a == null) {
                    logger.b("Play Store app is either not installed or not the official version");
                    reviewTask = p9.a_2.v(new o8.a_2(-1));
                } else {
                    r8.j_2 completionSource = new r8.j_2();
                    // The same completionSource is passed twice, and its task is what the listener
                    // below waits on.
                    reviewManager.a.b(new o8.e(reviewManager, completionSource, completionSource), completionSource);
                    reviewTask = completionSource.a;
                }
                // Both branches end in this one listener, so completion handling also covers the
                // missing-store case.
                reviewTask.a(new TaskCompleteListener(fragment, reviewHolder, 5));
                return;
            case 3:
                int flagNone = StatisticsFragment.FLAG_NONE;
                Objects.requireNonNull((StatisticsFragment) obj);
                ClickFeedback.play(v.getContext());
                FilterDialogFragment filterDialogFragment = new FilterDialogFragment();
                // The filter dialog gets its items, the current block id as the starting filter,
                // the host as listener and the skin index before it is shown.
                filterDialogFragment.filters = ((StatisticsFragment) obj).achieveItems;
                filterDialogFragment.initialFilter = ((StatisticsFragment) obj).currentBlockId;
                filterDialogFragment.filterListener = ((StatisticsFragment) obj).host;
                filterDialogFragment.colorIndex = ((StatisticsFragment) obj).skinIndex;
                filterDialogFragment.B0(((StatisticsFragment) obj).F(), "filterDialog");
                return;
            case 4:
                int animationDuration = TimelineFragment.ANIMATION_DURATION;
                Objects.requireNonNull((TimelineFragment) obj);
                ClickFeedback.play(v.getContext());
                YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog();
                yearMonthPickerDialog.skinIndex = ((TimelineFragment) obj).skinIdx;
                yearMonthPickerDialog.dateSetListener = ((TimelineFragment) obj).dateListener;
                yearMonthPickerDialog.B0(((TimelineFragment) obj).L(), "YearMonthPickerTest");
                return;
            case 5:
                int sessionId = BlockActivity.SESSION_ID;
                Objects.requireNonNull((BlockActivity) obj);
                ClickFeedback.play(v.getContext());
                BlockOrderDialog blockOrderDialog = new BlockOrderDialog();
                blockOrderDialog.listener = ((BlockActivity) obj).self;
                blockOrderDialog.items = ((BlockActivity) obj).blockList;
                blockOrderDialog.colorIndex = ((BlockActivity) obj).skinIdx;
                blockOrderDialog.B0(((BlockActivity) obj).I(), "orderDialog");
                return;
            case 6:
                String[] permissions = DiaryActivity.storagePermissions;
                Objects.requireNonNull((DiaryActivity) obj);
                ClickFeedback.play(v.getContext());
                CalendarDialog calendarDialog = new CalendarDialog();
                calendarDialog.colorIndex = ((DiaryActivity) obj).skinIdx;
                calendarDialog.dateCallback = ((DiaryActivity) obj).thisDiary;
                // diaryMode is set true only in this diary branch.
                calendarDialog.diaryMode = true;
                calendarDialog.B0(((DiaryActivity) obj).I(), "daysDialog");
                return;
            case 7:
                int sleepZero = SleepActivity.ZERO;
                Objects.requireNonNull((SleepActivity) obj);
                // After the click sound, the activity returns RESULT_OK (-1) with an empty intent
                // and closes.
                ClickFeedback.play(v.getContext());
                ((SleepActivity) obj).setResult(-1, new Intent());
                ((SleepActivity) obj).finish();
                return;
            case 8:
                int sleepInterval = BackupActivity.SLEEP_INTERVAL;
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
                int initialValue = StaticGoalDetailActivity.INITIAL_VALUE;
                Objects.requireNonNull((StaticGoalDetailActivity) obj);
                // Flips between week and day view. Week view moves the date from hg.f_2.R0() with
                // shiftToWeekday and the dayStart pref, while day view uses it as is. The screen
                // then reloads and redraws.
                ClickFeedback.play(v.getContext());
                ((StaticGoalDetailActivity) obj).isWeekView = !((StaticGoalDetailActivity) obj).isWeekView;
                ((StaticGoalDetailActivity) obj).selectedDate = ((StaticGoalDetailActivity) obj).isWeekView ? DateFormats.shiftToWeekday(hg.f_2.R0(), ((StaticGoalDetailActivity) obj).prefs.getBoolean("dayStart", false)) : hg.f_2.R0();
                ((StaticGoalDetailActivity) obj).reload();
                ((StaticGoalDetailActivity) obj).showDate(((StaticGoalDetailActivity) obj).selectedDate);
                ((StaticGoalDetailActivity) obj).refreshList();
                ((StaticGoalDetailActivity) obj).refreshViews();
                return;
            default:
                int zeroInt = StaticGoalMainActivity.ZERO_INT;
                Objects.requireNonNull((StaticGoalMainActivity) obj);
                // baseDate is replaced with Z0(7L) and stored before showWeek uses it. Both lists
                // are then reloaded and each adapter is handed its list and notified.
                ClickFeedback.play(v.getContext());
                ((StaticGoalMainActivity) obj).showWeek(((StaticGoalMainActivity) obj).baseDate = ((StaticGoalMainActivity) obj).baseDate.Z0(7L));
                ((StaticGoalMainActivity) obj).loadWeekItems();
                ((StaticGoalMainActivity) obj).goalWeekAdapter.goals = ((StaticGoalMainActivity) obj).weekItems;
                ((StaticGoalMainActivity) obj).goalWeekAdapter.a.b();
                ((StaticGoalMainActivity) obj).loadGroupItems();
                ((StaticGoalMainActivity) obj).goalGroupAdapter.items = ((StaticGoalMainActivity) obj).groupItems;
                ((StaticGoalMainActivity) obj).goalGroupAdapter.a.b();
                return;
        }
    }
}
