/*
 * Handles the billing library's product details reply for SaleActivity's monthly offer. For a
 * product whose toString contains "bokgi_month", and only while the "purMonth" preference is
 * false, it writes a formatted price into monthButton. It then makes monthButton, monthTitle and
 * monthDesc start the same subscription purchase through saleActivity.billingClient. Other
 * products, an empty list or a stored purMonth of true leave the views and their listeners
 * unchanged.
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
import kr.co.brivitia.bokgi.settings.SaleActivity;

public class MonthlySaleListener implements ProductDetailsResponseListener {

    public final SaleActivity saleActivity;

    public MonthlySaleListener(SaleActivity saleActivity) {
        this.saleActivity = saleActivity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> products) {

        // Only the returned list drives the work, and billingResult is not read. A later matching
        // entry writes the same text and replaces the three listeners.
        for(ProductDetails product : products){
            // The match is a substring test on the whole ProductDetails string form, so any entry
            // whose text includes "bokgi_month" qualifies.
            if(product.toString().contains("bokgi_month") && !saleActivity.prefs.getBoolean("purMonth", false)){
                // The label is the formatted price of the first pricing phase of the first
                // subscription offer of products.get(0). For example, a one-item list whose first
                // phase is priced "3,300" sets the text "3,300". An empty offer or phase list
                // throws IndexOutOfBoundsException.
                saleActivity.monthButton.setText(products.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());

                // The three handlers build the same params from the first product and its first
                // offer token, then pass them to billingClient.launchBillingFlow.
                saleActivity.monthButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // ClickFeedback.perform runs first, with the view's context, before any
                        // billing call.
                        ClickFeedback.perform(view.getContext());
                        // The offer token is read at tap time from the list captured by the
                        // enclosing call.
                        String mOfferToken = products.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
                        List<BillingFlowParams.ProductDetailsParams> loh = new ArrayList<>();
                        BillingFlowParams.ProductDetailsParams.Builder b = BillingFlowParams.ProductDetailsParams.newBuilder();
                        b.setProductDetails(products.get(0));
                        b.setOfferToken(mOfferToken);
                        loh.add(b.build());
                        BillingFlowParams.Builder lrb = BillingFlowParams.newBuilder();
                        lrb.setProductDetailsParamsList(loh);
                        BillingFlowParams param = lrb.build();
                        // launchBillingFlow takes an Activity, so saleActivity.activity is passed
                        // instead of the view's context. The BillingResult it returns is not kept,
                        // and the purchase outcome arrives through the billing client's
                        // purchases-updated listener.
                        saleActivity.billingClient.launchBillingFlow(saleActivity.activity, param);
                    }
                });

                // The title gets its own copy of the same handler, so tapping it starts the same
                // purchase as the button.
                saleActivity.monthTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        String mOfferToken = products.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
                        List<BillingFlowParams.ProductDetailsParams> loh = new ArrayList<>();
                        BillingFlowParams.ProductDetailsParams.Builder b = BillingFlowParams.ProductDetailsParams.newBuilder();
                        b.setProductDetails(products.get(0));
                        b.setOfferToken(mOfferToken);
                        loh.add(b.build());
                        BillingFlowParams.Builder lrb = BillingFlowParams.newBuilder();
                        lrb.setProductDetailsParamsList(loh);
                        BillingFlowParams param = lrb.build();
                        saleActivity.billingClient.launchBillingFlow(saleActivity.activity, param);
                    }
                });

                // The description is made tappable in the same way, with an identical handler.
                saleActivity.monthDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        String mOfferToken = products.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
                        List<BillingFlowParams.ProductDetailsParams> loh = new ArrayList<>();
                        BillingFlowParams.ProductDetailsParams.Builder b = BillingFlowParams.ProductDetailsParams.newBuilder();
                        b.setProductDetails(products.get(0));
                        b.setOfferToken(mOfferToken);
                        loh.add(b.build());
                        BillingFlowParams.Builder lrb = BillingFlowParams.newBuilder();
                        lrb.setProductDetailsParamsList(loh);
                        BillingFlowParams param = lrb.build();
                        saleActivity.billingClient.launchBillingFlow(saleActivity.activity, param);
                    }
                });
            }
        }
    }}
