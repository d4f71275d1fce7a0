package kr.co.brivitia.bokgi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;

import java.util.Arrays;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests reach a paid state the way the program does: the billing stand-in owns the products and the
 * program's start-up purchase sync records them. A test that owns products calls
 * BillingClient.resetForTest after it.
 */
public final class Purchases {

    private Purchases() {
    }

    /** The stand-in owns the products from now on; the program's next start records them. */
    public static void own(String... productIds) {
        for (String id : productIds) {
            boolean sub = Arrays.asList("bokgi_year", "bokgi_month", "bokgi_sale_year", "bokgi_half", "bokgi_3month").contains(id);
            BillingClient.ownForTest(id, sub ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP);
        }
    }

    /**
     * Owns the products, then opens the program, whose purchase sync records them. A buyer has been
     * in the program before, so its guides count as seen.
     */
    public static MainActivity bought(String... productIds) {
        own(productIds);
        Application app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app); // what the manifest's FirebaseInitProvider does on a device
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
