package app.settings;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.ClickFeedback;
import kr.co.brivitia.bokgi.settings.SaleActivity;

/**
 * Sets the monthly price text and makes three views start the monthly purchase, unless purMonth is
 * already saved.
 */
public class MonthlySaleListener implements q2.h_2 {

    public final SaleActivity saleActivity;

    public MonthlySaleListener(SaleActivity saleActivity) {
        this.saleActivity = saleActivity;
    }

    @Override
    public void a(q2.f_2 billingResult, List<q2.g_2> products) {

        for(q2.g_2 product : products){
            // When purMonth is true nothing happens here. The button keeps its layout text and
            // this callback attaches no handler.
            if(product.toString().contains("bokgi_month") && !saleActivity.prefs.getBoolean("purMonth", false)){
                // The price comes from the first pricing entry of the first offer on the first
                // product.
                saleActivity.monthButton.setText(products.get(0).g.get(0).b.a.get(0).a);

                // The three handlers build the same params from the first product and its first
                // offer token, then pass them to billingClient.j.
                saleActivity.monthButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.play(view.getContext());
                        String mOfferToken = products.get(0).g.get(0).a;
                        List<q2.e.b_2> loh = new ArrayList<>();
                        q2.e.b_2.a_2 b = new q2.e.b_2.a_2();
                        b.b(products.get(0));
                        b.b = mOfferToken;
                        loh.add(b.a());
                        q2.e.a_2 lrb = new q2.e.a_2();
                        lrb.b(loh);
                        q2.e param = lrb.a();
                        saleActivity.billingClient.j(saleActivity.activity, param);
                    }
                });

                saleActivity.monthTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.play(view.getContext());
                        String mOfferToken = products.get(0).g.get(0).a;
                        List<q2.e.b_2> loh = new ArrayList<>();
                        q2.e.b_2.a_2 b = new q2.e.b_2.a_2();
                        b.b(products.get(0));
                        b.b = mOfferToken;
                        loh.add(b.a());
                        q2.e.a_2 lrb = new q2.e.a_2();
                        lrb.b(loh);
                        q2.e param = lrb.a();
                        saleActivity.billingClient.j(saleActivity.activity, param);
                    }
                });

                saleActivity.monthDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.play(view.getContext());
                        String mOfferToken = products.get(0).g.get(0).a;
                        List<q2.e.b_2> loh = new ArrayList<>();
                        q2.e.b_2.a_2 b = new q2.e.b_2.a_2();
                        b.b(products.get(0));
                        b.b = mOfferToken;
                        loh.add(b.a());
                        q2.e.a_2 lrb = new q2.e.a_2();
                        lrb.b(loh);
                        q2.e param = lrb.a();
                        saleActivity.billingClient.j(saleActivity.activity, param);
                    }
                });
            }
        }
    }}
