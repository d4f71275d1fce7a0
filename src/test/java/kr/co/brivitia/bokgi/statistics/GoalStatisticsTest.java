/*
 * Robolectric tests for the goal statistics screens. Each test starts with MainActivity already
 * built. Goals are created through the GoalOneActivity form, while wheel scores and goal records
 * are written straight into RecordDbHelper. StaticGoalMainActivity is then reached through the
 * statistics tab, and StaticGoalDetailActivity is opened with its extras. All dates come from
 * LocalDate.now(), so the expected week, column and count values are derived from today, and
 * several assertions branch on whether yesterday falls in the same week or month.
 */
package kr.co.brivitia.bokgi.statistics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.RadarData;
import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.db.DiaryEntry2;
import app.db.RecordDbHelper;
import app.stats.StatisticsFragment;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import model.BasicGoal;

@RunWith(RobolectricTestRunner.class)
public class GoalStatisticsTest {

    private SharedPreferences prefs;
    private RecordDbHelper db;
    private MainActivity main;
    private final LocalDate today = LocalDate.now();
    /** The week's last day, Saturday while "dayStart" is off. */
    private final LocalDate weekEnd = today.plusDays(6 - today.getDayOfWeek().getValue() % 7);

    @Before
    public void setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // English is selected because the date labels are compared with text formatted in
        // Locale.US.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        db = new RecordDbHelper(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The form's counter is clicked target - 1 times, so a target of 2 means one click. After
     * saving, the goal id is looked up by title among the active goals. It is 0 when no goal
     * matches, and the last match wins when titles repeat.
     */
    private int makeGoal(String title, int group, int target) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoalOneActivity.class)
                .putExtra("CallType", 10).putExtra("groupIdx", group).putExtra("basicName", title).putExtra("isEdit", false);
        GoalOneActivity form = Robolectric.buildActivity(GoalOneActivity.class, intent).setup().get();
        for (int i = 1; i < target; i++) form.numUpBtn.performClick();
        form.saveBtn.performClick();
        int gid = 0;
        for (DiaryEntry2 goal : db.getActiveGoals()) if (goal.title.equals(title)) gid = goal.id;
        return gid;
    }

    private static void layout(View view) {
        // The list is given an exact 1000x2000 size and laid out. Without this the RecyclerView
        // binds no rows and getChildAt returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The value is the y of the entry at that index in the given data set of the chart data.
     */
    private static float value(com.github.mikephil.charting.data.ChartData<?> data, int set, int index) {
        return data.getDataSets().get(set).getEntryForIndex(index).getY();
    }

    /**
     * The label spans the seven days ending at end. For example, an end of 2024-05-11 gives
     * "05.05.2024 ~ 11.05".
     */
    private static String weekLabel(LocalDate end) {
        return DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.US).format(end.minusDays(6)) + " ~ "
                + DateTimeFormatter.ofPattern("dd.MM", Locale.US).format(end);
    }

    /**
     * The fourth bottom tab (index 3) must put a StatisticsFragment in the container. Its goal
     * button must start an intent with CallType 16. Robolectric does not launch started
     * activities, so the screen is built from that intent here.
     */
    private StaticGoalMainActivity openGoalStatistics() {
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(3).getItemId());
        idle();
        StatisticsFragment stats = (StatisticsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        stats.rootView.findViewById(R.id.static_goal_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(16, intent.getIntExtra("CallType", 0));
        return Robolectric.buildActivity(StaticGoalMainActivity.class, intent).setup().get();
    }

    @Test
    public void goalStatisticsShowTheWheelTheGoalsByAreaAndTheWeeksChecks() {
        // Each wheel holds eight scores. The radar chart is expected to keep the insertion order,
        // with "C" as data set 0 and "G" as data set 1.
        db.insertWheel("C", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)));
        db.insertWheel("G", new ArrayList<>(Arrays.asList(9, 8, 7, 6, 5, 4, 3, 2)));
        int gid = makeGoal("Run", 2, 1);
        // Goal records are added for today and for three days ago under the goal's group 2.
        db.insertGoalRecord(today.toString(), gid, 2, 1);
        db.insertGoalRecord(today.minusDays(3).toString(), gid, 2, 1);

        StaticGoalMainActivity screen = openGoalStatistics();

        RadarData radar = screen.radarChart.getData();
        for (int i = 0; i < 8; i++) {
            assertEquals(i + 1, value(radar, 0, i), 0f);
            assertEquals(9 - i, value(radar, 1, i), 0f);
        }
        RecyclerView groups = screen.findViewById(R.id.goal_recyclerview);
        layout(groups);
        // Row 0 is the header for group 2, with a count of one goal, and row 1 is the goal itself.
        assertEquals(str(R.string.goal_group_2), text(groups.getChildAt(0), R.id.title));
        assertEquals("1", text(groups.getChildAt(0), R.id.cnt));
        assertEquals("Run", text(groups.getChildAt(1), R.id.title));
        // counted from the earliest record, three days before the goal was made
        assertEquals("4 " + str(R.string.goal_stat_day), text(groups.getChildAt(1), R.id.days));

        assertEquals(weekLabel(weekEnd), screen.naviDateText.getText().toString());
        // Item 1 of weekItems holds the goal's seven flags, running Sunday to Saturday. Flag i
        // belongs to weekEnd - (6 - i), and only today and the day three days back are set.
        BasicGoal week = (BasicGoal) screen.weekItems.get(1);
        for (int i = 0; i < 7; i++) {
            LocalDate day = weekEnd.minusDays(6 - i);
            assertEquals(day.toString(), day.equals(today) || day.equals(today.minusDays(3)), week.flags.get(i));
        }
        RecyclerView grid = screen.findViewById(R.id.goal_week2_recyclerview);
        layout(grid);
        // getValue runs from 1 (Monday) to 7 (Sunday), so % 7 turns Sunday into column 0. For
        // example, a Wednesday gives 3, which is img_day_4; the same value makes weekEnd today +
        // 3, a Saturday.
        int todayColumn = today.getDayOfWeek().getValue() % 7;
        int[] icons = {R.id.img_day_1, R.id.img_day_2, R.id.img_day_3, R.id.img_day_4, R.id.img_day_5, R.id.img_day_6, R.id.img_day_7};
        // The goal colour is looked up by the resource name "goal_1", and the checked icon must be
        // tinted with it in SRC_ATOP mode.
        int goalColor = ContextCompat.getColor(screen, screen.getResources().getIdentifier("goal_1", "color", screen.getPackageName()));
        assertEquals(new PorterDuffColorFilter(goalColor, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) grid.getChildAt(1).findViewById(icons[todayColumn])).getColorFilter());

        // the week before
        screen.naviLeftButton.performClick();
        // The left arrow moves the range back seven days.
        assertEquals(weekLabel(weekEnd.minusDays(7)), screen.naviDateText.getText().toString());
        week = (BasicGoal) screen.weekItems.get(1);
        for (int i = 0; i < 7; i++) {
            // The previous week covers weekEnd - 13 to weekEnd - 7. Only the record from three
            // days ago can fall in it, which happens when today is Sunday, Monday or Tuesday.
            assertEquals(weekEnd.minusDays(13 - i).equals(today.minusDays(3)), week.flags.get(i));
        }
        // The right arrow must bring back the current week's label.
        screen.naviRightButton.performClick();
        assertEquals(weekLabel(weekEnd), screen.naviDateText.getText().toString());

        // Tapping the goal row must start the detail screen with the goal's id and isStatistics
        // set. In that mode the restore and delete buttons are hidden.
        groups.getChildAt(1).findViewById(R.id.goalbox).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(gid, detail.getIntExtra("goalId", 0));
        assertTrue(detail.getBooleanExtra("isStatistics", false));
        StaticGoalDetailActivity detailScreen = Robolectric.buildActivity(StaticGoalDetailActivity.class, detail).setup().get();
        assertEquals(View.GONE, detailScreen.restoreButton.getVisibility());
        assertEquals(View.GONE, detailScreen.deleteButton.getVisibility());
    }

    @Test
    public void aGoalsDetailShowsItsWeekOrItsMonth() {
        // The goal has a target of 2, with a record of 3 today and 1 yesterday.
        int gid = makeGoal("Run", 2, 2);
        db.insertGoalRecord(today.toString(), gid, 2, 3);
        db.insertGoalRecord(today.minusDays(1).toString(), gid, 2, 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaticGoalDetailActivity.class)
                .putExtra("goalId", gid).putExtra("isStatistics", true);
        StaticGoalDetailActivity detail = Robolectric.buildActivity(StaticGoalDetailActivity.class, intent).setup().get();

        assertEquals(weekLabel(weekEnd), detail.dateView.getText().toString());
        assertEquals("2", detail.goalNumInfoView.getText().toString());
        // Yesterday lies in the previous week only when today is Sunday, the first day of the
        // week.
        boolean yesterdayThisWeek = !today.minusDays(1).isBefore(weekEnd.minusDays(6));
        // The week's done count is the sum of the record values that fall in the range: 3 + 1 = 4,
        // or 3 alone when yesterday is outside the week.
        assertEquals(yesterdayThisWeek ? "4" : "3", detail.doCountView.getText().toString());
        // Only today's 3 reaches the target of 2, so one day counts.
        assertEquals("1", detail.daysCountView.getText().toString());
        assertEquals("1", detail.bonusCountView.getText().toString());
        LineData line = detail.chart.getData();
        assertEquals(7, line.getDataSets().get(0).getEntryCount());
        // Today's index in the seven-day chart is 6 minus the days left until weekEnd. For
        // example, Wednesday is 3 days from Saturday, which gives index 3. The limit line sits at
        // the target of 2.
        assertEquals(3f, value(line, 0, 6 - (int) ChronoUnit.DAYS.between(today, weekEnd)), 0f);
        assertEquals(2f, detail.chart.getAxisLeft().getLimitLines().get(0).getLimit(), 0f);

        // The switch turns the detail to a month view with one chart entry per day of the month.
        // Today's entry is at index dayOfMonth - 1.
        detail.menuSwitch.performClick();
        assertFalse(detail.isWeekView);
        assertEquals(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.US).format(today), detail.dateView.getText().toString());
        line = detail.chart.getData();
        assertEquals(today.lengthOfMonth(), line.getDataSets().get(0).getEntryCount());
        assertEquals(3f, value(line, 0, today.getDayOfMonth() - 1), 0f);
        // On the 1st, yesterday's record belongs to the previous month, so this month holds only
        // the 3.
        assertEquals(today.getDayOfMonth() > 1 ? "4" : "3", detail.doCountView.getText().toString());

        detail.leftArrow.performClick();
        assertEquals(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.US).format(today.minusMonths(1)), detail.dateView.getText().toString());
        // The previous month holds yesterday's 1 only when today is the 1st; otherwise it holds no
        // records.
        assertEquals(today.getDayOfMonth() > 1 ? "0" : "1", detail.doCountView.getText().toString());
        detail.rightArrow.performClick();
        assertEquals(DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.US).format(today), detail.dateView.getText().toString());

        // Switching back must restore the current week, not the week containing the month being
        // viewed.
        detail.menuSwitch.performClick();
        assertTrue(detail.isWeekView);
        assertEquals(weekLabel(weekEnd), detail.dateView.getText().toString());
    }
}
