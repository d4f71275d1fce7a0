/*
 * Starts the purchase of one store item when clicked: index 0 buys hiphop_chick and any other
 * index buys balloon. The constructor's list must hold ProductDetails, because each element is
 * cast on click. The matching entry is wrapped into billing flow params, and the purchase screen
 * is launched through the activity's billing client.
 */
package app.settings;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.StoreActivity;

public final class StoreItemBuyListener
implements View.OnClickListener {
    public final int index;
    public final StoreActivity activity;
    public final List items;

    public StoreItemBuyListener(StoreActivity storeActivity, List list, int n) {
        this.index = n;
        this.activity = storeActivity;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        // Example: a listener built with n=0 looks for hiphop_chick, and one built with n=9 or any
        // other value looks for balloon.
        switch (this.index) {
            case 0: {
                ClickFeedback.perform(view.getContext());
                ArrayList<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>();
                // The loop stops at the first detail whose id matches, so a later duplicate id is
                // never used.
                for (ProductDetails details : (List<ProductDetails>) items) {
                    if (details.getProductId().contentEquals("hiphop_chick")) {
                        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        builder.setProductDetails(details);
                        productParams.add(builder.build());
                        break;
                    }
                }
                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                flowBuilder.setProductDetailsParamsList(productParams);
                BillingFlowParams flowParams = flowBuilder.build();
                // launchBillingFlow needs an Activity, passed here as activity.self. The purchase
                // result arrives through the billing client's purchases listener, not through this
                // method.
                activity.billingClient.launchBillingFlow(activity.self, flowParams);
                return;
            }
            default: {
                ClickFeedback.perform(view.getContext());
                ArrayList<BillingFlowParams.ProductDetailsParams> productParams = new ArrayList<>();
                for (ProductDetails details : (List<ProductDetails>) items) {
                    if (details.getProductId().contentEquals("balloon")) {
                        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        builder.setProductDetails(details);
                        productParams.add(builder.build());
                        break;
                    }
                }
                BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
                flowBuilder.setProductDetailsParamsList(productParams);
                BillingFlowParams flowParams = flowBuilder.build();
                activity.billingClient.launchBillingFlow(activity.self, flowParams);
                return;
            }
        }
    }
}
