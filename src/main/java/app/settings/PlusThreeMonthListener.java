package app.settings;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * Receives the details of "bokgi_3month" that PlusBillingListener queries: its button
 * shows the price and starts the purchase, unless the plan is already bought (the button then keeps
 * the purchased text PlusActivity gave it).
 */
public class PlusThreeMonthListener implements ProductDetailsResponseListener {
    public final PlusActivity activity;

    public PlusThreeMonthListener(PlusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        PlusYearListener.offer(activity, productDetailsList, "bokgi_3month", activity.prefs.getBoolean("pur3Month", false), activity.pur3MonthButton);
    }
}
