/*
 * Robolectric tests for the week (AppWidget1), month (AppWidget2) and traffic (AppWidget3)
 * home-screen widgets, plus InputActivity. Widgets are created on the shadow manager. Update and
 * button broadcasts go through send(), which calls onReceive on the named provider and then idles
 * the main looper, so each widget's view can be read right after. Plus access is granted through
 * Purchases before the paid widgets draw their content, and BillingClient test state is reset
 * after every test.
 */
package kr.co.brivitia.bokgi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;
import app.support.AppUtils;
import app.ui.DateFormats;
import database.DatabaseCopier;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * The three home-screen widgets, driven by the broadcasts their host sends them. A broadcast goes
 * only to the provider it names, as on a device (Robolectric's sendBroadcast also hands an explicit
 * intent to every receiver whose filter matches the action).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAppWidgetManager.class)
public class WidgetsTest {

    private final LocalDate today = LocalDate.now();
    private Application app;
    private SharedPreferences prefs;
    private RecordDbHelper db;
    private ShadowAppWidgetManager widgets;

    /** What MainActivity does at first start. */
    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        DatabaseCopier copier = new DatabaseCopier(app, app.getResources());
        // The bundled database is copied to the "bokgi.sqlite" path before RecordDbHelper opens
        // it, and the helper's tables are created after that.
        copier.copyDatabase(app.getDatabasePath("bokgi.sqlite"));
        db = new RecordDbHelper(app);
        copier.createTables(db);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Skin 5 is the default skin, which is why the expected images end in _5.
        prefs.edit().putInt("skinIdx", 5).apply();
        // Because of the Config shadow, the manager behind this handle is a HostAppWidgetManager,
        // so updates addressed to a whole provider also reach widgets created here.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    @After
    public void tearDown() {
        BillingClient.resetForTest();
    }

    @Test
    public void weekWidgetShowsTheRecordedDaysOfTheLastSevenInTheSkinAndRefreshes() {
        // Three diary entries with value 3 are added, for today, six days ago and seven days ago.
        // Only the first two fall in the last seven days, so the counter reads 2.
        db.insertDiary(today.toString(), "", "", "", "", 3, -1);
        db.insertDiary(today.minusDays(6).toString(), "", "", "", "", 3, -1);
        db.insertDiary(today.minusDays(7).toString(), "", "", "", "", 3, -1);
        int id = widgets.createWidget(AppWidget1.class, R.layout.new_app_widget_1);

        update(AppWidget1.class, id);

        View view = widgets.getViewFor(id);
        assertEquals(app.getString(R.string.days_seq_msg) + " 2", text(view, R.id.weeknum));
        // A value of 3 in skin 5 is expected to draw face_act_3_5 in slot 3.
        assertEquals(R.mipmap.face_act_3_5, image(view, R.id.image_3));

        // After yesterday is added, a refresh must raise the count to 3 without a new update
        // broadcast.
        db.insertDiary(today.minusDays(1).toString(), "", "", "", "", 3, -1);
        send(new Intent(app, AppWidget1.class).setAction("WEEK_REFRESH_BTN"));
        assertEquals(app.getString(R.string.days_seq_msg) + " 3", text(widgets.getViewFor(id), R.id.weeknum));
    }

    @Test
    public void weekWidgetTakesTheMonthsSkinOrDarkMode() {
        int id = widgets.createWidget(AppWidget1.class, R.layout.new_app_widget_1);
        SQLiteDatabase sql = db.getWritableDatabase();
        // A CalSkin row for the current month with skin 7 must take precedence over the preference
        // skin 5, which gives face_act_1_7.
        sql.execSQL("insert or replace into CalSkin (month, skin) values (?, ?)", new Object[]{DateFormats.yearMonthFormat.format(today), 7});
        sql.close();

        update(AppWidget1.class, id);
        assertEquals(R.mipmap.face_act_1_7, image(widgets.getViewFor(id), R.id.image_1));

        // Dark mode must switch the title colour to dark_title_top on the next update.
        prefs.edit().putBoolean("darkMode", true).apply();
        update(AppWidget1.class, id);
        assertEquals(ContextCompat.getColor(app, R.color.dark_title_top),
                ((TextView) widgets.getViewFor(id).findViewById(R.id.title_question)).getCurrentTextColor());
    }

