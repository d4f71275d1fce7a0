package app.settings;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Shared buy handler. Index 0 launches the purchase flow for "hiphop_chick", and any other index
 * launches it for "balloon".
 */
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
        switch (this.index) {
            case 0: {
                StoreActivity activity = this.activity;
                List items = this.items;
                ClickFeedback.perform(view.getContext());
                ArrayList<q2.e.b_2> productParams = new ArrayList<>();
                // Only the first product whose id matches is added. If the product is absent from
                // items, the flow is launched with an empty product list.
                for (q2.g_2 details : (List<q2.g_2>) items) {
                    if (details.c.contentEquals("hiphop_chick")) {
                        q2.e.b_2.a_2 builder = new q2.e.b_2.a_2();
                        builder.b(details);
                        productParams.add(builder.a());
                        break;
                    }
                }
                q2.e.a_2 flowBuilder = new q2.e.a_2();
                flowBuilder.b(productParams);
                q2.e flowParams = flowBuilder.a();
                activity.billingClient.j(activity.hostActivity, flowParams);
                return;
            }
            default: {
                StoreActivity activity = this.activity;
                List items = this.items;
                ClickFeedback.perform(view.getContext());
                ArrayList<q2.e.b_2> productParams = new ArrayList<>();
                // The product ids here must stay identical to the ids queried in
                // StoreBillingListener, or no entry will ever match.
                for (q2.g_2 details : (List<q2.g_2>) items) {
                    if (details.c.contentEquals("balloon")) {
                        q2.e.b_2.a_2 builder = new q2.e.b_2.a_2();
                        builder.b(details);
                        productParams.add(builder.a());
                        break;
                    }
                }
                q2.e.a_2 flowBuilder = new q2.e.a_2();
                flowBuilder.b(productParams);
                q2.e flowParams = flowBuilder.a();
                activity.billingClient.j(activity.hostActivity, flowParams);
                return;
            }
        }
    }
}
