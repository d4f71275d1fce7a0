/*
 * Watches StoreActivity's billing client connection. Once setup succeeds, it asks for details of
 * the store item ids below, all one-time products, in a single query answered by a
 * StoreProductsCallback. When the connection is lost, a new connection starts with a fresh
 * listener, which repeats the query after a successful setup.
 */
package app.settings;

import java.util.ArrayList;

import billing.StoreProductsCallback;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import kr.co.brivitia.bokgi.settings.StoreActivity;

public class StoreBillingListener
implements BillingClientStateListener {
    public final StoreActivity activity;

    public StoreBillingListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }

    // Reconnects when the billing service is lost
    @Override
    public void onBillingServiceDisconnected() {
        // The fresh listener holds only the same activity, so it behaves exactly like this one.
        StoreBillingListener storeBillingListener = new StoreBillingListener(activity);
        activity.billingClient.startConnection(storeBillingListener);
    }

    // Queries all store items once billing setup succeeded
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only response code 0, which is OK in the billing library, sends the query; any other
        // result leaves the items unrequested.
        if (billingResult.getResponseCode() == 0) {
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId("hiphop_chick");
            builder.setProductType("inapp");
            // The next id is set on the builder that StoreBilling.addProduct returns, so each call
            // must finish before the following id is applied.
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("money_dragon");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("puppy");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("hamster");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("yellow_cat");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("relaxed_cat");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("shiba");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("heart");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("star");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("balloon");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("christmas");
            builder.setProductType("inapp");
            builder = StoreBilling.addProduct(builder, products);
            builder.setProductId("rabbit");
            builder.setProductType("inapp");
            // The last id, rabbit, is built and added here directly rather than through
            // StoreBilling.addProduct, just before the list is handed to the query.
            products.add(builder.build());
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(products);
            QueryProductDetailsParams params = paramsBuilder.build();
            // The whole product list goes into one request with a single callback object.
            activity.billingClient.queryProductDetailsAsync(params, new StoreProductsCallback(activity, 9));
        }
    }
}
