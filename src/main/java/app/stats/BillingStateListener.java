/*
 * Reacts to the billing connection's lifecycle for one CalendarFragment. When setup finishes with
 * response code 0, it queries purchases through the fragment's billingClient once for product type
 * inapp and five times for subs. Each query gets its own callback object, built around the same
 * fragment. When the service disconnects, it starts a new connection, so the whole set of queries
 * runs again once setup succeeds. Results arrive asynchronously, and the code sets no order among
 * the six callbacks.
 */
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
        // Code 0 is the billing library's OK response. Any other code runs no query, and this
        // method schedules no retry.
        if (billingResult.getResponseCode() == 0) {
            CalendarFragment fragment = owner;
            Objects.requireNonNull(fragment);
            QueryPurchasesParams.Builder params = QueryPurchasesParams.newBuilder();
            params.setProductType("inapp");
            // This is the only inapp query. The five below all ask for subs and differ only in the
            // callback that receives the list.
            fragment.billingClient.queryPurchasesAsync(params.build(), new TaskCallback(fragment, 5));

            QueryPurchasesParams.Builder params2 = QueryPurchasesParams.newBuilder();
            params2.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(params2.build(), new PurchaseSyncHandler(fragment));

            QueryPurchasesParams.Builder params3 = QueryPurchasesParams.newBuilder();
            params3.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(params3.build(), new PurchaseAckHandler(fragment));

            QueryPurchasesParams.Builder params4 = QueryPurchasesParams.newBuilder();
            params4.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(params4.build(), new TypedCallbackDispatcher(fragment, 4));

            QueryPurchasesParams.Builder params5 = QueryPurchasesParams.newBuilder();
            params5.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(params5.build(), new PurchaseQueryCallback(fragment, 6));

            QueryPurchasesParams.Builder params6 = QueryPurchasesParams.newBuilder();
            params6.setProductType("subs");
            fragment.billingClient.queryPurchasesAsync(params6.build(), new PurchaseRefreshCallback(fragment, 3));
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
