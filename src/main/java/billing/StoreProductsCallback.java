package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Receives the details of the twelve store products that StoreBillingListener queries.
 */
public final class StoreProductsCallback implements ProductDetailsResponseListener {
    public final int kind;
    public final StoreActivity activity;

    public StoreProductsCallback(StoreActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // The recovered code has no body for this callback.
    }
}
