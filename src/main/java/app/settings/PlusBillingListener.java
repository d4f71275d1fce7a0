package app.settings;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * Billing listener for the Plus screen. Each reconnect installs a fresh listener.
 */
public class PlusBillingListener
implements q2.d_2 {
    public final PlusActivity activity;

    public PlusBillingListener(PlusActivity plusActivity) {
        this.activity = plusActivity;
    }

    // Reconnects when the billing service is lost
    @Override
    public void b() {
        PlusActivity activity = this.activity;
        // With a new listener, a later successful setup repeats all five product queries.
        PlusBillingListener plusBillingListener = new PlusBillingListener(activity);
        activity.billingClient.m(plusBillingListener);
    }

    // Queries the lifetime product and each subscription once billing setup succeeded
    @Override
    public void a(q2.f_2 billingResult) {
        // Only response code 0 triggers the queries. Other setup results are dropped without
        // querying anything.
        if (billingResult.a == 0) {
            PlusActivity activity = this.activity;
            ArrayList<q2.k_2.b_2> list = new ArrayList<>();
            q2.k_2.b_2.a_2 builder = new q2.k_2.b_2.a_2();
            // Each product is queried in its own request, so each result goes to a dedicated
            // listener. The lifetime purchase is queried as "inapp", and the four plans below are
            // queried as "subs".
            builder.a = "plus_lifetime";
            builder.b = "inapp";
            list.add(builder.a());
            q2.k_2.a_2 paramsBuilder = new q2.k_2.a_2();
            paramsBuilder.a(list);
            q2.k_2 params = new q2.k_2(paramsBuilder);
            activity.billingClient.k(params, new PlusLifetimeListener(activity));
            // Every block builds a new list, builder and params, so no request carries another
            // block's product id.
            activity = this.activity;
            list = new ArrayList<>();
            builder = new q2.k_2.b_2.a_2();
            builder.a = "bokgi_year";
            builder.b = "subs";
            list.add(builder.a());
            paramsBuilder = new q2.k_2.a_2();
            paramsBuilder.a(list);
            params = new q2.k_2(paramsBuilder);
            activity.billingClient.k(params, new PlusYearListener(activity));
            activity = this.activity;
            list = new ArrayList<>();
            builder = new q2.k_2.b_2.a_2();
            builder.a = "bokgi_month";
            builder.b = "subs";
            list.add(builder.a());
            paramsBuilder = new q2.k_2.a_2();
            paramsBuilder.a(list);
            params = new q2.k_2(paramsBuilder);
            activity.billingClient.k(params, new PlusMonthListener(activity));
            activity = this.activity;
            list = new ArrayList<>();
            builder = new q2.k_2.b_2.a_2();
            // The ids here must stay identical to the product ids defined in the store, and each
            // must keep its listener.
            builder.a = "bokgi_3month";
            builder.b = "subs";
            list.add(builder.a());
            paramsBuilder = new q2.k_2.a_2();
            paramsBuilder.a(list);
            params = new q2.k_2(paramsBuilder);
            activity.billingClient.k(params, new PlusThreeMonthListener(activity));
            activity = this.activity;
            list = new ArrayList<>();
            builder = new q2.k_2.b_2.a_2();
            builder.a = "bokgi_half";
            builder.b = "subs";
            list.add(builder.a());
            paramsBuilder = new q2.k_2.a_2();
            paramsBuilder.a(list);
            params = new q2.k_2(paramsBuilder);
            activity.billingClient.k(params, new PlusHalfListener(activity));
        }
    }
}
