/*
 * Waits for a SaleActivity's billing client to connect, then asks for details of three products,
 * each in its own request with its own response listener: a one-time lifetime product, a sale
 * yearly subscription and a monthly subscription. The responses arrive asynchronously and in no
 * fixed order. They are handled by SaleDetailsListener, SaleProductsListener and
 * MonthlySaleListener. If the service disconnects, a new listener starts the connection again.
 */
package app.settings;

import java.util.ArrayList;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import kr.co.brivitia.bokgi.settings.SaleActivity;

public class SaleBillingListener implements BillingClientStateListener {
    public final SaleActivity activity;

    public SaleBillingListener(SaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult res) {
        // The three product queries are sent only when the response code is 0.
        if (res.getResponseCode() == 0) {
            // Each request carries a one-product list. The lifetime product is typed "inapp"
            // because it is a one-time purchase, while the two below are "subs".
            ArrayList<QueryProductDetailsParams.Product> lifeList = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder lifeQuery = QueryProductDetailsParams.Product.newBuilder();
            lifeQuery.setProductId("plus_lifetime");
            lifeQuery.setProductType("inapp");
            lifeList.add(lifeQuery.build());
            QueryProductDetailsParams.Builder lifeParams = QueryProductDetailsParams.newBuilder();
            lifeParams.setProductList(lifeList);
            QueryProductDetailsParams lifeProductDetailsParams = lifeParams.build();
            activity.billingClient.queryProductDetailsAsync(lifeProductDetailsParams, new SaleDetailsListener(activity));

            // The second request is for the sale yearly subscription, answered by
            // SaleProductsListener.
            ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
            product.setProductId("bokgi_sale_year");
            product.setProductType("subs");
            products.add(product.build());
            QueryProductDetailsParams.Builder queryProduct = QueryProductDetailsParams.newBuilder();
            queryProduct.setProductList(products);
            QueryProductDetailsParams queryProductDetailsParams = queryProduct.build();
            activity.billingClient.queryProductDetailsAsync(queryProductDetailsParams, new SaleProductsListener(activity));

            // The third request is for the monthly subscription, answered by MonthlySaleListener.
            ArrayList<QueryProductDetailsParams.Product> products2 = new ArrayList<>();
            QueryProductDetailsParams.Product.Builder product2 = QueryProductDetailsParams.Product.newBuilder();
            product2.setProductId("bokgi_month");
            product2.setProductType("subs");
            products2.add(product2.build());
            QueryProductDetailsParams.Builder queryProduct2 = QueryProductDetailsParams.newBuilder();
            queryProduct2.setProductList(products2);
            QueryProductDetailsParams queryProductDetailsParams2 = queryProduct2.build();
            activity.billingClient.queryProductDetailsAsync(queryProductDetailsParams2, new MonthlySaleListener(activity));

        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Starts the connection again with a new listener, so a later success reruns all three queries.
        activity.billingClient.startConnection(new SaleBillingListener(activity));
    }
}
