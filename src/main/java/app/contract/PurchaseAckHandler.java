/*
 * Handles Play Billing callbacks for two screens through one target: purchase updates from the
 * store screen are acknowledged, and a purchases query from the calendar screen sets the sale-year
 * subscription flag. Each callback casts target to the type it expects, so an instance must be
 * built with the matching object.
 */
package app.contract;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;
import java.util.Objects;

import app.stats.CalendarFragment;
import app.ui.DebugLog;
import app.ui.Prefs;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import store.AcknowledgeCallback;

/**
 * App billing callbacks merged by R8. The SDK branches are in PurchaseAckHandler.sdk.java, outside
 * the build.
 */
public final class PurchaseAckHandler implements PurchasesResponseListener, PurchasesUpdatedListener {
    public final Object target;

    public PurchaseAckHandler(Object target) {
        this.target = target;
    }

    // Acknowledges every purchased but not yet acknowledged item.
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        StoreActivity storeActivity = (StoreActivity) this.target;
        Objects.requireNonNull(storeActivity);
        // Response code 0 is OK; on any other code, or when no list is given, nothing is
        // acknowledged.
        if (billingResult.getResponseCode() != 0 || list == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) list) {
            // State 1 is PURCHASED; pending purchases and ones already acknowledged are skipped.
            if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                String token = purchase.getPurchaseToken();
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgePurchaseParams.Builder acknowledgeParams = AcknowledgePurchaseParams.newBuilder();
                acknowledgeParams.setPurchaseToken(token);
                // Acknowledgement is asynchronous; AcknowledgeCallback gets the activity and this
                // purchase for the result.
                storeActivity.billingClient.acknowledgePurchase(acknowledgeParams.build(), new AcknowledgeCallback(storeActivity, purchase));
            }
        }
    }

    // Stores whether the sale year subscription is among the queried purchases.
    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        CalendarFragment mainCalendarFragment = (CalendarFragment) this.target;
        Objects.requireNonNull(mainCalendarFragment);
        Log.d("", "구매된 세일 구독~~~!!");
        // found stays false unless a purchased entry names the product; for example, one purchased
        // bokgi_sale_year entry writes true and skips the false write below.
        boolean found = false;
        for (Purchase purchase : (List<Purchase>) list) {
            Log.d("", "구매 세일 구독??======>" + purchase);
            // The product is matched by substring in the purchase's raw JSON, not by a product ID
            // field.
            if (purchase.getPurchaseState() == 1 && purchase.getOriginalJson().contains("bokgi_sale_year")) {
                Prefs.putBoolean(mainCalendarFragment.prefs, "purSaleYear", true);
                found = true;
            }
        }
        if (!found) {
            Log.d("", "구매 세일 구독 취소!!");
            Prefs.putBoolean(mainCalendarFragment.prefs, "purSaleYear", false);
        }
        DebugLog.logBooleanPref(mainCalendarFragment.prefs, "purSaleYear", false, new StringBuilder("구매 세일 구독 purSaleYear==>"), "");
    }
}
