package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.List;

/** R8 outline of app helpers: billing list steps, screen metrics, images by name and a pref log. */
public final class j_2 {

    /** Adds the built product to products and returns a fresh builder for the next one. */
    public static QueryProductDetailsParams.Product.Builder g(QueryProductDetailsParams.Product.Builder builder,
                                                              List<QueryProductDetailsParams.Product> products) {
        products.add(builder.build());
        return QueryProductDetailsParams.Product.newBuilder();
    }

    public static void h(Activity activity, DisplayMetrics metrics) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /** Adds the purchase-flow entry for details to list. */
    public static void k(ProductDetails details, List<BillingFlowParams.ProductDetailsParams> list) {
        list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build());
    }
}
