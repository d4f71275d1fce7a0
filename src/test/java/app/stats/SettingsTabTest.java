/*
 * Robolectric tests that open the main activity's fifth bottom-navigation tab, click its controls
 * and then check the stored preferences, the scheduled alarms, the posted notification and the
 * intents it starts. Each test starts from the default shared preferences seeded in setUp and ends
 * with the billing client reset in tearDown. Screens the tab starts are read from the activity's
 * shadow and built from that same intent. Their result is then handed back through returnResult,
 * so the tab's result handler runs as on a device. The helpers run the main looper after each
 * action, so posted work and fragment changes land before the asserts.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.support.AppUtils;
import app.ui.ReviewDialog;
import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.common.AlarmReceiver;
import kr.co.brivitia.bokgi.common.DeviceBootReceiver;
import kr.co.brivitia.bokgi.settings.FaqActivity;
import kr.co.brivitia.bokgi.settings.FontActivity;
import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.SkinActivity;
import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

/** The settings tab (5th tab of MainActivity) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {

    /**
     * The Robolectric application; each test reads resources, system services and broadcasts
     * through it.
     */
    private Application app;
    /**
     * The default shared preferences, which hold the keys the app reads for settings and for the
     * PIN.
     */
    private SharedPreferences prefs;

    /**
     * Runs before each test with fresh preferences. It marks both guides as seen so startMain
     * doesn't open the guide screen, and sets the language to English so strings and pages match
     * the English resources.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Firebase is set up here so that app code which uses it at start-up can run.
        FirebaseApp.initializeApp(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        // Grants the notification and exact-alarm permissions, so code that checks them before
        // posting or scheduling sees them granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.SCHEDULE_EXACT_ALARM);
    }

    /**
     * Resets the billing client's test state after each test, so a product owned in one test, as
     * in the plus status test, isn't carried into the next.
     */
    @After
    public void tearDown() {
        BillingClient.resetForTest();
    }

    /**
     * Runs every task queued on the main looper. Clicks, dialogs and fragment transactions post
     * work there, and asserts made before this call would see the old state.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the activity through create, start, resume and visible, then idles so the first
     * fragment and any screen started at launch, such as the lock or guide screen, are in place.
     */
    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Selects the menu item at index 4, which is the fifth tab, and returns the fragment now in
     * the container. bottomNavigation is a static field, so it acts on whichever activity last set
     * it; every test calls this right after startMain.
     */
    private static SettingsFragment openSettings(MainActivity main) {
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(4).getItemId());
        idle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Clicks a view in the tab's root layout by id and idles, so dialogs and started activities
     * can be inspected next.
     */
    private static void click(SettingsFragment settings, int id) {
        settings.rootView.findViewById(id).performClick();
        idle();
    }

    /**
     * Presses one keypad button per character without idling. For example, '3' - '0' = 3 picks
     * R.id.num3. A character that isn't a digit would index outside the ten keys.
     */
    private static void enterPin(PasswordActivity pin, String digits) {
        int[] keys = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};
        for (char c : digits.toCharArray()) {
            pin.findViewById(keys[c - '0']).performClick();
        }
    }

    /**
     * Looks up the string in the application's current resources, so it follows the language set
     * in setUp.
     */
    private String text(int resId) {
        return app.getString(resId);
    }

    /** Hands a finished screen's result back to the activity that started it. */
    private static void returnResult(Activity caller, Intent started, Activity finished) {
        // Takes the code and data the finished screen set with setResult and delivers them to the
        // caller as an activity result, keyed to the intent that started it.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * Turning the switch on starts the PIN screen with CallType 5. The first four digits bring up
     * the confirm prompt, and the same four digits again finish it with lock and password stored.
     * After the result returns the switch reads on, and the next launch asks for the PIN with
     * CallType -999 and no close button.
     */
    @Test
    public void pinSetFromTheTabLocksTheNextStart() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        click(settings, R.id.password_switch);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("CallType", 0));
        PasswordActivity pin = Robolectric.buildActivity(PasswordActivity.class, started).setup().get();
        enterPin(pin, "1023");
        assertEquals(text(R.string.lock_onemore), pin.descView.getText().toString());
        enterPin(pin, "1023");
        assertTrue(pin.isFinishing());
        assertTrue(prefs.getBoolean("lock", false));
        assertEquals("1023", prefs.getString("password", ""));
        returnResult(main, started, pin);
        // The switch turns on only after the result comes back, because it reflects what the PIN
        // screen saved.
        assertTrue(settings.passwordSwitch.isChecked());

        // A second launch reads the saved lock flag and starts the PIN screen at once, before any
        // tab is chosen.
        MainActivity next = startMain();
        Intent asked = shadowOf(next).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(-999, asked.getIntExtra("CallType", 0));
        PasswordActivity lockScreen = Robolectric.buildActivity(PasswordActivity.class, asked).setup().get();
        assertEquals(View.GONE, lockScreen.findViewById(R.id.password_close_btn).getVisibility());
        enterPin(lockScreen, "1023");
        assertTrue(lockScreen.isFinishing());
        // The lock screen reports RESULT_OK after a correct PIN, which the main activity can use
        // to let the user in.
        assertEquals(Activity.RESULT_OK, shadowOf(lockScreen).getResultCode());
    }

    /**
     * With lock and a PIN already stored, a wrong PIN leaves the lock screen open, shows the
     * wrong-PIN text and clears the entry, which firstDigit -1 shows. Switching off from the tab
     * then clears the lock flag and sets the PIN to empty without starting any screen.
     */
    @Test
    public void wrongPinKeepsTheLockScreenAndSwitchingOffClearsLockAndPin() {
        prefs.edit().putBoolean("lock", true).putString("password", "4321").apply();
        MainActivity main = startMain();
        Intent asked = shadowOf(main).getNextStartedActivity();
        PasswordActivity lockScreen = Robolectric.buildActivity(PasswordActivity.class, asked).setup().get();
        enterPin(lockScreen, "1234");
        assertFalse(lockScreen.isFinishing());
        assertEquals(text(R.string.lock_wrong), lockScreen.descView.getText().toString());
        assertEquals(-1, lockScreen.firstDigit);

        SettingsFragment settings = openSettings(main);
        assertTrue(settings.passwordSwitch.isChecked());
        click(settings, R.id.password_switch);
        assertFalse(settings.passwordSwitch.isChecked());
        assertFalse(prefs.getBoolean("lock", true));
        assertEquals("", prefs.getString("password", null));
        // Turning the lock off needs no PIN screen, so no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A mismatched confirmation (1111, then 2222) neither finishes nor sets the lock. A digit
     * followed by back leaves the entry empty again, firstDigit -1, and the first entry is kept:
     * typing 1111 now confirms it and saves it as the password.
     */
    @Test
    public void pinConfirmationMustMatchTheFirstEntry() {
        Intent intent = new Intent(app, PasswordActivity.class).putExtra("CallType", 5);
        PasswordActivity pin = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();
        enterPin(pin, "1111");
        enterPin(pin, "2222");
        assertFalse(pin.isFinishing());
        assertFalse(prefs.getBoolean("lock", false));
        pin.findViewById(R.id.num1).performClick();
        pin.findViewById(R.id.back).performClick();
        assertEquals(-1, pin.firstDigit);
        enterPin(pin, "1111");
        assertTrue(pin.isFinishing());
        assertEquals("1111", prefs.getString("password", ""));
    }

    /**
     * With guidePlus false, launch starts the guide. Page p shows title p and progress (p + 1) *
     * 20, so 20 on the first page and 100 on the fifth. Five presses of next finish it with
     * RESULT_OK and guidePlus stored.
     */
    @Test
    public void firstStartShowsTheFivePageGuideAndFinishingItWritesGuidePlus() {
        prefs.edit().putBoolean("guidePlus", false).apply();
        MainActivity main = startMain();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, started).setup().get();
        int[] titles = {R.string.guide_title_0, R.string.guide_title_1, R.string.guide_title_2, R.string.guide_title_3, R.string.guide_title_4};
        for (int page = 0; page < 5; page++) {
            assertEquals(text(titles[page]), guide.titleView.getText().toString());
            assertEquals((page + 1) * 20, guide.progressBar.getProgress());
            // Only the first page shows the terms view.
            assertEquals(page == 0, guide.findViewById(R.id.terms).isShown()); // the terms go with the first page
            guide.nextButton.performClick();
        }
        // The fifth press of next, on the last page, is what finishes the guide.
        assertTrue(guide.isFinishing());
        assertTrue(prefs.getBoolean("guidePlus", false));
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
    }

    /**
     * The guide is built with no intent here. Skip stays hidden on the first page and shows after
     * one next, and pressing it finishes the guide and stores guidePlus just as the last page
     * does.
     */
    @Test
    public void guideSkipAlsoWritesGuidePlus() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(View.GONE, guide.skipButton.getVisibility());
        guide.nextButton.performClick();
        assertEquals(View.VISIBLE, guide.skipButton.getVisibility());
        guide.skipButton.performClick();
        assertTrue(guide.isFinishing());
        assertTrue(prefs.getBoolean("guidePlus", false));
    }

    /**
     * Checks the full reminder path. Picking 21:05 stores and shows it in 12-hour form and
     * schedules the alarm then. A typed message is stored. Firing the alarm posts notification
     * 1234 with the stored title and message, and schedules the next one for the same time the
     * next day.
     */
    @Test
    public void dailyReminderTimeAndMessageArmTheAlarmThatPostsTheNotification() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The reminder is on by default, since offAlram is false, and the boot receiver starts
        // enabled so the alarm can be set up again after a restart.
        assertFalse(prefs.getBoolean("offAlram", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, DeviceBootReceiver.class)));

        click(settings, R.id.alram_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens at 22 when no time is stored.
        assertEquals(22, shadowOf(picker).getHourOfDay());
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // 21:05 becomes "09:05 PM": hour 21 - 12 = 9, padded to two digits, with the PM mark.
        assertEquals("09:05 PM", prefs.getString("alramTime", ""));
        assertEquals("09:05 PM", settings.alarmTimeButton.getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));

        click(settings, R.id.alram_msg_btn);
        AlertDialog messageDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message dialog's custom view is the EditText itself, so the cast holds for this
        // layout.
        EditText input = (EditText) shadowOf(messageDialog).getView();
        input.setText("Write today's diary");
        messageDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Write today's diary", prefs.getString("alramMsg", ""));

        // The JVM's clock can't be moved: a zone whose wall clock reads a quarter second past 21:05 now
        // delivers the alarm as a device does, just after its time.
        Calendar rang = Calendar.getInstance();
        // rang becomes today's date at 21:05:00.250 in the current zone, and rang - now is how far
        // that lies from the present, which is negative if it's already past 21:05.
        long now = rang.getTimeInMillis();
        rang.set(Calendar.HOUR_OF_DAY, 21);
        rang.set(Calendar.MINUTE, 5);
        rang.set(Calendar.SECOND, 0);
        rang.set(Calendar.MILLISECOND, 250);
        TimeZone zone = TimeZone.getDefault();
        // Adding that gap to the current offset gives a fixed-offset zone in which the present
        // reads 21:05:00.250. For example, 14:00 at +9 h gives a gap of 7 h 5 m 0.25 s, so the new
        // offset is about +16 h 5 m. SimpleTimeZone with no rules has no daylight saving to move
        // it.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(now) + (int) (rang.getTimeInMillis() - now), "rang"));
        // tomorrow is taken in the shifted zone, so it is the day after the one on which the alarm
        // rings.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        try {
            shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
            idle();
            // the reminder that rang arms the next one at the same time on the next day
            at = Calendar.getInstance();
            at.setTimeInMillis(shadowOf(alarms).peekNextScheduledAlarm().getTriggerAtMs());
        } finally {
            // The default zone is restored even if firing throws, so later tests keep the real
            // zone. at and tomorrow keep the zone they were made in, so the asserts below still
            // read wall-clock fields in the shifted zone.
            TimeZone.setDefault(zone);
        }
        assertEquals(tomorrow.get(Calendar.DATE), at.get(Calendar.DATE));
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1234 is the notification id the alarm receiver posts under.
        Notification posted = shadowOf(notifications).getNotification(1234);
        assertNotNull(posted);
        assertEquals("Bokgi Daily Channel", notifications.getNotificationChannel(posted.getChannelId()).getName().toString());
        assertEquals(prefs.getString("alramTitle", null), posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Write today's diary", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        // The receiver also stores when it will next ring, in the "daily alarm" preferences file,
        // which the boot receiver reads back. More than 23 hours ahead means it moved to the next
        // day and not to a time later today.
        long next = app.getSharedPreferences("daily alarm", Context.MODE_PRIVATE).getLong("nextNotifyTime", 0);
        assertTrue(next > System.currentTimeMillis() + 23 * 60 * 60 * 1000L);
    }

    /**
     * Noon is the case where 12-hour formatting and a 24-hour picker can disagree. Picking 12:30
     * must read "12:30 PM", schedule hour 12 and reopen the picker at 12, not 0.
     */
    @Test
    public void aReminderAtNoonReadsPmRingsAtNoonAndReopensAtNoon() {
        SettingsFragment settings = openSettings(startMain());
        click(settings, R.id.alram_time);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("12:30 PM", settings.alarmTimeButton.getText().toString());
        Calendar at = Calendar.getInstance();
        // peekNextScheduledAlarm returns the one alarm now pending, so this reads the time just
        // set.
        at.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(12, at.get(Calendar.HOUR_OF_DAY));
        click(settings, R.id.alram_time);
        assertEquals(12, shadowOf((TimePickerDialog) ShadowDialog.getLatestDialog()).getHourOfDay());
    }

    /**
     * The reminder is armed at launch. Turning the switch off sets offAlram, hides the time and
     * message buttons, leaves no alarm scheduled and disables the boot receiver, so a restart
     * won't arm it again.
     */
    @Test
    public void switchingTheReminderOffCancelsTheAlarmAndTheBootReceiver() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
        click(settings, R.id.alram_switch);
        assertTrue(prefs.getBoolean("offAlram", false));
        assertEquals(View.GONE, settings.alarmTimeButton.getVisibility());
        assertEquals(View.GONE, settings.rootView.findViewById(R.id.alram_msg_btn).getVisibility());
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, DeviceBootReceiver.class)));
    }

    /**
     * Stores a next time an hour ahead and sends the boot broadcast straight to the receiver. It
     * must schedule a daily repeating alarm at exactly that time, whose intent goes to
     * AlarmReceiver.
     */
    @Test
    public void bootRearmsTheDailyAlarmAtTheStoredNextTime() {
        long next = System.currentTimeMillis() + 60 * 60 * 1000L;
        app.getSharedPreferences("daily alarm", Context.MODE_PRIVATE).edit().putLong("nextNotifyTime", next).apply();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, DeviceBootReceiver.class));
        idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(next, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    /**
     * The skin button starts the skin screen with CallType 3 and the current index. With nothing
     * stored the current index is 1, and skins 2 and 16 are hidden with no purchases. Choosing
     * skin 0 and saving stores it. Once the result returns, the tab shows skin 0's name and the
     * title colour AppUtils gives for index 0 and prefix "title_top_".
     */
    @Test
    public void skinChosenInSkinActivityIsStoredAndRecoloursTheTab() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        click(settings, R.id.skin_btn);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SkinActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("CallType", 0));
        assertEquals(1, started.getIntExtra("skinIdx", -1));
        SkinActivity skins = Robolectric.buildActivity(SkinActivity.class, started).setup().get();
        assertEquals(View.GONE, skins.skinBox2.getVisibility());
        assertEquals(View.GONE, skins.skinBox16.getVisibility());
        skins.skinBox0.performClick();
        skins.findViewById(R.id.skin_save_btn).performClick();
        assertTrue(skins.isFinishing());
        assertEquals(0, prefs.getInt("skinIdx", -1));
        // The tab updates only in its result handler, so the fields below stay on the old skin
        // until this call.
        returnResult(main, started, skins);
        assertEquals(0, settings.skinIdx);
        assertEquals(text(R.string.skin_name_0), settings.skinButton.getText().toString());
        assertEquals(AppUtils.getColorId(app, 0, "title_top_"), settings.settingsTitle.getCurrentTextColor());
    }

    /**
     * After two products are marked bought, skins 2, 9 and 10 are shown and 3 stays hidden.
     * Picking 2 and then closing finishes without saving, so skinIdx stays 1.
     */
    @Test
    public void boughtSkinsAreListedAndCloseLeavesTheSkinUnchanged() {
        prefs.edit().putInt("skinIdx", 1).apply();
        Purchases.bought("hiphop_chick", "heart");
        Intent intent = new Intent(app, SkinActivity.class).putExtra("CallType", 3).putExtra("skinIdx", 1);
        SkinActivity skins = Robolectric.buildActivity(SkinActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, skins.skinBox2.getVisibility());
        assertEquals(View.VISIBLE, skins.skinBox9.getVisibility());
        assertEquals(View.VISIBLE, skins.skinBox10.getVisibility());
        assertEquals(View.GONE, skins.skinBox3.getVisibility());
        skins.skinBox2.performClick();
        skins.findViewById(R.id.skin_close_btn).performClick();
        assertTrue(skins.isFinishing());
        assertEquals(1, prefs.getInt("skinIdx", -1));
    }

    /**
     * The font button starts the font screen with CallType 4 and a list of 22 fonts. Choosing font
     * 2 marks it checked. The seek bar caps at 6, so 10 is clamped. Saving stores index 2 and size
     * 5, and the returned result puts font 2's short name on the tab.
     */
    @Test
    public void fontAndSizeChosenInFontActivityAreStoredAndShownOnTheTab() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        click(settings, R.id.font_btn);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FontActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("CallType", 0));
        FontActivity fonts = Robolectric.buildActivity(FontActivity.class, started).setup().get();
        RecyclerView list = fonts.findViewById(R.id.font_recyclerview);
        assertEquals(22, list.getAdapter().getItemCount());
        // The list only creates rows after measure and layout. A 20000-pixel height makes room for
        // position 2's row so it can be found and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, fonts.getFontIdx);
        assertTrue(fonts.aFIList.get(2).checked);
        SeekBar size = fonts.findViewById(R.id.font_seek);
        size.setProgress(10);
        assertEquals(6, size.getProgress()); // sizes 0..6 around the default 3
        size.setProgress(5);
        fonts.findViewById(R.id.font_save_btn).performClick();
        assertTrue(fonts.isFinishing());
        assertEquals(2, prefs.getInt("fontIdx", -1));
        assertEquals(5, prefs.getInt("fontSize", -1));
        returnResult(main, started, fonts);
        assertEquals(text(R.string.font_name_short_2), settings.fontButton.getText().toString());
    }

    /**
     * Each control writes its own key. Dark mode also sends an APPWIDGET_UPDATE broadcast to each
     * of the three widget classes and gives the title its dark colour. Item 1 of the week dialog
     * stores dayStart and shows Monday, and item 1 of the language dialog stores "ko".
     */
    @Test
    public void darkModeHapticsWeekStartAndLanguageWriteTheirPreferences() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        // Broadcasts from start-up are cleared, so only those sent after the dark switch are
        // counted below.
        shadowOf(app).clearBroadcastIntents();

        click(settings, R.id.dark_switch);
        assertTrue(prefs.getBoolean("darkMode", false));
        List<String> updated = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())) {
                updated.add(sent.getComponent().getClassName());
            }
        }
        assertTrue(updated.contains(AppWidget1.class.getName()));
        assertTrue(updated.contains(AppWidget2.class.getName()));
        assertTrue(updated.contains(AppWidget3.class.getName()));
        assertEquals(app.getColor(R.color.dark_title_top), settings.settingsTitle.getCurrentTextColor());

        click(settings, R.id.haptick_switch);
        assertTrue(prefs.getBoolean("offHaptick", false));

        click(settings, R.id.startweek_btn);
        // Clicking an item in the list dialog runs its click listener, as a tap would.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertTrue(prefs.getBoolean("dayStart", false));
        assertEquals(text(R.string.set_day_mon), settings.startWeekButton.getText().toString());

        click(settings, R.id.lang_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("ko", prefs.getString("lang", ""));
        assertEquals(text(R.string.lang_ko), settings.langButton.getText().toString());
    }

    /**
     * Rate asks for the in-app review flow, which fails without a network and starts nothing. Back
     * from the first tab then shows the review dialog, whose go button opens the store page with
     * ACTION_VIEW and stores reviewDone.
     */
    @Test
    public void rateAsksForTheInAppReviewWhichFailsOfflineAndBackPressOffersTheStorePage() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        click(settings, R.id.rate_btn);
        assertNull(shadowOf(main).getNextStartedActivity());

        // The dialog is looked up under the "reviewDialog" tag after back is pressed from the
        // first tab.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(0).getItemId());
        idle();
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        ReviewDialog review = (ReviewDialog) main.getSupportFragmentManager().findFragmentByTag("reviewDialog");
        assertNotNull(review);
        review.getDialog().findViewById(R.id.btn_go).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(prefs.getBoolean("reviewDone", false));
    }

    /**
     * Checks the version label, the FAQ screen with its five questions and answers, the four page
     * buttons with the English pages, and the two mail buttons. Their subject holds the app
     * version, OS release, manufacturer and model.
     */
    @Test
    public void helpFaqLinksMailAndVersion() {
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        assertEquals("1.0.0", ((TextView) settings.rootView.findViewById(R.id.appversion_txt)).getText().toString());

        click(settings, R.id.faq_btn);
        Intent faq = shadowOf(main).getNextStartedActivity();
        assertEquals(FaqActivity.class.getName(), faq.getComponent().getClassName());
        FaqActivity faqs = Robolectric.buildActivity(FaqActivity.class, faq).setup().get();
        assertEquals(5, faqs.adapter.getItemCount());
        assertEquals(text(R.string.faq_q1), faqs.faqItems.get(0).title);
        assertEquals(text(R.string.faq_a5), faqs.faqItems.get(4).desc);
        // a tap on the first question's arrow opens its answer, as a tap on the row does
        RecyclerView questions = faqs.findViewById(R.id.faq_recyclerview);
        // The FAQ list is laid out so its rows exist and have positions to touch.
        questions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        questions.layout(0, 0, 1080, 2000);
        View row = questions.getChildAt(0), arrow = row.findViewById(R.id.faq_btn);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The arrow's left and top are relative to its parent, so one pixel in lands inside it
            // when it sits directly in the row. Down then up at that point makes a tap.
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, arrow.getLeft() + 1, arrow.getTop() + 1, 0));
        }
        idle();
        assertTrue(faqs.faqItems.get(0).expanded);

        assertEquals("https://homepage.example/", viewed(main, settings, R.id.guide_btn));
        assertEquals("https://docs.example/terms-en", viewed(main, settings, R.id.terms_btn));
        assertEquals("https://docs.example/privacy-en", viewed(main, settings, R.id.privacy_btn));
        assertEquals("https://m.site.naver.com/1ieGx", viewed(main, settings, R.id.settings_insta_btn));

        click(settings, R.id.sendmail_btn);
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        // The subject is passed as the assert message, so a failure prints the text that was
        // actually built.
        assertTrue(subject, subject.startsWith(text(R.string.mail_title) + " (1.0.0, " + Build.VERSION.RELEASE + ", "));
        assertTrue(subject, subject.endsWith(Build.MANUFACTURER + ", " + Build.MODEL + ")"));

        click(settings, R.id.senddesign_btn);
        Intent design = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, design.getAction());
        assertTrue(design.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(text(R.string.mail_design) + " (1.0.0, "));
    }

    /**
     * With the language set to "ko" before launch, the guide, terms and privacy buttons open the
     * Korean pages.
     */
    @Test
    public void koreanLinksOpenTheKoreanPages() {
        prefs.edit().putString("lang", "ko").apply();
        MainActivity main = startMain();
        SettingsFragment settings = openSettings(main);
        assertEquals("https://m.site.naver.com/1ieBA", viewed(main, settings, R.id.guide_btn));
        assertEquals("https://docs.example/terms-ko", viewed(main, settings, R.id.terms_btn));
        assertEquals("https://docs.example/privacy-ko", viewed(main, settings, R.id.privacy_btn));
    }

    /**
     * The install date sets the trial. Installed two days ago, it shows an end date five days from
     * now, seven days after install. At seven days it shows the not-subscribed text, and with the
     * subscription owned it shows the subscribed text. A new main activity is started each time so
     * the changed state is read.
     */
    @Test
    public void plusStatusShowsTrialEndSubscriptionOrNeither() {
        prefs.edit().putString("installDate", LocalDate.now().minusDays(2).toString()).apply();
        MainActivity main = startMain();
        assertEquals(LocalDate.now().plusDays(5) + text(R.string.free_date_info), plusStatus(openSettings(main)));

        prefs.edit().putString("installDate", LocalDate.now().minusDays(7).toString()).apply();
        assertEquals(text(R.string.inapp_subnot), plusStatus(openSettings(startMain())));

        // Marks the subscription product as owned for this test; tearDown resets it.
        BillingClient.ownForTest("bokgi_half", BillingClient.ProductType.SUBS);
        assertEquals(text(R.string.inapp_sub), plusStatus(openSettings(startMain())));
    }

    /**
     * Reads the plus status label on the given tab.
     */
    private static String plusStatus(SettingsFragment settings) {
        return ((TextView) settings.rootView.findViewById(R.id.plus_status)).getText().toString();
    }

    /**
     * Clicks the button, checks it started an ACTION_VIEW intent and returns that intent's data,
     * which is the page it opens.
     */
    private static String viewed(MainActivity main, SettingsFragment settings, int id) {
        click(settings, id);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        return page.getDataString();
    }
}
