package app.settings;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.settings.SaleActivity;

public class SaleBillingListener implements q2.d_2 {
    public final SaleActivity activity;

    public SaleBillingListener(SaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(q2.f_2 res) {
        // The three product queries are sent only when res.a is 0.
        if (res.a == 0) {
            ArrayList<q2.k_2.b_2> lifeList = new ArrayList<>();
            // Each query carries one product and its own listener: plus_lifetime as inapp goes to
            // SaleDetailsListener, bokgi_sale_year as subs to SaleProductsListener, and
            // bokgi_month as subs to MonthlySaleListener.
            q2.k_2.b_2.a_2 lifeQuery = new q2.k_2.b_2.a_2();
            lifeQuery.a = "plus_lifetime";
            lifeQuery.b = "inapp";
            lifeList.add(lifeQuery.a());
            q2.k_2.a_2 lifeParams = new q2.k_2.a_2();
            lifeParams.a(lifeList);
            q2.k_2 lifeProductDetailsParams = new q2.k_2(lifeParams);
            activity.billingClient.k(lifeProductDetailsParams, new SaleDetailsListener(activity));

            ArrayList<q2.k_2.b_2> products = new ArrayList<>();
            q2.k_2.b_2.a_2 product = new q2.k_2.b_2.a_2();
            product.a = "bokgi_sale_year";
            product.b = "subs";
            products.add(product.a());
            q2.k_2.a_2 queryProduct = new q2.k_2.a_2();
            queryProduct.a(products);
            q2.k_2 queryProductDetailsParams = new q2.k_2(queryProduct);
            activity.billingClient.k(queryProductDetailsParams, new SaleProductsListener(activity));

            ArrayList<q2.k_2.b_2> products2 = new ArrayList<>();
            q2.k_2.b_2.a_2 product2 = new q2.k_2.b_2.a_2();
            product2.a = "bokgi_month";
            product2.b = "subs";
            products2.add(product2.a());
            q2.k_2.a_2 queryProduct2 = new q2.k_2.a_2();
            queryProduct2.a(products2);
            q2.k_2 queryProductDetailsParams2 = new q2.k_2(queryProduct2);
            activity.billingClient.k(queryProductDetailsParams2, new MonthlySaleListener(activity));

        }
    }

    @Override
    public void b() {
        // Starts m again with a new listener, so a later success reruns all three queries.
        activity.billingClient.m(new SaleBillingListener(activity));
    }
}
