/*
 * Click handler with two behaviours chosen by type. Type 0 treats owner as a BlockActivity and
 * payload as an IconItem, and opens BlockOrderDialog3 with the activity's block list and skin
 * index. Any other type treats owner as a StoreActivity and payload as a list of ProductDetails,
 * and launches a billing flow for the "heart" product. The constructor accepts any
 * AppCompatActivity and Object, so a mismatched pairing fails with a ClassCastException at click
 * time.
 */
package app.blockorder;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import app.db.IconItem;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;

public final class OrderClickListener implements View.OnClickListener {

    public final Object owner;
    public final Object payload;

    public final int type;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BlockActivity activity = (BlockActivity) owner;
                IconItem icon = (IconItem) payload;
                ClickFeedback.perform(view.getContext());
                BlockOrderDialog3 dialog = new BlockOrderDialog3();
                dialog.moveListener = activity.self;
                dialog.blockInfo = icon;
                // The dialog receives the activity's own list reference, so both sides see the
                // same list object.
                dialog.blocks = activity.blockList;
                dialog.iconIndex = activity.skinIdx;
                dialog.show(activity.getSupportFragmentManager(), "orderDialog");
                return;
            default:

        }
        // For a non-zero type, owner must be a StoreActivity and payload a list of ProductDetails.
        StoreActivity store = (StoreActivity) owner;
        List items = (List) payload;
        ClickFeedback.perform(view.getContext());
        // Built fresh on each click, so repeated taps never add the product twice.
        ArrayList<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();
        Iterator iterator = items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }

            ProductDetails item = (ProductDetails) iterator.next();
            // Only the first product whose id is "heart" is added. If none matches, the request
            // goes out with an empty list.
            if (item.getProductId().contentEquals("heart")) {
                productList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(item).build());
                break;
            }
        }

        BillingFlowParams request = BillingFlowParams.newBuilder().setProductDetailsParamsList(productList).build();
        // The flow is launched with store.self as the activity and the billing client held by the
        // store.
        store.billingClient.launchBillingFlow(store.self, request);
    }


    public OrderClickListener(AppCompatActivity owner, Object payload, int type) {
        this.owner = owner;
        this.payload = payload;
        this.type = type;
    }
}
