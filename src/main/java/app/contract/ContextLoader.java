package app.contract;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * queryInstance is CalendarFragment's purchases-updated listener, which does nothing. The SDK
 * branches of this R8 lambda group are in ContextLoader.sdk.java, outside the build.
 */
public final class ContextLoader implements PurchasesUpdatedListener {
    public static final ContextLoader queryInstance = new ContextLoader();
    public static final ContextLoader readerInstance = new ContextLoader();

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
    }
}