    @Test
    public void aFaceOnTheWeekWidgetOpensTodaysDiaryAndTheSavedDayShowsInTheCalendarAndWidget() {
        FirebaseApp.initializeApp(app);
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        int id = widgets.createWidget(AppWidget1.class, R.layout.new_app_widget_1);

        // The face-3 button must start MainActivity with widget_selIdx 3. MainActivity in turn
        // must open DiaryActivity for today with selIdx 3.
        send(new Intent(app, AppWidget1.class).setAction("WEEK_FACE3_BTN"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(3, main.getIntExtra("widget_selIdx", 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        idle();
        Intent diary = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), diary.getComponent().getClassName());
        assertEquals(today, diary.getSerializableExtra("date"));
        assertEquals(3, diary.getIntExtra("selIdx", 0));

        DiaryActivity editor = Robolectric.buildActivity(DiaryActivity.class, diary).setup().get();
        editor.findViewById(R.id.diary_save_btn).performClick();
        idle();
        // Robolectric does not route activity results, so the editor's result is handed to
        // MainActivity here.
        shadowOf(activity).receiveResult(diary, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        idle();

        assertEquals(3, db.getDiary(today.toString()).achieve);
        assertEquals(today.getDayOfMonth(), activity.mainFragment.faceList3.get(0).getDay());
        // No update broadcast is sent, so the new count must reach the widget through MainActivity
        // updating it after the save.
        assertEquals(app.getString(R.string.days_seq_msg) + " 1", text(widgets.getViewFor(id), R.id.weeknum));
    }

    @Test
    public void theWidgetsRedrawWhenDarkModeIsSwitchedInSettings() {
        FirebaseApp.initializeApp(app);
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        // Plus is owned so that the month widget draws in full.
        Purchases.own("bokgi_year");
        int week = widgets.createWidget(AppWidget1.class, R.layout.new_app_widget_1);
        int month = widgets.createWidget(AppWidget2.class, R.layout.new_app_widget_2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The fifth bottom tab (index 4) is the one holding dark_switch.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(4).getItemId());
        idle();

        ((CompoundButton) activity.findViewById(R.id.dark_switch)).setChecked(true);
        idle();

        int dark = ContextCompat.getColor(app, R.color.dark_title_top);
        // Flipping the switch alone must redraw both widgets in the dark title colour.
        assertEquals(dark, ((TextView) widgets.getViewFor(week).findViewById(R.id.title_question)).getCurrentTextColor());
        assertEquals(dark, ((TextView) widgets.getViewFor(month).findViewById(R.id.title_month)).getCurrentTextColor());
    }

    @Test
    public void weekWidgetFacesOpenTheAppAndTheDialogActionOpensPlus() {
        send(new Intent(app, AppWidget1.class).setAction("WEEK_FACE5_BTN"));
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(5, main.getIntExtra("widget_selIdx", 0));

        send(new Intent(app, AppWidget1.class).setAction("SHOW_DIALOG_ACTION"));
        Intent plus = shadowOf(app).getNextStartedActivity();
        assertEquals(PlusActivity.class.getName(), plus.getComponent().getClassName());
        // The receiver starts PlusActivity from the application context rather than an activity,
        // and Android needs FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((plus.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void monthWidgetShowsTheMonthGridOnlyWithPlus() {
        // An entry with value 4 is added on the 1st of the month. Without Plus the widget shows
        // only the locked message and no day cells.
        db.insertDiary(today.withDayOfMonth(1).toString(), "", "", "", "", 4, -1);
        int id = widgets.createWidget(AppWidget2.class, R.layout.new_app_widget_2);

        update(AppWidget2.class, id);
        View locked = widgets.getViewFor(id);
        assertNotNull(locked.findViewById(R.id.title_msg));
        assertNull(locked.findViewById(R.id.day1));

        Purchases.bought("bokgi_year");
        update(AppWidget2.class, id);
        View grid = widgets.getViewFor(id);
        // The grid starts on Sunday, so cell = getValue % 7 + 1. A month starting on Wednesday (3)
        // puts the 1st in cell 4, and one starting on Sunday (7) puts it in cell 1.
        int firstCell = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + 1;
        assertEquals(app.getString(R.string.day_7), text(grid, R.id.dt1));
        assertEquals(R.mipmap.c_face_act_4_5, image(grid, dayCell(firstCell)));
        // Cell 42 closes the six-by-seven grid and no month reaches it, and the cell before the
        // 1st must also be empty.
        assertEquals(R.mipmap.empty, image(grid, R.id.day42));
        if (firstCell > 1) {
            assertEquals(R.mipmap.empty, image(grid, dayCell(firstCell - 1)));
        }
    }

    @Test
    public void monthWidgetMarksTodayAndTheComingDaysAndStartsOnMondayWithDayStart() {
        // With dayStart the grid starts on Monday, so the 1st sits in cell getValue. For example,
        // a month starting on Wednesday with today the 10th puts today in cell 3 + 9 = 12.
        prefs.edit().putBoolean("dayStart", true).apply();
        Purchases.bought("bokgi_3month");
        int id = widgets.createWidget(AppWidget2.class, R.layout.new_app_widget_2);

        send(new Intent(app, AppWidget2.class).setAction("CAL_REFRESH_BTN"));

        View grid = widgets.getViewFor(id);
        int firstCell = today.withDayOfMonth(1).getDayOfWeek().getValue();
        int todayCell = firstCell + today.getDayOfMonth() - 1;
        assertEquals(app.getString(R.string.day_1), text(grid, R.id.dt1));
        assertEquals(R.mipmap.widget_today, image(grid, dayCell(todayCell)));
        // Today must show widget_today, a later day face_cannot_5 and an earlier day face_can_5.
        // The edge days are checked only when they exist within the month.
        if (today.getDayOfMonth() < DateFormats.lastDayOfMonth(today).getDayOfMonth()) {
            assertEquals(R.mipmap.face_cannot_5, image(grid, dayCell(todayCell + 1)));
        }
        if (today.getDayOfMonth() > 1) {
            assertEquals(R.mipmap.face_can_5, image(grid, dayCell(todayCell - 1)));
        }

        send(new Intent(app, AppWidget2.class).setAction("CAL_OEPN_APP"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trafficWidgetShowsTheMonthsColourSharesOnlyWithPlus() {
        // Four records are added today with second arguments 1, 2, 3 and 4, plus one from last
        // month. The expected shares of 50/25/25 out of 4 mean that the first three values count
        // toward green, yellow and red, while the record with 4 and last month's record are left
        // out of the total.
        db.insertIconRecord(today.toString(), 1, 3, 10);
        db.insertIconRecord(today.toString(), 1, 3, 11);
        db.insertIconRecord(today.toString(), 2, 7, 30);
        db.insertIconRecord(today.toString(), 3, 5, 20);
        db.insertIconRecord(today.toString(), 4, 11, 49);
        db.insertIconRecord(today.minusMonths(1).toString(), 3, 5, 20);
        int id = widgets.createWidget(AppWidget3.class, R.layout.new_app_widget_3);

        update(AppWidget3.class, id);
        assertNull(widgets.getViewFor(id).findViewById(R.id.green_text));

        Purchases.bought("plus_lifetime");
        update(AppWidget3.class, id);
        View view = widgets.getViewFor(id);
        assertEquals("50%", text(view, R.id.green_text));
        assertEquals("25%", text(view, R.id.yellow_text));
        assertEquals("25%", text(view, R.id.red_text));
        assertEquals(50, ((ProgressBar) view.findViewById(R.id.progressBarGreen)).getProgress());

        // Another record with value 3 gives red 2 of 5, which shows as 40%.
        db.insertIconRecord(today.toString(), 3, 5, 21);
        send(new Intent(app, AppWidget3.class).setAction("TRAFFIC_REFRESH_BTN"));
        assertEquals("40%", text(widgets.getViewFor(id), R.id.red_text));

        send(new Intent(app, AppWidget3.class).setAction("TRAFFIC_OEPN_APP"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void trafficWidgetWithoutRecordsShowsZeroShares() {
        // With no records, every share must read 0% rather than fail on an empty total.
        Purchases.bought("bokgi_month");
        int id = widgets.createWidget(AppWidget3.class, R.layout.new_app_widget_3);

        update(AppWidget3.class, id);

        assertEquals("0%", text(widgets.getViewFor(id), R.id.green_text));
        assertEquals("0%", text(widgets.getViewFor(id), R.id.red_text));
    }

    @Test
    public void trafficWidgetSharesAddUpToAHundredWithNoRedRecords() {
        // Three green and five yellow records give 37.5% and 62.5%. These must be shown as 38% and
        // 62% so that the total stays 100.
        for (int i = 0; i < 3; i++) {
            db.insertIconRecord(today.toString(), 1, 3, 10 + i);
        }
        for (int i = 0; i < 5; i++) {
            db.insertIconRecord(today.toString(), 2, 7, 30 + i);
        }
        Purchases.bought("plus_lifetime");
        int id = widgets.createWidget(AppWidget3.class, R.layout.new_app_widget_3);

        update(AppWidget3.class, id);

        View view = widgets.getViewFor(id);
        assertEquals("38%", text(view, R.id.green_text));
        assertEquals("62%", text(view, R.id.yellow_text));
        assertEquals("0%", text(view, R.id.red_text));
    }

    @Test
    public void theRefreshedWidgetsKeepTheirButtons() {
        Purchases.bought("bokgi_year");
        // The shadow then builds a fresh view from each update's RemoteViews. A refreshed widget
        // keeps its click handlers only if every update sets them again.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
        int month = widgets.createWidget(AppWidget2.class, R.layout.new_app_widget_2);
        int traffic = widgets.createWidget(AppWidget3.class, R.layout.new_app_widget_3);
        update(AppWidget2.class, month);
        update(AppWidget3.class, traffic);

        send(new Intent(app, AppWidget2.class).setAction("CAL_REFRESH_BTN"));
        send(new Intent(app, AppWidget3.class).setAction("TRAFFIC_REFRESH_BTN"));

        assertTrue(widgets.getViewFor(month).findViewById(R.id.cal_refresh_btn).hasOnClickListeners());
        assertTrue(widgets.getViewFor(month).findViewById(R.id.cal_box).hasOnClickListeners());
        assertTrue(widgets.getViewFor(traffic).findViewById(R.id.traffic_refresh_btn).hasOnClickListeners());
        assertTrue(widgets.getViewFor(traffic).findViewById(R.id.traffic_box).hasOnClickListeners());
    }

    @Test
    public void inputActivityReturnsTheTypedText() {
        InputActivity activity = Robolectric.buildActivity(InputActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.input_field)).setText("hello");

        // The submit button must return the typed text under "input_value" with RESULT_OK and
        // finish the activity.
        activity.findViewById(R.id.submit_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("hello", shadowOf(activity).getResultIntent().getStringExtra("input_value"));
        assertTrue(activity.isFinishing());
    }

    /**
     * This mirrors the host's update broadcast for a single widget id.
     */
    private void update(Class<?> provider, int id) {
        send(new Intent(app, provider).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }

    /** What the host does with an explicit broadcast: the named provider receives it. */
    private void send(Intent intent) {
        // The provider is created by reflection, which needs a public no-argument constructor. Any
        // reflective failure is rethrown as an AssertionError so that the test fails.
        try {
            ((BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).newInstance()).onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Idling lets any work the receiver posted finish before the view is read.
        idle();
    }

    /**
     * The resource id for a numbered grid cell is resolved through AppUtils.getDayIdRes with the
     * prefix "id_day_".
     */
    private static int dayCell(int cell) {
        return AppUtils.getDayIdRes(cell, "id_day_");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static int image(View view, int id) {
        // The shadow records the resource a drawable was created from, so images are compared by
        // their resource ids.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
