package app.stats;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Objects;

import app.callbacks.PurchaseRefreshCallback;
import app.contract.PurchaseAckHandler;
import app.contract.PurchaseSyncHandler;
import app.contract.TaskCallback;
import app.tasks.TypedCallbackDispatcher;
import cache.PurchaseQueryCallback;

/**
 * Callback tied to one CalendarFragment. Every query it starts reports to that fragment.
 */
public class BillingStateListener implements BillingClientStateListener {

    public final CalendarFragment owner;

    public BillingStateListener(CalendarFragment mainCalendarFragment) {
        this.owner = mainCalendarFragment;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only result code 0 starts the queries. Any other code leaves everything unchanged.
        if (billingResult.getResponseCode() == 0) {
            CalendarFragment fragment = owner;
            Objects.requireNonNull(fragment);
            // Each query builds its own parameters, so no builder is shared between calls.
            QueryPurchasesParams.Builder handler = QueryPurchasesParams.newBuilder();
            // The first query uses "inapp". The five below all use "subs" and differ only in the
            // callback they pass.
            handler.setProductType("inapp");
            fragment.billingClient.queryPurchasesAsync(handler.build(), new TaskCallback(fragment, 5));

            QueryPurchasesParams.Builder handler2 = QueryPurchasesParams.newBuilder();
            handler2.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(handler2.build(), new PurchaseSyncHandler(fragment));

            QueryPurchasesParams.Builder handler3 = QueryPurchasesParams.newBuilder();
            handler3.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(handler3.build(), new PurchaseAckHandler(fragment));

            QueryPurchasesParams.Builder handler4 = QueryPurchasesParams.newBuilder();
            handler4.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(handler4.build(), new TypedCallbackDispatcher(fragment, 4));

            QueryPurchasesParams.Builder handler5 = QueryPurchasesParams.newBuilder();
            handler5.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(handler5.build(), new PurchaseQueryCallback(fragment, 6));

            QueryPurchasesParams.Builder handler6 = QueryPurchasesParams.newBuilder();
            handler6.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(handler6.build(), new PurchaseRefreshCallback(fragment, 3));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        CalendarFragment fragment = owner;
        // Hands a new listener of this class to billingClient.startConnection, so a later
        // onBillingSetupFinished with code 0 runs all six queries again.
        fragment.billingClient.startConnection(new BillingStateListener(fragment));
    }

}
