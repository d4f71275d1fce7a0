/*
 * Robolectric tests of MainActivity's statistics tab, which show how diaries and icon records in
 * the app's database become percentages, icon rankings, sleep charts, weekday bars and weekly goal
 * rows. setUp writes preferences, builds MainActivity and seeds records for the current month's
 * first three days and one day of the previous month. Each test then opens the tab through the
 * bottom navigation and reads the StatisticsFragment's views and public fields. Tests that check
 * the locked or unlocked details write "installDate" before opening the tab, because the fragment
 * reads it when it is created. Every click or navigation is followed by idle() so queued
 * main-thread work has run before the asserts.
 */
package app.stats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.github.mikephil.charting.data.CombinedData;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

import app.db.RecordDbHelper;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTabTest {

    private SharedPreferences prefs;
    private RecordDbHelper db;
    private MainActivity main;
    /**
     * First day of the current month; every seeded date is derived from it. plusDays(2) always
     * stays inside the month, and minusDays(3) always falls in the previous month.
     */
    private final LocalDate first = LocalDate.now().withDayOfMonth(1);

    @Before
    public void setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The two guide flags are written as already seen, and the language is set to "en" so the
        // English labels asserted below ("Sunny", "Lunch") are the ones shown.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        // Opened on the application context; rows inserted here are the ones the fragment loads
        // once the tab is opened.
        db = new RecordDbHelper(RuntimeEnvironment.getApplication());
        // setup() runs the activity through create, start and resume; idle() then lets the work
        // that posts finish.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // the month's first three days: two happy days and a sad one; icons 1 Sunny, 2 Cloudy
        // (weather, block 1) and 7 Breakfast, 8 Lunch (meals, block 2)
        diary(first, 5, "11:00 PM", "07:00 AM", "08:00", 2);
        // icon() arguments are colour, block and icon id. Colour 1 counts as green, 2 as yellow
        // and 3 as red, so this month's five icons give 3 green, 1 yellow and 1 red.
        icon(first, 1, 1, 1);
        icon(first, 2, 2, 7);
        diary(first.plusDays(1), 5, "11:00 PM", "06:00 AM", "07:00", 1);
        icon(first.plusDays(1), 1, 1, 1);
        icon(first.plusDays(1), 3, 2, 8);
        // Empty sleep fields and quality -1 mean no night is recorded, so this day gets a 0-hour
        // bar and no bubble.
        diary(first.plusDays(2), 2, "", "", "", -1);
        icon(first.plusDays(2), 1, 1, 2);
        // last month: Sunny once
        diary(first.minusDays(3), 4, "", "", "", -1);
        // This Sunny icon is the only one outside the current month; it counts only as the
        // baseline for the month-over-month change.
        icon(first.minusDays(3), 1, 1, 1);
    }

    @After
    public void tearDown() {
        // Resets the test billing state, so a product owned through Purchases.own in one test does
        // not unlock the next one.
        BillingClient.resetForTest();
    }

    /**
     * The diary text is always empty because these tests read only the numbers.
     */
    private void diary(LocalDate date, int achieve, String sleepStart, String sleepEnd, String sleepTime, int quality) {
        db.insertDiary(date.toString(), sleepStart, sleepEnd, sleepTime, "", achieve, quality);
    }

    private void icon(LocalDate date, int color, int block, int iconId) {
        db.insertIconRecord(date.toString(), color, block, iconId);
    }

    /**
     * Runs every task queued on the main looper. Fragment transactions, dialogs and list updates
     * are posted, so asserts made before this call would see the old state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Selects the fourth navigation item (index 3) and returns whatever fragment then sits in
     * R.id.container; the cast fails if the statistics fragment did not replace it.
     */
    private StatisticsFragment openStatistics() {
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(3).getItemId());
        idle();
        return (StatisticsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String text(StatisticsFragment stats, int id) {
        return ((TextView) stats.rootView.findViewById(id)).getText().toString();
    }

    /**
     * The views that cover the detail panels. They are GONE during the trial or after a purchase
     * and VISIBLE when locked.
     */
    private static int[] overlays() {
        return new int[]{R.id.act_traffic_hide, R.id.traffic_act_hide, R.id.achieve_act_hide, R.id.achieve_mood_hide, R.id.days_achieve_hide, R.id.sleep_graph_hide};
    }

    /**
     * DayOfWeek.getValue() runs from 1 for Monday to 7 for Sunday, so daysBarOne is Monday; for a
     * Sunday, 7 - 1 = 6 selects daysBarSeven.
     */
    private static LinearLayout weekdayBar(StatisticsFragment stats, LocalDate day) {
        LinearLayout[] bars = {stats.daysBarOne, stats.daysBarTwo, stats.daysBarThree, stats.daysBarFour, stats.daysBarFive, stats.daysBarSix, stats.daysBarSeven};
        return bars[day.getDayOfWeek().getValue() - 1];
    }

    /**
     * Full month name, a comma and the four-digit year, in US English, matching the label on
     * goalButton.
     */
    private static String monthTitle(LocalDate date) {
        return DateTimeFormatter.ofPattern("MMMM, yyyy", Locale.US).format(date);
    }

    @Test
    public void theTabShowsTheMonthsStatisticsAndWithinTheTrialItsDetails() {
        prefs.edit().putString("installDate", LocalDate.now().toString()).apply();
        StatisticsFragment stats = openStatistics();

        assertEquals(monthTitle(first), stats.goalButton.getText().toString());
        // moods: 2 of 3 days at 5, 1 at 2
        assertEquals("67%", text(stats, R.id.achieve_text5));
        assertEquals("33%", text(stats, R.id.achieve_text2));
        assertEquals("0%", text(stats, R.id.achieve_text1));
        // icons of the month, most used first, with the change against last month
        assertEquals("Sunny", text(stats, R.id.icon_text_1));
        assertEquals("2", text(stats, R.id.icon_cnt_1));
        // The change is this month's count minus last month's: 2 Sunny days now against 1 before
        // gives 1.
        assertEquals("1", text(stats, R.id.icon_updown_1));
        assertEquals("Cloudy", text(stats, R.id.icon_text_2));
        assertEquals("1", text(stats, R.id.icon_cnt_2));
        // traffic light: 3 green, 1 yellow, 1 red icon
        assertEquals("60%", text(stats, R.id.traffic_green));
        assertEquals("20%", text(stats, R.id.traffic_yellow));
        assertEquals("20%", text(stats, R.id.traffic_red));
        // sleep: hours per day of the month, averages of the recorded nights
        CombinedData chart = stats.chart.getData();
        // The bar data holds one entry per day of the month, with days that have no record at 0.
        assertEquals(first.lengthOfMonth(), chart.getBarData().getDataSets().get(0).getEntryCount());
        assertEquals(8f, chart.getBarData().getDataSets().get(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(7f, chart.getBarData().getDataSets().get(0).getEntryForIndex(1).getY(), 0.001f);
        assertEquals(0f, chart.getBarData().getDataSets().get(0).getEntryForIndex(2).getY(), 0.001f);
        // Only the two nights with sleep times become bubbles.
        assertEquals(2, chart.getBubbleData().getDataSets().get(0).getEntryCount());
        // The average covers recorded nights only: (8 + 7) / 2 = 7.5 hours, written as 7:30.
        assertEquals("7:30", text(stats, R.id.sleep_time3));
        assertEquals("8 h", stats.chart.getAxisLeft().getValueFormatter().getAxisLabel(8f, stats.chart.getAxisLeft()));
        // weekday averages: a full bar for a day at 5, two fifths for the day at 2
        assertEquals(stats.barMaxHeight, weekdayBar(stats, first).getLayoutParams().height);
        assertEquals((int) (2 / 5f * stats.barMaxHeight), weekdayBar(stats, first.plusDays(2)).getLayoutParams().height);
        for (int id : overlays()) assertEquals(View.GONE, stats.rootView.findViewById(id).getVisibility());

        // the sad face's icons
        stats.achieveActButtonTwo.performClick();
        assertEquals(2, stats.faceType);
        assertEquals("Cloudy", text(stats, R.id.achieve_act_text_1));
        assertEquals("1", text(stats, R.id.achieve_act_cnt_1));
        // the red light's icons
        stats.trafficRedButton.performClick();
        assertEquals(3, stats.colorSelected);
        assertEquals("Lunch", text(stats, R.id.traffic_act_text_1));
        assertEquals("1", text(stats, R.id.traffic_act_cnt_1));
    }

    @Test
    public void sleepAveragesCarryMinutesIntoTheHourOnTheTwelveHourClock() {
        // bedtimes 11:00 PM twice, 2:50 AM and 3:50 AM average 1:10 AM; wake times 7:00, 6:00,
        // 6:50 and 7:50 AM average 6:55 AM
        diary(first.plusDays(3), 4, "02:50 AM", "06:50 AM", "04:00", 3);
        diary(first.plusDays(4), 4, "03:50 AM", "07:50 AM", "04:00", 3);
        StatisticsFragment stats = openStatistics();

        assertEquals("1:10AM", text(stats, R.id.sleep_time1));
        assertEquals("6:55AM", text(stats, R.id.sleep_time2));
    }

    @Test
    public void outsideTheTrialTheDetailsStayLocked() {
        // An install date 30 days back counts as outside the trial in this test.
        prefs.edit().putString("installDate", LocalDate.now().minusDays(30).toString()).apply();
        StatisticsFragment stats = openStatistics();
        for (int id : overlays()) assertEquals(View.VISIBLE, stats.rootView.findViewById(id).getVisibility());
        // The summary percentages are still shown while the detail panels are locked.
        assertEquals("60%", text(stats, R.id.traffic_green));

        stats.achieveActButtonTwo.performClick();
        stats.trafficRedButton.performClick();
        // While locked, the face and light buttons leave the defaults in place (face 5, light 1),
        // so the list still shows the green light's top icon.
        assertEquals(5, stats.faceType);
        assertEquals(1, stats.colorSelected);
        assertEquals("Sunny", text(stats, R.id.traffic_act_text_1));

        // a purchase on the Plus screen lifts the lock
        Purchases.own("bokgi_half");
        Robolectric.buildActivity(PlusActivity.class).setup().get().purHalfButton.performClick();
        idle();
        assertTrue(prefs.getBoolean("purHalf", false));
        // Leaving the tab and reopening it creates a new fragment, which reads the purchase state
        // again.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(2).getItemId());
        idle();
        stats = openStatistics();
        for (int id : overlays()) assertEquals(View.GONE, stats.rootView.findViewById(id).getVisibility());
        stats.trafficRedButton.performClick();
        assertEquals(3, stats.colorSelected);
    }

    @Test
    public void theFilterShowsOneBlocksIcons() {
        prefs.edit().putString("installDate", LocalDate.now().toString()).apply();
        StatisticsFragment stats = openStatistics();
        // The block label opens the filter dialog, which is added to the parent fragment manager
        // under the tag "filterDialog".
        stats.activityBlockText.performClick();
        idle();
        DialogFragment filter = (DialogFragment) stats.getParentFragmentManager().findFragmentByTag("filterDialog");
        RecyclerView blocks = filter.getView().findViewById(R.id.filter_recycleview);
        // The dialog's list gets an exact size and a layout pass so that it creates and binds its
        // rows; without this, getChildAt would return null.
        blocks.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        blocks.layout(0, 0, 1000, 3000);
        // row 0 is "all"; the meals block follows the weather block
        int mealsRow = 1 + stats.achieveItems.indexOf(stats.achieveItems.stream().filter(b -> b.blockId == 2).findFirst().get());
        blocks.getChildAt(mealsRow).findViewById(R.id.filter_box).performClick();
        filter.getView().findViewById(R.id.save_btn).performClick();
        idle();

        assertEquals(2, stats.currentBlockId);
        assertEquals(str(R.string.basic_block2), stats.activityBlockText.getText().toString());
        assertEquals("Breakfast", text(stats, R.id.icon_text_1));
        assertEquals("Lunch", text(stats, R.id.icon_text_2));
        // Only two meal icons were recorded, so the third slot falls back to the placeholder
        // title.
        assertEquals(str(R.string.icon_title), text(stats, R.id.icon_text_3));
    }

    @Test
    public void pagingMovesTheMonth() {
        prefs.edit().putString("installDate", LocalDate.now().toString()).apply();
        StatisticsFragment stats = openStatistics();
        LocalDate previous = first.minusMonths(1);

        stats.goalButton.performClick();
        idle();
        // The month picker is shown under the tag "YearMonthPickerTest".
        DialogFragment picker = (DialogFragment) stats.getParentFragmentManager().findFragmentByTag("YearMonthPickerTest");
        ((NumberPicker) picker.getDialog().findViewById(R.id.picker_year)).setValue(previous.getYear());
        ((NumberPicker) picker.getDialog().findViewById(R.id.picker_month)).setValue(previous.getMonthValue());
        picker.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertEquals(monthTitle(previous), stats.goalButton.getText().toString());
        // Last month holds one diary at mood 4 and one green Sunny icon, so each share is 100%.
        assertEquals("100%", text(stats, R.id.achieve_text4));
        assertEquals("Sunny", text(stats, R.id.icon_text_1));
        assertEquals("1", text(stats, R.id.icon_cnt_1));
        assertEquals("100%", text(stats, R.id.traffic_green));

        // a swipe to the left shows the next month again
        View anchor = stats.dayLabel2;
        // The gesture runs at the vertical middle of dayLabel2 and moves 250 pixels to the left,
        // from x 300 to x 50, over 40 ms. A leftward swipe moves to the following month.
        float y = anchor.getTop() + anchor.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        stats.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        stats.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 180, y, 0));
        stats.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, y, 0));
        idle();
        assertEquals(monthTitle(first), stats.goalButton.getText().toString());
        assertEquals("67%", text(stats, R.id.achieve_text5));
    }

    @Test
    public void theWeeksGoalsShowTheirChecks() {
        prefs.edit().putString("installDate", LocalDate.now().toString()).apply();
        StatisticsFragment stats = openStatistics();
        // With no active goals, the list holds a single empty-state item.
        assertEquals(1, stats.adapterItems.size());
        assertTrue(stats.adapterItems.get(0) instanceof model.EmptyListItem);

        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), kr.co.brivitia.bokgi.goal.GoalOneActivity.class)
                .putExtra("CallType", 10).putExtra("groupIdx", 1).putExtra("basicName", "Run").putExtra("isEdit", false);
        Robolectric.buildActivity(kr.co.brivitia.bokgi.goal.GoalOneActivity.class, intent).setup().get().saveBtn.performClick();
        int gid = db.getActiveGoals().get(0).id;
        // Marks the new goal as done today, so today's column becomes the one checked flag.
        db.insertGoalRecord(LocalDate.now().toString(), gid, 1, 1);
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(2).getItemId());
        idle();
        stats = openStatistics();

        assertEquals(2, stats.adapterItems.size());
        model.BasicGoal row = (model.BasicGoal) stats.adapterItems.get(1);
        assertEquals("Run", row.title);
        // getValue() % 7 turns Sunday into 0 and keeps Monday to Saturday at 1 to 6, so the
        // columns start on Sunday. On a Wednesday (3), the week ends 6 - 3 = 3 days later, on
        // Saturday.
        int todayColumn = LocalDate.now().getDayOfWeek().getValue() % 7;
        for (int i = 0; i < 7; i++) assertEquals(i == todayColumn, row.flags.get(i));
        LocalDate weekEnd = LocalDate.now().plusDays(6 - todayColumn);
        DateTimeFormatter md = DateTimeFormatter.ofPattern("M/d", Locale.US);
        // The title is the goal label followed by the Sunday-to-Saturday range, each day written
        // as month/day.
        assertEquals(str(R.string.goal_title) + " " + md.format(weekEnd.minusDays(6)) + "~" + md.format(weekEnd), stats.goalText.getText().toString());
    }
}
