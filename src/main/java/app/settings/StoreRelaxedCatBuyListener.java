/*
 * Starts the purchase of the relaxed_cat item when clicked. StoreBilling.startBuyClick supplies
 * the list of flow entries, the matching product detail is added to it, and
 * StoreBilling.flowParams turns that list into the parameters passed to launchBillingFlow.
 */
package app.settings;

import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

import kr.co.brivitia.bokgi.settings.StoreActivity;

public final class StoreRelaxedCatBuyListener
implements View.OnClickListener {
    public final StoreActivity activity;
    public final List items;

    public StoreRelaxedCatBuyListener(StoreActivity storeActivity, List list) {
        this.activity = storeActivity;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        StoreActivity activity = this.activity;
        List items = this.items;
        ArrayList list = StoreBilling.startBuyClick(activity, view);
        // Every element must be a ProductDetails. Only the first detail with the relaxed_cat id is
        // added.
        for (ProductDetails details : (List<ProductDetails>) items) {
            if (details.getProductId().contentEquals("relaxed_cat")) {
                StoreBilling.addFlowEntry(details, list);
                break;
            }
        }
        BillingFlowParams flowParams = StoreBilling.flowParams(list);
        activity.billingClient.launchBillingFlow(activity.self, flowParams);
    }
}
