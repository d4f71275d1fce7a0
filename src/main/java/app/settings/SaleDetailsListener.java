/*
 * Handles the details response for the lifetime product. When a returned entry's text contains
 * "plus_lifetime", it shows that product's formatted one-time price on lifeButton and makes
 * lifeDesc, lifeTitle and lifeButton each start the purchase flow. The three click listeners are
 * identical: each plays click feedback, builds billing flow parameters from the first entry of the
 * response list and launches the flow on the activity's billingClient.
 */
package app.settings;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.SaleActivity;

public class SaleDetailsListener implements ProductDetailsResponseListener {
    public final SaleActivity activity;

    public SaleDetailsListener(SaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        for (ProductDetails productDetails: productDetailsList) {
            // Matching uses the entry's toString text, which includes the product id, rather than
            // a product id field.
            if (productDetails.toString().contains("plus_lifetime")){
                // One-time offer details exist for "inapp" products such as this one; the
                // formatted price is a display string that already includes the currency.
                activity.lifeButton.setText(productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                activity.lifeDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("", "click!!");
                        ClickFeedback.perform(view.getContext());
                        // A fresh parameter list is built on each click from the details captured
                        // from the response.
                        ArrayList<BillingFlowParams.ProductDetailsParams> billingParamsList = new ArrayList();
                        BillingFlowParams.ProductDetailsParams.Builder query = BillingFlowParams.ProductDetailsParams.newBuilder();
                        // The flow uses the list's first entry. With the single-product request
                        // sent by SaleBillingListener, that entry is the lifetime product matched
                        // above.
                        query.setProductDetails(productDetailsList.get(0));
                        billingParamsList.add(query.build());
                        BillingFlowParams.Builder lifeBilling = BillingFlowParams.newBuilder();
                        lifeBilling.setProductDetailsParamsList(billingParamsList);
                        BillingFlowParams billingParams = lifeBilling.build();
                        // activity.activity is the Activity the billing screen is launched from.
                        activity.billingClient.launchBillingFlow(activity.activity, billingParams);
                    }
                });
                // This is the same purchase action as on lifeDesc, so tapping the title also
                // starts the flow.
                activity.lifeTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("", "click!!");
                        ClickFeedback.perform(view.getContext());
                        ArrayList<BillingFlowParams.ProductDetailsParams> billingParamsList = new ArrayList();
                        BillingFlowParams.ProductDetailsParams.Builder query = BillingFlowParams.ProductDetailsParams.newBuilder();
                        query.setProductDetails(productDetailsList.get(0));
                        billingParamsList.add(query.build());
                        BillingFlowParams.Builder lifeBilling = BillingFlowParams.newBuilder();
                        lifeBilling.setProductDetailsParamsList(billingParamsList);
                        BillingFlowParams billingParams = lifeBilling.build();
                        activity.billingClient.launchBillingFlow(activity.activity, billingParams);
                    }
                });

                // The price button itself starts the same flow.
                activity.lifeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("", "click!!");
                        ClickFeedback.perform(view.getContext());
                        ArrayList<BillingFlowParams.ProductDetailsParams> billingParamsList = new ArrayList();
                        BillingFlowParams.ProductDetailsParams.Builder query = BillingFlowParams.ProductDetailsParams.newBuilder();
                        query.setProductDetails(productDetailsList.get(0));
                        billingParamsList.add(query.build());

                        BillingFlowParams.Builder lifeBilling = BillingFlowParams.newBuilder();
                        lifeBilling.setProductDetailsParamsList(billingParamsList);
                        BillingFlowParams billingParams = lifeBilling.build();
                        activity.billingClient.launchBillingFlow(activity.activity, billingParams);
                    }
                });
            }
        }
    }
}
