/*
 * Robolectric tests that drive the goal tab's life wheel. The goal tab is the third
 * bottom-navigation item, and it opens WheelActivity with CallType 11. The wheel's buttons open
 * WheelOneActivity forms with eight seek bars, one for current scores and one for wished scores.
 * Without Plus a save passes through the "AdDialog" reward dialog; each save writes the scores
 * that getWheelC and getWheelG read back. The form's result must be handed to the wheel with
 * receiveResult before its radar chart and top-three suggestions change. The main looper is idled
 * after each click so that posted work has run before the assertions.
 */
package kr.co.brivitia.bokgi.goal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.github.mikephil.charting.data.RadarData;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.RecordDbHelper;
import app.stats.GoalFragment;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;

@RunWith(RobolectricTestRunner.class)
public class WheelTest {

    /**
     * Default preferences the app reads; the tests set the guide flags and the language here and
     * later check admobAdDate, wheel and wheelDate.
     */
    private SharedPreferences prefs;
    /**
     * Opened on the same application as the activities, so it reads what their saves write.
     */
    private RecordDbHelper db;
    /**
     * Built in setUp, but Purchases.bought replaces it in the Plus tests, so the helpers that use
     * main work on the bought one.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The two guide flags and the English language are stored before MainActivity is built, so
        // its setup already reads them; English keeps the compared titles in one language.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        db = new RecordDbHelper(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever the activity setup posted to the main looper.
        idle();
    }

    @After
    public void tearDown() {
        // Resets billing after each test, because the Plus tests buy through Purchases.bought.
        BillingClient.resetForTest();
    }

    /**
     * Clicks and results post work to the main looper, and that work runs only when the looper is
     * idled, so this drains it before an assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resolves a string from the app's resources, used to compare texts with the titles and labels
     * the wheel shows.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Selects the third bottom-navigation item (index 2) through the static bottomNavigation and
     * returns the fragment in R.id.container; the cast fails if that item holds another fragment.
     */
    private GoalFragment openGoals() {
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(2).getItemId());
        idle();
        return (GoalFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Y value of one axis; in these tests set 0 is the current wheel and set 1 is the wished
     * wheel.
     */
    private static float value(RadarData data, int set, int index) {
        return data.getDataSets().get(set).getEntryForIndex(index).getY();
    }

    /**
     * Reads axes 0 to 7 into a list so that a whole wheel is compared in one assertEquals.
     */
    private static List<Float> values(RadarData data, int set) {
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) list.add(value(data, set, i));
        return list;
    }

    /**
     * Expected lists must hold Float, not Integer, because List.equals compares elements with
     * equals, and Integer 5 never equals Float 5.0f.
     */
    private static List<Float> floats(Integer... values) {
        List<Float> list = new ArrayList<>();
        for (int v : values) list.add((float) v);
        return list;
    }

    /** Opens the wheel form behind {@code button} and drags its eight bars to {@code scores}. */
    private WheelOneActivity scoreForm(WheelActivity wheel, View button, int... scores) {
        // The click records the started intent on the wheel's shadow, and getNextStartedActivity
        // takes that intent so the form can be built from it.
        button.performClick();
        Intent intent = shadowOf(wheel).getNextStartedActivity();
        WheelOneActivity form = Robolectric.buildActivity(WheelOneActivity.class, intent).setup().get();
        SeekBar[] bars = {form.seekBar1, form.seekBar2, form.seekBar3, form.seekBar4, form.seekBar5, form.seekBar6, form.seekBar7, form.seekBar8};
        // SeekBar.setProgress clamps to the bar's maximum, so scores above it end at the maximum
        // (see scoresStopAtNineWhereTheChartsEnd).
        for (int i = 0; i < 8; i++) bars[i].setProgress(scores[i]);
        return form;
    }

    /**
     * Clicks save, idles so the "AdDialog" fragment is attached, then clicks the given option in
     * it. With Plus no such fragment exists and the lookup returns null, so only the tests without
     * Plus use this.
     */
    private void saveWithRewardOption(WheelActivity wheel, WheelOneActivity form, int button) {
        form.saveButton.performClick();
        idle();
        DialogFragment reward = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("AdDialog");
        reward.getDialog().findViewById(button).performClick();
        idle();
    }

    /**
     * Opens the wheel from the goal fragment's button and checks that the intent carries CallType
     * 11 before building WheelActivity from it.
     */
    private WheelActivity openWheel(GoalFragment goals) {
        goals.wheelButton.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(11, intent.getIntExtra("CallType", 0));
        return Robolectric.buildActivity(WheelActivity.class, intent).setup().get();
    }

