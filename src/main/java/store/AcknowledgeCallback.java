package store;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Answer to the acknowledgement PurchaseAckHandler requests for a store purchase.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final StoreActivity activity;
    public final Purchase purchase;

    public AcknowledgeCallback(StoreActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The recovered code has no body for this callback.
    }
}
