/*
 * Starts MainActivity as the launcher does, through start(), and reads the result through
 * shownTab. It checks what the first start stores in the default shared preferences and the
 * database, and that a second start leaves that state alone. It also checks that each bottom tab
 * swaps its fragment into R.id.container, that the bottom bar takes the stored skin's colours, and
 * that result code 412 is only logged. Preferences and the database persist between starts within
 * one test.
 */
package kr.co.brivitia.bokgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;
import app.stats.CalendarFragment;
import app.stats.GoalFragment;
import app.stats.SettingsFragment;
import app.stats.StatisticsFragment;
import app.stats.TimelineFragment;
import app.support.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context context;
    /**
     * This is the app's default shared preferences, the same store the activity reads and writes,
     * so writes on either side are seen by the other.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // what the manifest's FirebaseInitProvider does on a device
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both guides count as seen before any start reads these flags.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).apply();
    }

    /**
     * Each call builds a new MainActivity; idling the main looper lets work posted during its
     * start run before the caller checks anything.
     */
    private static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("kr.co.brivitia.bokgi", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Fragment shownTab(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void launcherStartSetsUpTheFirstRunAndShowsTheCalendar() {
        MainActivity activity = start();

        // Taken after start, so a run that crosses midnight between start and this line would see
        // a different date.
        String today = LocalDate.now().toString();
        // Each default below ('', -1 or true) is a value the start never stores, so a key left
        // unwritten fails its check.
        assertEquals("en", prefs.getString("lang", ""));
        assertEquals(1, prefs.getInt("skinIdx", -1));
        assertEquals(0, prefs.getInt("fontIdx", -1));
        assertEquals(3, prefs.getInt("fontSize", -1));
        assertFalse(prefs.getBoolean("offAlram", true));
        assertEquals(context.getString(R.string.alram_time), prefs.getString("alramTime", ""));
        assertEquals(context.getString(R.string.alram_msg), prefs.getString("alramMsg", ""));
        assertEquals(context.getString(R.string.app_name), prefs.getString("alramTitle", ""));
        assertEquals(today, prefs.getString("installDate", ""));
        assertEquals(today, prefs.getString("admobAdDate", ""));

        assertTrue(context.getDatabasePath("bokgi.sqlite").exists());
        // This is the icon count DatabaseCopierTest gets from the copied file, so the launcher
        // start has put that database in place.
        assertEquals(64, new RecordDbHelper(context).getAllIcons().size());

        CalendarFragment calendar = (CalendarFragment) shownTab(activity);
        // The calendar fragment is the tab shown after start, and its month button shows the
        // current month in DateFormats.monthYearFormat.
        assertEquals(app.ui.DateFormats.monthYearFormat.format(LocalDate.now()), calendar.monthButton.getText().toString());
        assertEquals(5, MainActivity.bottomNavigation.getMenu().size());
    }

    @Test
    public void secondStartKeepsTheDataAndPreferencesOfTheFirst() {
        start();
        new RecordDbHelper(context).insertDiary("2024-05-01", "", "", "", "kept", 4, -1);
        // Every value differs from what the first start stored, so a start that wrote its defaults
        // again would be caught.
        prefs.edit().putInt("skinIdx", 0).putInt("fontIdx", 2).putInt("fontSize", 1)
                .putString("installDate", "2024-01-01").putString("alramTime", "7:00 AM").apply();

        start();

        assertEquals("kept", new RecordDbHelper(context).getDiary("2024-05-01").text);
        assertEquals(0, prefs.getInt("skinIdx", -1));
        assertEquals(2, prefs.getInt("fontIdx", -1));
        assertEquals(1, prefs.getInt("fontSize", -1));
        assertEquals("2024-01-01", prefs.getString("installDate", ""));
        assertEquals("7:00 AM", prefs.getString("alramTime", ""));
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        MainActivity activity = start();
        Class<?>[] tabs = {TimelineFragment.class, GoalFragment.class, StatisticsFragment.class,
                SettingsFragment.class, CalendarFragment.class};
        // These are the menu item indexes for the classes above: items 1 to 4 first and item 0,
        // the calendar shown at start, last, so each click moves away from the fragment shown
        // before it.
        int[] order = {1, 2, 3, 4, 0};

        for (int i = 0; i < tabs.length; i++) {
            // Clicks the view that carries the menu item's id, as a touch on the bar would.
            activity.findViewById(MainActivity.bottomNavigation.getMenu().getItem(order[i]).getItemId()).performClick();
            // Idling lets the fragment transaction started by the click commit before the
            // container is read.
            shadowOf(Looper.getMainLooper()).idle();

            Fragment shown = shownTab(activity);
            assertEquals(tabs[i], shown.getClass());
            // A non-null view means the fragment got as far as creating its layout.
            assertNotNull(shown.getView());
        }
    }

    @Test
    public void bottomNavigationTakesTheSkinColours() {
        // Stored before start, so the bar is coloured from skin 3 when it is created.
        prefs.edit().putInt("skinIdx", 3).apply();

        start();

        // The background must be a ColorDrawable, or the cast fails, and its colour must equal
        // what AppUtils.getColorId gives for skin 3 and prefix tab_bg_.
        assertEquals(AppUtils.getColorId(context, 3, "tab_bg_"),
                ((ColorDrawable) MainActivity.bottomNavigation.getBackground()).getColor());
        // The icon tint's default colour must match the default colour of tab_selector_color_3.
        assertEquals(context.getResources().getColorStateList(R.drawable.tab_selector_color_3, null).getDefaultColor(),
                MainActivity.bottomNavigation.getItemIconTintList().getDefaultColor());
    }

    @Test
    public void updateFlowResult412IsOnlyLogged() {
        MainActivity activity = start();

        // Passes request code 412 with RESULT_CANCELED and no data intent; RESULT_CANCELED's value
        // is 0, which is the number the expected log line ends with.
        activity.onActivityResult(412, Activity.RESULT_CANCELED, null);

        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "Update flow failed! Result code: 0".equals(log.msg)));
        // The failure is only logged, and the activity does not finish.
        assertFalse(activity.isFinishing());
    }
}
