/*
 * Handles the product details response for the lifetime plan. Each returned product whose string
 * form contains plus_lifetime gets its one-time price written on purLifetimeButton and a click
 * handler that launches the purchase flow for that product. When the stored purLifetime flag is
 * true the product is skipped, and the button stays as PlusActivity set it.
 */
package app.settings;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * Receives the details of "plus_lifetime" that PlusBillingListener queries: its button
 * shows the price and starts the purchase, unless the plan is already bought (the button then keeps
 * the purchased text PlusActivity gave it).
 */
public class PlusLifetimeListener implements ProductDetailsResponseListener {
    public final PlusActivity activity;

    public PlusLifetimeListener(PlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        for (ProductDetails product : productDetailsList) {
            // The half, month and three-month listeners pass their work to PlusYearListener.offer.
            // This one handles it itself and takes the price from the one-time purchase offer
            // details.
            if (product.toString().contains("plus_lifetime") && !activity.prefs.getBoolean("purLifetime", false)) {
                activity.purLifetimeButton.setText(product.getOneTimePurchaseOfferDetails().getFormattedPrice());
                activity.purLifetimeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        // The flow takes a list of product params. Here the list holds only the
                        // lifetime product, and the flow is launched on activity.activity.
                        List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder();
                        params.setProductDetails(product);
                        list.add(params.build());
                        activity.billingClient.launchBillingFlow(activity.activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build());
                    }
                });
            }
        }
    }
}
