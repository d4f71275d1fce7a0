/*
 * Handles the billing library's product details reply for SaleActivity's yearly sale offer. For a
 * product whose toString contains "bokgi_sale_year", it writes the localized yearly description
 * and price into the views. It then binds the same purchase handler to oneYearButton, yearButton,
 * yearTitle and yearDesc. Each handler builds BillingFlowParams from the first returned product
 * and its first offer token and starts the purchase through saleActivity.billingClient. Products
 * that do not match, or an empty list, leave the views unchanged.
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
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.SaleActivity;

public class SaleProductsListener implements ProductDetailsResponseListener {

    public final SaleActivity saleActivity;

    public SaleProductsListener(SaleActivity saleActivity) {
        this.saleActivity = saleActivity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> products) {

        // Only the returned list is read, and billingResult is ignored. Each matching entry
        // rewrites the texts and replaces all four listeners.
        for(ProductDetails product : products){

            // The match is a substring test on the ProductDetails string form, and no purchase
            // flag is checked, so every match updates the views.
            if(product.toString().contains("bokgi_sale_year")){
                // The text is the localized purchase_year_desc for the "lang" preference, a space,
                // and the first-phase formatted price of products.get(0). For example, the
                // description "Yearly plan" and the price "29,000" give "Yearly plan 29,000". An
                // empty offer or phase list throws IndexOutOfBoundsException.
                saleActivity.yearDesc.setText(app.ui.LocaleUtils.getLocalizedString(saleActivity.activity, R.string.purchase_year_desc, saleActivity.prefs.getString("lang", ""))+" "+products.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());

                // For any language other than "ko", including an unset preference read as "", the
                // price goes on yearButton and yearDesc is set back to the description alone,
                // overwriting the text set just above. For Korean, yearDesc keeps the combined
                // text and yearButton keeps its current label.
                if(!saleActivity.prefs.getString("lang", "").equals("ko")){
                    saleActivity.yearButton.setText(products.get(0).getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                    saleActivity.yearDesc.setText(app.ui.LocaleUtils.getLocalizedString(saleActivity.activity, R.string.purchase_year_desc, saleActivity.prefs.getString("lang", "")));
                }

                // All four handlers build identical params from the first product and its first
                // offer token, then pass them with the activity to billingClient.launchBillingFlow. Calling
                // setOnClickListener again replaces any handler from an earlier call.
                saleActivity.oneYearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        // The offer token is read at tap time from the list captured by the
                        // enclosing call, so each tap uses this reply.
                        String mOfferToken = products.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
                        Log.d("", "offerToken===========>" + mOfferToken);
                        List<BillingFlowParams.ProductDetailsParams> loh = new ArrayList<>();
                        BillingFlowParams.ProductDetailsParams.Builder b = BillingFlowParams.ProductDetailsParams.newBuilder();
                        b.setProductDetails(products.get(0));
                        b.setOfferToken(mOfferToken);
                        loh.add(b.build());
                        BillingFlowParams.Builder lrb = BillingFlowParams.newBuilder();
                        lrb.setProductDetailsParamsList(loh);
                        BillingFlowParams param = lrb.build();
                        // launchBillingFlow takes an Activity, so saleActivity.activity is passed
                        // instead of the view's context. Its returned BillingResult is not kept,
                        // and the purchase outcome arrives through the billing client's
                        // purchases-updated listener.
                        saleActivity.billingClient.launchBillingFlow(saleActivity.activity, param);
                    }
                });

                // yearButton, which shows the price for non-Korean languages, gets the same
                // handler, so tapping it starts the same purchase.
                saleActivity.yearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        String mOfferToken = products.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
                        Log.d("", "offerToken===========>" + mOfferToken);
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

                // The title is tappable with the identical handler.
                saleActivity.yearTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        String mOfferToken = products.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
                        Log.d("", "offerToken===========>" + mOfferToken);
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

                // yearDesc shows the description text and also starts the same purchase when
                // tapped.
                saleActivity.yearDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.perform(view.getContext());
                        String mOfferToken = products.get(0).getSubscriptionOfferDetails().get(0).getOfferToken();
                        Log.d("", "offerToken===========>" + mOfferToken);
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

    }
}
