package app.settings;

import java.util.ArrayList;

import billing.StoreProductsCallback;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Billing listener for the store screen. Each reconnect attempt installs a fresh listener.
 */
public class StoreBillingListener
implements q2.d_2 {
    public final StoreActivity activity;

    public StoreBillingListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    // Reconnects when the billing service is lost
    @Override
    public void b() {
        StoreActivity activity = this.activity;
        // A new listener is passed so that a later successful setup runs the same product query
        // again.
        StoreBillingListener storeBillingListener = new StoreBillingListener(activity);
        activity.billingClient.m(storeBillingListener);
    }

    // Queries all store items once billing setup succeeded
    @Override
    public void a(q2.f_2 billingResult) {
        // Only response code 0 triggers the query. Any other setup result is dropped without
        // querying products.
        if (billingResult.a == 0) {
            StoreActivity activity = this.activity;
            ArrayList<q2.k_2.b_2> products = new ArrayList<>();
            q2.k_2.b_2.a_2 builder = new q2.k_2.b_2.a_2();
            // All twelve ids are queried together as in-app products in one request. The buy
            // listeners match these exact strings, so a renamed id must change in both places.
            builder.a = "hiphop_chick";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "money_dragon";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "puppy";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "hamster";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "yellow_cat";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "relaxed_cat";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "shiba";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "heart";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "star";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "balloon";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            builder.a = "christmas";
            builder.b = "inapp";
            builder = androidx.activity.j_2.g(builder, products);
            // The last id, "rabbit", is added directly with products.add. A new id must therefore
            // go before this final step to be included.
            builder.a = "rabbit";
            builder.b = "inapp";
            products.add(builder.a());
            q2.k_2.a_2 paramsBuilder = new q2.k_2.a_2();
            paramsBuilder.a(products);
            q2.k_2 params = new q2.k_2(paramsBuilder);
            // Product details for all twelve ids are delivered to StoreProductsCallback.
            activity.billingClient.k(params, new StoreProductsCallback(activity, 9));
        }
    }
}
