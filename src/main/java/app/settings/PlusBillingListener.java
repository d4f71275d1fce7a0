/*
 * Tracks PlusActivity's billing client connection. Once setup succeeds, it sends five separate
 * product-detail queries with one product each: a one-time lifetime purchase and four
 * subscriptions. Each query gets its own listener holding the activity. When the connection is
 * lost, a new connection starts with a fresh listener, so the queries are sent again after the
 * next successful setup.
 */
package app.settings;

import java.util.ArrayList;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import kr.co.brivitia.bokgi.settings.PlusActivity;

public class PlusBillingListener
implements BillingClientStateListener {
    public final PlusActivity activity;

    public PlusBillingListener(PlusActivity plusActivity) {
        this.activity = plusActivity;
    }

    // Reconnects when the billing service is lost
    @Override
    public void onBillingServiceDisconnected() {
        // The new listener holds only the same activity reference, so it behaves exactly like this
        // one.
        PlusBillingListener plusBillingListener = new PlusBillingListener(activity);
        activity.billingClient.startConnection(plusBillingListener);
    }

    // Queries the lifetime product and each subscription once billing setup succeeded
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is OK in the billing library. Any other result sends no query, and this
        // method does not retry.
        if (billingResult.getResponseCode() == 0) {
            ArrayList<QueryProductDetailsParams.Product> list = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId("plus_lifetime");
            // The lifetime product is a one-time purchase, so its type is inapp, unlike the subs
            // type used for the four plans that follow.
            builder.setProductType("inapp");
            list.add(builder.build());
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(list);
            QueryProductDetailsParams params = paramsBuilder.build();
            // The queries are asynchronous and each one names a single product, so each listener
            // receives the details of only its own product.
            activity.billingClient.queryProductDetailsAsync(params, new PlusLifetimeListener(activity));
            // The same steps repeat for each subscription id, each time with a new list, builder
            // and params and a different listener.
            list = new ArrayList<>();
            builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId("bokgi_year");
            builder.setProductType("subs");
            list.add(builder.build());
            paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(list);
            params = paramsBuilder.build();
            activity.billingClient.queryProductDetailsAsync(params, new PlusYearListener(activity));
            list = new ArrayList<>();
            builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId("bokgi_month");
            builder.setProductType("subs");
            list.add(builder.build());
            paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(list);
            params = paramsBuilder.build();
            activity.billingClient.queryProductDetailsAsync(params, new PlusMonthListener(activity));
            list = new ArrayList<>();
            builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId("bokgi_3month");
            builder.setProductType("subs");
            list.add(builder.build());
            paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(list);
            params = paramsBuilder.build();
            activity.billingClient.queryProductDetailsAsync(params, new PlusThreeMonthListener(activity));
            list = new ArrayList<>();
            builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId("bokgi_half");
            builder.setProductType("subs");
            list.add(builder.build());
            paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(list);
            params = paramsBuilder.build();
            activity.billingClient.queryProductDetailsAsync(params, new PlusHalfListener(activity));
        }
    }
}