    @Test
    public void scoringTheWheelSavesTheEightAreasAndSuggestsTheWidestGaps() {
        GoalFragment goals = openGoals();
        WheelActivity wheel = openWheel(goals);
        // With nothing saved, every axis of the current set shows 1, and the suggestion box stays
        // hidden.
        assertEquals(floats(1, 1, 1, 1, 1, 1, 1, 1), values(wheel.chart.getData(), 0));
        assertEquals(View.INVISIBLE, wheel.topBox.getVisibility());
        assertFalse(wheel.top1Start.isShown());

        WheelOneActivity current = scoreForm(wheel, wheel.currBtn, 5, 5, 5, 5, 5, 5, 5, 5);
        assertEquals("5", current.areaNum1.getText().toString());
        // With the date emptied, the later check can pass only if this save writes today's date
        // into admobAdDate.
        prefs.edit().putString("admobAdDate", "").apply();
        // without Plus the reward dialog opens; the stand-in serves no ad, so the wheel is saved
        saveWithRewardOption(wheel, current, R.id.btn_ads);
        assertEquals(LocalDate.now().toString(), prefs.getString("admobAdDate", ""));
        assertTrue(current.isFinishing());
        assertEquals(Arrays.asList(5, 5, 5, 5, 5, 5, 5, 5), db.getWheelC());
        // Robolectric does not deliver results between activities by itself, so the form's result
        // intent is passed to the wheel's onActivityResult here.
        shadowOf(wheel).receiveResult(current.getIntent(), Activity.RESULT_OK, shadowOf(current).getResultIntent());
        idle();

        WheelOneActivity wished = scoreForm(wheel, wheel.wishBtn, 6, 9, 5, 8, 5, 7, 5, 5);
        // goalType 1 marks the form opened from the wish button.
        assertEquals(1, wished.goalType);
        saveWithRewardOption(wheel, wished, R.id.btn_ads);
        assertEquals(Arrays.asList(6, 9, 5, 8, 5, 7, 5, 5), db.getWheelG());
        shadowOf(wheel).receiveResult(wished.getIntent(), Activity.RESULT_OK, shadowOf(wished).getResultIntent());
        idle();

        assertEquals(floats(5, 5, 5, 5, 5, 5, 5, 5), values(wheel.chart.getData(), 0));
        assertEquals(floats(6, 9, 5, 8, 5, 7, 5, 5), values(wheel.chart.getData(), 1));
        assertEquals(View.VISIBLE, wheel.topBox.getVisibility());
        // The suggestions are ranked by wished minus current: the gaps are 1, 4, 0, 3, 0, 2, 0, 0,
        // so areas 2, 4 and 6 come first, second and third.
        assertEquals(str(R.string.goal_group_2), wheel.top1Title.getText().toString());
        assertEquals(str(R.string.goal_group_4), wheel.top2Title.getText().toString());
        assertEquals(str(R.string.goal_group_6), wheel.top3Title.getText().toString());
        assertTrue(wheel.testDateText.getText().toString().startsWith(str(R.string.wheel_last) + " "));

        // starting the second suggestion opens that area's goal group from the goal tab
        wheel.top2Start.performClick();
        assertTrue(wheel.isFinishing());
        // Forwarding the wheel's result to MainActivity makes it start GoalGroupActivity for the
        // second suggestion's area, groupIdx 4.
        shadowOf(main).receiveResult(wheel.getIntent(), Activity.RESULT_OK, shadowOf(wheel).getResultIntent());
        idle();
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(GoalGroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(4, group.getIntExtra("groupIdx", 0));
        // The goal tab's own radar chart shows the newly saved current scores as well.
        assertEquals(floats(5, 5, 5, 5, 5, 5, 5, 5), values(goals.radarChart.getData(), 0));
    }

    @Test
    public void scoresStopAtNineWhereTheChartsEnd() {
        WheelActivity wheel = openWheel(openGoals());
        WheelOneActivity form = scoreForm(wheel, wheel.currBtn, 15, 15, 15, 15, 15, 15, 15, 15);
        for (SeekBar bar : new SeekBar[] {form.seekBar1, form.seekBar2, form.seekBar3, form.seekBar4, form.seekBar5, form.seekBar6, form.seekBar7, form.seekBar8}) {
            assertEquals(9, bar.getProgress());
        }
        assertEquals("9", form.areaNum1.getText().toString());
    }

    @Test
    public void theRewardDialogsOtherOptionOpensPlusWithoutSaving() {
        WheelActivity wheel = openWheel(openGoals());
        WheelOneActivity form = scoreForm(wheel, wheel.currBtn, 3, 3, 3, 3, 3, 3, 3, 3);
        saveWithRewardOption(wheel, form, R.id.btn_plus);
        assertEquals(PlusActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertFalse(form.isFinishing());
        assertTrue(db.getWheelC().isEmpty());
    }

    @Test
    public void withPlusTheWheelIsSavedAtOnce() {
        main = Purchases.bought("bokgi_month");
        WheelActivity wheel = openWheel(openGoals());
        WheelOneActivity form = scoreForm(wheel, wheel.wishBtn, 7, 7, 7, 7, 7, 7, 7, 7);
        form.saveButton.performClick();
        idle();
        assertNull(form.getSupportFragmentManager().findFragmentByTag("AdDialog"));
        assertTrue(form.isFinishing());
        assertEquals(Arrays.asList(7, 7, 7, 7, 7, 7, 7, 7), db.getWheelG());
    }

    @Test
    public void pastWheelsAreListedNewestFirstAndShownOneByOne() {
        // An older current wheel is written straight into the table: the type 'C', a fixed time,
        // then the eight scores.
        db.getWritableDatabase().execSQL("insert into Wheel values ('C', '2020-03-01 10:00:00', 2, 2, 2, 2, 2, 2, 2, 2)");
        main = Purchases.bought("bokgi_month");
        WheelActivity wheel = openWheel(openGoals());
        WheelOneActivity form = scoreForm(wheel, wheel.currBtn, 4, 4, 4, 4, 4, 4, 4, 4);
        form.saveButton.performClick();
        // The new wheel is saved without a dialog because Plus was bought first.
        shadowOf(wheel).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());

        wheel.historyBtn.performClick();
        WheelHistoryActivity history = Robolectric.buildActivity(WheelHistoryActivity.class, shadowOf(wheel).getNextStartedActivity()).setup().get();
        RecyclerView list = history.findViewById(R.id.history_recyclerview);
        // A RecyclerView has no child rows until it is measured and laid out, so an exact 1000 by
        // 1000 box is forced here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        // The newest wheel comes first; its title starts with today's date in UTC, and the older
        // wheel is listed second with its stored time.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.title_date)).getText().toString().startsWith(LocalDate.now(org.threeten.bp.ZoneOffset.UTC).toString()));
        assertEquals("2020-03-01 10:00:00", ((TextView) list.getChildAt(1).findViewById(R.id.title_date)).getText().toString());
        // Until a row is picked, the chart shows the newest wheel.
        assertEquals(floats(4, 4, 4, 4, 4, 4, 4, 4), values(history.radarChart.getData(), 0));

        // Picking the older row swaps the chart to its scores and puts its time in the
        // selected-date label.
        list.getChildAt(1).findViewById(R.id.box_view).performClick();
        assertEquals(floats(2, 2, 2, 2, 2, 2, 2, 2), values(history.radarChart.getData(), 0));
        assertEquals(str(R.string.wheel_seldate) + " 2020-03-01 10:00:00", history.selectedDateText.getText().toString());

        // Deleting the newest row and confirming leaves one item; the stored current wheel and the
        // chart both fall back to the older scores.
        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, history.historyItems.size());
        assertEquals(Arrays.asList(2, 2, 2, 2, 2, 2, 2, 2), db.getWheelC());
        assertEquals(floats(2, 2, 2, 2, 2, 2, 2, 2), values(history.radarChart.getData(), 0));
    }

    @Test
    public void theCalendarsWheelPromptOpensTheWheel() {
        // the prompt waits for the calendar's third showing
        for (int pass = 0; pass < 2; pass++) {
            MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(1).getItemId());
            idle();
            MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(0).getItemId());
            idle();
        }
        // The prompt is a dialog fragment tagged "wheelDialog" on MainActivity.
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("wheelDialog");
        // Confirming stores the wheel flag and a non-empty wheelDate, and starts WheelActivity
        // with the same CallType 11 that the goal tab uses.
        prompt.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();
        assertTrue(prefs.getBoolean("wheel", false));
        assertFalse(prefs.getString("wheelDate", "").isEmpty());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WheelActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(11, intent.getIntExtra("CallType", 0));
    }
}
