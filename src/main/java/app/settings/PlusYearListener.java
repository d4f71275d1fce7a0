package app.settings;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * Receives the details of "bokgi_year" that PlusBillingListener queries.
 */
public class PlusYearListener implements ProductDetailsResponseListener {
    public final PlusActivity activity;

    public PlusYearListener(PlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // The recovered code has no body for this callback.
    }
}
