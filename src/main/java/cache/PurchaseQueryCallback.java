/*
 * Updates the pur3Month flag in fragment.prefs from a purchases query. The flag becomes true when
 * any purchased entry's JSON contains bokgi_3month and false otherwise, and the stored value is
 * then logged.
 */
package cache;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import app.stats.CalendarFragment;
import app.ui.Prefs;

/**
 * Start-up "subs" query of BillingStateListener (kind 6): keeps pur3Month in step with the
 * bokgi_3month subscription, the same way PurchaseSyncHandler does for purYear.
 */
public final class PurchaseQueryCallback implements PurchasesResponseListener {
    public final CalendarFragment fragment;
    public final int kind;

    public PurchaseQueryCallback(CalendarFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        boolean found = false;
        for (Purchase purchase : list) {
            // A pending bokgi_3month purchase, or a purchased other product, leaves found false,
            // and each further match writes true again.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getOriginalJson().contains("bokgi_3month")) {
                Prefs.putBoolean(fragment.prefs, "pur3Month", true);
                found = true;
            }
        }
        // An empty list skips the loop, so the flag ends false.
        if (!found) {
            Prefs.putBoolean(fragment.prefs, "pur3Month", false);
        }
        Log.d("", "pur3Month==>" + fragment.prefs.getBoolean("pur3Month", false));
    }
}
