package app.settings;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.SaleActivity;

/**
 * Once the product list arrives, this fills in the yearly sale text and makes four views start the
 * same purchase.
 */
public class SaleProductsListener implements q2.h_2 {

    public final SaleActivity saleActivity;

    public SaleProductsListener(SaleActivity saleActivity) {
        this.saleActivity = saleActivity;
    }

    @Override
    public void a(q2.f_2 billingResult, List<q2.g_2> products) {

        // Only entries whose string form contains bokgi_sale_year change the screen, so an empty
        // list leaves everything as laid out. Price text and offer token are read from the first
        // entry of the list.
        for(q2.g_2 product : products){

            if(product.toString().contains("bokgi_sale_year")){
                // In Korean the price is added to the end of the description. Other languages put
                // the price on yearButton and show the description alone.
                saleActivity.yearDesc.setText(app.ui.LocaleUtils.getLocalizedString(saleActivity.activity, R.string.purchase_year_desc, saleActivity.prefs.getString("lang", ""))+" "+products.get(0).g.get(0).b.a.get(0).a);

                // lang defaults to empty, so an unset language takes the non-Korean path.
                if(!saleActivity.prefs.getString("lang", "").equals("ko")){
                    saleActivity.yearButton.setText(products.get(0).g.get(0).b.a.get(0).a);
                    saleActivity.yearDesc.setText(app.ui.LocaleUtils.getLocalizedString(saleActivity.activity, R.string.purchase_year_desc, saleActivity.prefs.getString("lang", "")));
                }

                // All four handlers build identical params from the first product and its first
                // offer token, then pass them with the activity to billingClient.j. Calling
                // setOnClickListener again replaces any handler from an earlier call.
                saleActivity.oneYearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.play(view.getContext());
                        String mOfferToken = products.get(0).g.get(0).a;
                        Log.d("", "offerToken===========>" + mOfferToken);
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

                saleActivity.yearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.play(view.getContext());
                        String mOfferToken = products.get(0).g.get(0).a;
                        Log.d("", "offerToken===========>" + mOfferToken);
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

                saleActivity.yearTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.play(view.getContext());
                        String mOfferToken = products.get(0).g.get(0).a;
                        Log.d("", "offerToken===========>" + mOfferToken);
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

                saleActivity.yearDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ClickFeedback.play(view.getContext());
                        String mOfferToken = products.get(0).g.get(0).a;
                        Log.d("", "offerToken===========>" + mOfferToken);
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

    }
}
