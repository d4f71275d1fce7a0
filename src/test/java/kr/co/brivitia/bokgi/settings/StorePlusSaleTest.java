/*
 * Drives the Store, Plus and Sale screens through Robolectric and checks which purchase flags each
 * buy writes to the default SharedPreferences, and how other screens react to them. The
 * BillingClient test hooks mark a product as owned before a click, so each buy can be checked both
 * before and after ownership. Every test builds real activities, clicks views and then drains the
 * main looper before asserting. Startup sync, diary saving and the calendar's handling of the sale
 * result are checked against the same preferences.
 */
package kr.co.brivitia.bokgi.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;
import app.stats.CalendarFragment;
import app.stats.SettingsFragment;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;

/** Store (skins), Plus and sale screens, bought through the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StorePlusSaleTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Marks both guides as seen, forces English and puts the install date 30 days back; the
        // diary test depends on this date to take its unpaid path.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en")
                .putString("installDate", LocalDate.now().minusDays(30).toString()).apply();
    }

    @After
    public void tearDown() {
        // Clears the owned products so ownership set in one test does not leak into the next.
        BillingClient.resetForTest();
    }

    private static void idle() {
        // Runs every task posted to the main looper, so click handlers and fragment transactions
        // finish before the asserts read state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static SettingsFragment openSettings(MainActivity main) {
        // Menu item index 4 is the fifth bottom-navigation item, the one that shows
        // SettingsFragment in the container.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(4).getItemId());
        idle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Clicks the view of the settings tab and returns the screen it starts. */
    private static Intent startedFromSettings(int id) {
        MainActivity main = startMain();
        openSettings(main).rootView.findViewById(id).performClick();
        idle();
        // Returns null if the click started no activity, and the callers' getComponent() would
        // then throw.
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private String purchased() {
        return app.getString(R.string.inapp_purchsed);
    }

    @Test
    public void storeBuyEndsUnpaidUnlessOwnedAndThenUnlocksTheSkin() {
        Intent intent = startedFromSettings(R.id.store_btn);
        assertEquals(StoreActivity.class.getName(), intent.getComponent().getClassName());
        StoreActivity store = open(StoreActivity.class, intent);
        // The label is kept so the test can check that an unpaid click leaves the button text
        // unchanged.
        String label = store.hippopButton.getText().toString();

        click(store.hippopButton);
        assertFalse(prefs.getBoolean("purHippop", false));
        assertEquals(label, store.hippopButton.getText().toString());

        // The flag must stay false until the product is owned; after ownership, the same click
        // writes purHippop and swaps the label to the purchased string.
        BillingClient.ownForTest("hiphop_chick", BillingClient.ProductType.INAPP);
        click(store.hippopButton);
        assertTrue(prefs.getBoolean("purHippop", false));
        assertEquals(purchased(), store.hippopButton.getText().toString());

        // Once purHippop is set, SkinActivity opened with CallType 3 shows skinBox2.
        SkinActivity skins = open(SkinActivity.class, new Intent(app, SkinActivity.class).putExtra("CallType", 3));
        assertEquals(View.VISIBLE, skins.skinBox2.getVisibility());
    }

    @Test
    public void everyBuyButtonBuysItsOwnProduct() {
        // Each row pairs a product id with the preference flag it should set, in the same order as
        // the buttons array below.
        String[][] items = {
                {"hiphop_chick", "purHippop"}, {"money_dragon", "purDragon"}, {"puppy", "purDog"}, {"hamster", "purHam"},
                {"yellow_cat", "purYellowCat"}, {"relaxed_cat", "purRelaxedCat"}, {"shiba", "purShiba"}, {"heart", "purHeart"},
                {"star", "purStar"}, {"balloon", "purBalloon"}, {"christmas", "purChristmas"}, {"rabbit", "purRabbit"}};
        StoreActivity store = open(StoreActivity.class, new Intent(app, StoreActivity.class));
        Button[] buttons = {store.hippopButton, store.dragonButton, store.dogButton, store.hamButton, store.yellowCatButton,
                store.relaxedCatButton, store.shibaButton, store.heartButton, store.starButton, store.balloonButton,
                store.christmasButton, store.rabbitButton};
        for (int i = 0; i < items.length; i++) {
            BillingClient.ownForTest(items[i][0], BillingClient.ProductType.INAPP);
            click(buttons[i]);
            for (int j = 0; j < items.length; j++) {
                // Ownership builds up as the loop runs. At i = 2 (puppy), purHippop, purDragon and
                // purDog must be true and the other nine false, which proves each button writes
                // only its own flag.
                assertEquals(items[i][0] + " bought, " + items[j][1], j <= i, prefs.getBoolean(items[j][1], false));
            }
            assertEquals(purchased(), buttons[i].getText().toString());
        }
        SkinActivity skins = open(SkinActivity.class, new Intent(app, SkinActivity.class));
        // After all twelve buys, the last skin box is visible.
        assertEquals(View.VISIBLE, skins.skinBox16.getVisibility());
    }

    @Test
    public void previewShowsTheSkinImageAndCloseReturns() {
        StoreActivity store = open(StoreActivity.class, new Intent(app, StoreActivity.class));
        View overlay = store.findViewById(R.id.store_preview);
        assertEquals(View.GONE, overlay.getVisibility());
        click(store.findViewById(R.id.store_preview_2));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // With lang set to en, tapping the second preview loads the English image for skin 2 into
        // the overlay.
        assertEquals(R.mipmap.preview_en_2, shadowOf(((ImageView) store.findViewById(R.id.preview_img)).getDrawable()).getCreatedFromResId());
        click(store.findViewById(R.id.store_close_btn));
        assertTrue(store.isFinishing());
    }

    @Test
    public void startUpSyncKeepsOwnedSkinsAndClearsTheOthersFallingBackToSkinOne() {
        // The first startup must turn these owned products into true flags before the refund is
        // simulated.
        Purchases.own("hiphop_chick", "rabbit", "plus_lifetime");
        startMain();
        assertTrue(prefs.getBoolean("purRabbit", false) && prefs.getBoolean("purLifetime", false));
        // Selects skin 16, which the second startup should find no longer owned.
        prefs.edit().putInt("skinIdx", 16).apply();
        BillingClient.resetForTest(); // rabbit and lifetime refunded
        BillingClient.ownForTest("hiphop_chick", BillingClient.ProductType.INAPP);
        BillingClient.ownForTest("star", BillingClient.ProductType.INAPP);
        // The second startup sync sets flags for owned products and clears the rest, so purRabbit
        // and purLifetime default to true only if the sync removed them.
        startMain();
        assertTrue(prefs.getBoolean("purHippop", false));
        assertTrue(prefs.getBoolean("purStar", false));
        assertFalse(prefs.getBoolean("purRabbit", true));
        assertFalse(prefs.getBoolean("purLifetime", true));
        // The selected skin is no longer owned, so the sync resets skinIdx to 1.
        assertEquals(1, prefs.getInt("skinIdx", -1));
    }

    @Test
    public void plusListsThePlansAndABoughtPlanIsStoredAndShownOnTheTab() {
        Intent intent = startedFromSettings(R.id.plus_btn);
        assertEquals(PlusActivity.class.getName(), intent.getComponent().getClassName());
        PlusActivity plus = open(PlusActivity.class, intent);
        // Every plan button shows the price the billing client reports, "$1.00" here.
        assertEquals("$1.00", plus.purMonthButton.getText().toString());
        assertEquals("$1.00", plus.purLifetimeButton.getText().toString());

        click(plus.purMonthButton);
        assertFalse(prefs.getBoolean("purMonth", false));

        BillingClient.ownForTest("bokgi_month", BillingClient.ProductType.SUBS);
        click(plus.purMonthButton);
        assertTrue(prefs.getBoolean("purMonth", false));
        assertEquals(purchased(), plus.purMonthButton.getText().toString());

        SettingsFragment settings = openSettings(startMain());
        // After a subscription is bought, the settings tab's plus_status shows the subscription
        // string.
        assertEquals(app.getString(R.string.inapp_sub),
                ((TextView) settings.rootView.findViewById(R.id.plus_status)).getText().toString());
    }

    @Test
    public void everyPlanButtonWritesItsFlag() {
        String[][] plans = {{"plus_lifetime", "inapp", "purLifetime"}, {"bokgi_year", "subs", "purYear"},
                {"bokgi_3month", "subs", "pur3Month"}, {"bokgi_half", "subs", "purHalf"}};
        PlusActivity plus = open(PlusActivity.class, new Intent(app, PlusActivity.class));
        Button[] buttons = {plus.purLifetimeButton, plus.purYearButton, plus.pur3MonthButton, plus.purHalfButton};
        for (int i = 0; i < plans.length; i++) {
            // The product type is passed as the raw strings "inapp" and "subs", the values of the
            // ProductType constants.
            BillingClient.ownForTest(plans[i][0], plans[i][1]);
            click(buttons[i]);
            assertTrue(plans[i][2], prefs.getBoolean(plans[i][2], false));
            assertEquals(purchased(), buttons[i].getText().toString());
        }
        // Buying the other four plans must not write purMonth or purTest.
        assertFalse(prefs.getBoolean("purMonth", false));
        assertFalse(prefs.getBoolean("purTest", false));
    }

    @Test
    public void boughtPlansKeepThePurchasedLabelAndTermsAndPrivacyOpenTheirPages() {
        // A sale-year purchase alone is enough for PlusActivity to mark the year button as
        // purchased, while the half-year button keeps its price.
        Purchases.bought("bokgi_sale_year");
        PlusActivity plus = open(PlusActivity.class, new Intent(app, PlusActivity.class));
        assertEquals(purchased(), plus.purYearButton.getText().toString());
        assertEquals("$1.00", plus.purHalfButton.getText().toString());
        click(plus.termsView);
        // Terms and privacy each start a view intent whose data is the English page, because lang
        // is en.
        assertEquals("https://docs.example/terms-en", shadowOf(plus).getNextStartedActivity().getDataString());
        click(plus.privacyView);
        assertEquals("https://docs.example/privacy-en", shadowOf(plus).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBoughtPlanLetsTheDiaryBeSavedAfterTheTrial() {
        startMain();
        // CallType 7 with today's date and selIdx 3 opens the diary for writing a new entry.
        Intent write = new Intent(app, DiaryActivity.class)
                .putExtra("date", LocalDate.now()).putExtra("selIdx", 3).putExtra("CallType", 7);
        DiaryActivity unpaid = open(DiaryActivity.class, write);
        click(unpaid.findViewById(R.id.diary_save_btn));
        // Without a plan, saving shows AdDialog and writes no diary row for today.
        assertNotNull(unpaid.getSupportFragmentManager().findFragmentByTag("AdDialog"));
        assertNull(new RecordDbHelper(app).getDiary(LocalDate.now().toString()));

        BillingClient.ownForTest("bokgi_year", BillingClient.ProductType.SUBS);
        PlusActivity plus = open(PlusActivity.class, new Intent(app, PlusActivity.class));
        click(plus.purYearButton);
        // The year plan bought through PlusActivity sets purYear, and the same write intent then
        // saves without the dialog.
        assertTrue(prefs.getBoolean("purYear", false));

        DiaryActivity paid = open(DiaryActivity.class, write);
        click(paid.findViewById(R.id.diary_save_btn));
        assertNull(paid.getSupportFragmentManager().findFragmentByTag("AdDialog"));
        assertNotNull(new RecordDbHelper(app).getDiary(LocalDate.now().toString()));
    }

    @Test
    public void saleListsItsOffersCountsDownAndItsPurchaseWritesPurSaleYear() throws InterruptedException {
        SaleActivity sale = open(SaleActivity.class, new Intent(app, SaleActivity.class));
        try {
            assertEquals("$1.00", sale.yearButton.getText().toString());
            assertEquals("$1.00", sale.monthButton.getText().toString());
            assertEquals("$1.00", sale.lifeButton.getText().toString());
            // The countdown text is filled in off the main thread, so the loop polls up to 100
            // times at 20 ms (about two seconds), draining the looper each time, until the text is
            // set.
            for (int i = 0; i < 100 && sale.saleTime.getText().length() == 0; i++) {
                Thread.sleep(20);
                idle();
            }
            // The countdown must read as hours, minutes and seconds, such as 05:12:09.
            assertTrue(sale.saleTime.getText().toString(), sale.saleTime.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

            // A click before ownership writes nothing; oneYearButton, a different view from
            // yearButton, then writes purSaleYear and leaves purYear untouched.
            click(sale.yearButton);
            assertFalse(prefs.getBoolean("purSaleYear", false));
            BillingClient.ownForTest("bokgi_sale_year", BillingClient.ProductType.SUBS);
            click(sale.oneYearButton);
            assertTrue(prefs.getBoolean("purSaleYear", false));
            assertFalse(prefs.getBoolean("purYear", false));
        } finally {
            // Cancels the countdown even when an assert fails, so the task does not outlive the
            // test.
            sale.countdownTask.cancel(true);
        }
    }

    @Test
    public void saleCancelReturnsCallType23WhichTheCalendarAnswersWithItsCountdown() {
        MainActivity main = startMain();
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Starts the sale screen through the calendar's own launcher, so the result is routed back
        // to CalendarFragment.
        calendar.activityLauncher.launch(new Intent(app, SaleActivity.class));
        // Robolectric records the started intent instead of running it, and the same intent is
        // later used to deliver the result.
        Intent started = shadowOf(main).getNextStartedActivity();
        SaleActivity sale = open(SaleActivity.class, started);
        click(sale.closeButton);
        assertTrue(sale.isFinishing());
        // Closing the sale screen cancels its countdown and returns CallType 23.
        assertTrue(sale.countdownTask.isCancelled());
        assertEquals(23, shadowOf(sale).getResultIntent().getIntExtra("CallType", 0));
        // The calendar has no countdown of its own until it receives that result.
        assertNull(calendar.countdownTask);
        // Delivering the sale's result code and intent to the main activity makes the calendar
        // start its countdown, which is cancelled at the end so it does not keep running.
        shadowOf(main).receiveResult(started, shadowOf(sale).getResultCode(), shadowOf(sale).getResultIntent());
        idle();
        assertNotNull(calendar.countdownTask);
        calendar.countdownTask.cancel(true);
    }
}
