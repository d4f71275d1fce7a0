/*
 * Robolectric tests of MainActivity's start-up on the calendar tab: which screen or dialog each
 * preference state brings up (guide, info dialog, PIN screen, notice, wheel), the topic
 * subscriptions, the sync of owned purchases into preference flags, and the back-press sequence.
 * Each test writes preferences first, then starts MainActivity from a launcher intent and idles
 * the main looper, so posted fragment transactions and dialogs exist before the asserts. Setting
 * guidePlus and guideInfo to true keeps the first-run guide and info dialog away in the tests that
 * check something else.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PasswordActivity;

/** What the calendar tab does when the program starts, and the back press. */
@RunWith(RobolectricTestRunner.class)
public class CalendarStartupTest {

    private Context context;
    private SharedPreferences prefs;

    /**
     * Clears and reinitialises Firebase for every test, so MainActivity finds a default app under
     * the Robolectric application context.
     */
    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Drops the purchases registered with ownForTest, so the next test starts owning nothing.
     */
    @After
    public void tearDown() {
        BillingClient.resetForTest();
    }

    /**
     * setup() drives the activity through create, start and resume; idling the main looper then
     * runs the work posted during start-up.
     */
    private static MainActivity start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("kr.co.brivitia.bokgi", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Leaves the calendar tab for the timeline and comes back: the calendar's next pass. */
    private static void backToCalendar(MainActivity activity) {
        // Menu item 1, then item 0, each click followed by an idle so its fragment replacement is
        // committed before the next click.
        for (int tab : new int[] {1, 0}) {
            activity.findViewById(MainActivity.bottomNavigation.getMenu().getItem(tab).getItemId()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean shown(MainActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * With no preferences set, GuideActivity is the one activity started and the InfoDialog is
     * shown on top; the second getNextStartedActivity returning null proves nothing else was
     * started.
     */
    @Test
    public void firstRunOpensTheGuideAndTheInfoDialog() {
        MainActivity activity = start();

        assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity, "InfoDialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void lockOpensThePinScreenAtStart() {
        // The lock preference makes start-up open PasswordActivity with CallType -999 instead of
        // the InfoDialog.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putBoolean("lock", true).apply();

        MainActivity activity = start();

        Intent pin = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(-999, pin.getIntExtra("CallType", 0));
        assertFalse(shown(activity, "InfoDialog"));
    }

    /**
     * With lang ko, the notice dialog is absent on the first calendar pass and shown on the
     * second, which backToCalendar reaches.
     */
    @Test
    public void noticeShowsOnTheSecondPassInKoreanOnly() {
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "ko").apply();
        MainActivity activity = start();
        assertFalse(shown(activity, "noticeDialog"));

        backToCalendar(activity);

        assertTrue(shown(activity, "noticeDialog"));
    }

    @Test
    public void wheelShowsFromTheThirdPass() {
        // With lang en, the second pass shows neither the notice nor the wheel; the wheel first
        // appears on the third pass.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        MainActivity activity = start();

        backToCalendar(activity);
        assertFalse(shown(activity, "noticeDialog"));
        assertFalse(shown(activity, "wheelDialog"));

        backToCalendar(activity);
        assertTrue(shown(activity, "wheelDialog"));
    }

    @Test
    public void topicSubscriptionFollowsTheLanguage() {
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "ko").apply();

        start();

        // offline, firebase-messaging keeps the operations queued
        String queue = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
                .getString("topic_operation_queue", "");
        // For lang ko, the queued operations must subscribe to the ko topic, unsubscribe from the
        // en one, and hold no subscription to en.
        assertTrue(queue, queue.contains("S!bokgi_ko"));
        assertTrue(queue, queue.contains("U!bokgi_en"));
        assertFalse(queue, queue.contains("S!bokgi_en"));
    }

    @Test
    public void purchaseSyncWritesWhatIsOwned() {
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).apply();
        // The first start owns only the monthly subscription and records purMonth.
        BillingClient.ownForTest("bokgi_month", "subs");
        start();
        assertTrue(prefs.getBoolean("purMonth", false));
        BillingClient.resetForTest(); // the month lapsed
        BillingClient.ownForTest("bokgi_year", "subs");
        BillingClient.ownForTest("bokgi_3month", "subs");
        BillingClient.ownForTest("heart", "inapp");

        start();

        assertTrue(prefs.getBoolean("purYear", false));
        assertTrue(prefs.getBoolean("pur3Month", false));
        assertTrue(prefs.getBoolean("purHeart", false));
        // The default of true makes these checks pass only if the sync wrote false explicitly:
        // purMonth because the month is no longer owned, and purHalf because it never was.
        assertFalse(prefs.getBoolean("purMonth", true));
        assertFalse(prefs.getBoolean("purHalf", true));
    }

    @Test
    public void skinNoLongerOwnedFallsBackToSkinOne() {
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).apply();
        BillingClient.ownForTest("money_dragon", "inapp");
        start();
        assertTrue(prefs.getBoolean("purDragon", false));
        // skinIdx 3 is chosen while money_dragon is owned; after the refund, the next start clears
        // purDragon and resets skinIdx to 1.
        prefs.edit().putInt("skinIdx", 3).apply();
        BillingClient.resetForTest(); // refunded

        start();

        assertFalse(prefs.getBoolean("purDragon", true));
        assertEquals(1, prefs.getInt("skinIdx", -1));
    }

    @Test
    public void backPressShowsTheReviewDialogThenASecondPressFinishes() {
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).apply();
        MainActivity activity = start();

        // The first back press shows reviewDialog and keeps the activity alive; the second press
        // finishes it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, "reviewDialog"));
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressAfterTheReviewShowsTheExitToast() {
        // With reviewDone set, the first back press shows the close_app toast instead of the
        // review dialog and does not finish the activity.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putBoolean("reviewDone", true).apply();
        MainActivity activity = start();

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(context.getString(R.string.close_app), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(activity, "reviewDialog"));
        assertFalse(activity.isFinishing());
    }
}
