package app.settings;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.SaleActivity;

public class SaleDetailsListener implements q2.h_2 {
    public final SaleActivity activity;

    public SaleDetailsListener(SaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(q2.f_2 billingResult, List<q2.g_2> productDetailsList) {
        // An empty list sets nothing, so the lifetime views keep their earlier text and listeners.
        for (q2.g_2 productDetails: productDetailsList) {
            // Products are matched by their toString text containing "plus_lifetime".
            if (productDetails.toString().contains("plus_lifetime")){
                activity.lifeButton.setText(productDetails.a().a);
                // lifeDesc, lifeTitle and lifeButton all start the same purchase. A later matching
                // entry replaces the listeners set by an earlier one.
                activity.lifeDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("", "click!!");
                        ClickFeedback.play(view.getContext());
                        ArrayList<q2.e.b_2> billingParamsList = new ArrayList();
                        q2.e.b_2.a_2 query = new q2.e.b_2.a_2();
                        // get(0) is used because this listener is attached only to a query for
                        // plus_lifetime alone.
                        query.b(productDetailsList.get(0));
                        billingParamsList.add(query.a());
                        q2.e.a_2 lifeBilling = new q2.e.a_2();
                        lifeBilling.b(billingParamsList);
                        q2.e billingParams = lifeBilling.a();
                        // The purchase flow is launched on activity.activity with the one-product
                        // parameters built above.
                        activity.billingClient.j(activity.activity, billingParams);
                    }
                });
                activity.lifeTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("", "click!!");
                        ClickFeedback.play(view.getContext());
                        ArrayList<q2.e.b_2> billingParamsList = new ArrayList();
                        q2.e.b_2.a_2 query = new q2.e.b_2.a_2();
                        query.b(productDetailsList.get(0));
                        billingParamsList.add(query.a());
                        q2.e.a_2 lifeBilling = new q2.e.a_2();
                        lifeBilling.b(billingParamsList);
                        q2.e billingParams = lifeBilling.a();
                        activity.billingClient.j(activity.activity, billingParams);
                    }
                });

                activity.lifeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("", "click!!");
                        ClickFeedback.play(view.getContext());
                        ArrayList<q2.e.b_2> billingParamsList = new ArrayList();
                        q2.e.b_2.a_2 query = new q2.e.b_2.a_2();
                        query.b(productDetailsList.get(0));
                        billingParamsList.add(query.a());

                        q2.e.a_2 lifeBilling = new q2.e.a_2();
                        lifeBilling.b(billingParamsList);
                        q2.e billingParams = lifeBilling.a();
                        activity.billingClient.j(activity.activity, billingParams);
                    }
                });
            }
        }
    }
}
