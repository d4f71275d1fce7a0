package app.settings;

import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * Receives the details of "bokgi_year" that PlusBillingListener queries: its button
 * shows the price and starts the purchase, unless the plan is already bought (the button then keeps
 * the purchased text PlusActivity gave it).
 */
public class PlusYearListener implements ProductDetailsResponseListener {
    public final PlusActivity activity;

    public PlusYearListener(PlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        offer(activity, productDetailsList, "bokgi_year", activity.prefs.getBoolean("purYear", false) || activity.prefs.getBoolean("purSaleYear", false), activity.purYearButton);
    }

    /** Shows the subscription's price on its button, which then starts its purchase, unless it is owned. */
    public static void offer(PlusActivity activity, List<ProductDetails> productDetailsList, String productId, boolean owned, Button button) {
        for (ProductDetails product : productDetailsList) {
            if (product.toString().contains(productId) && !owned) {
                button.setText(product.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                        BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder();
                        params.setProductDetails(product);
                        params.setOfferToken(product.getSubscriptionOfferDetails().get(0).getOfferToken());
                        list.add(params.build());
                        activity.billingClient.launchBillingFlow(activity.activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build());
                    }
                });
            }
        }
    }
}
