package app.settings;

import android.app.Activity;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import feedback.ClickFeedback;

/** Steps of the store's product query and purchase flow. */
public final class StoreBilling {

    /** Adds the built product to products and returns a fresh builder for the next one. */
    public static QueryProductDetailsParams.Product.Builder addProduct(QueryProductDetailsParams.Product.Builder builder,
                                                                       List<QueryProductDetailsParams.Product> products) {
        products.add(builder.build());
        return QueryProductDetailsParams.Product.newBuilder();
    }

    /** Start of a store buy click: plays the click feedback and returns an empty list for the flow params. */
    public static <T> ArrayList<T> startBuyClick(Activity activity, View view) {
        Objects.requireNonNull(activity);
        ClickFeedback.perform(view.getContext());
        return new ArrayList<>();
    }

    /** Adds the purchase-flow entry for details to list. */
    public static void addFlowEntry(ProductDetails details, List<BillingFlowParams.ProductDetailsParams> list) {
        list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
    }

    public static BillingFlowParams flowParams(List<BillingFlowParams.ProductDetailsParams> productParams) {
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(productParams).build();
    }
}
