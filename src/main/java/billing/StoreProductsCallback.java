/*
 * Runs when the store's product query answers and gives each of StoreActivity's twelve purchase
 * buttons a new click listener. Every listener is built from the activity and the same
 * productDetailsList, and most also receive an integer. The list is passed on unchanged, with
 * nothing filtered or reordered here.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import app.blockorder.OrderClickListener;
import app.settings.StoreItemBuyListener;
import app.settings.StoreMoneyDragonBuyListener;
import app.settings.StoreRelaxedCatBuyListener;
import app.stats.ActionClickListener5;
import app.stats.LockToggleOrPurchaseListener;
import app.stats.MultiActionClickListener;
import app.stats.NavOrPurchaseClickListener;
import app.stats.SkinOpenOrPurchaseListener;
import app.stats.StoreOpenOrPurchaseListener;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Receives the details of the twelve store products that StoreBillingListener queries and gives
 * each purchase button the buy listener that launches the flow for its product.
 */
public final class StoreProductsCallback implements ProductDetailsResponseListener {
    public final int kind;
    public final StoreActivity activity;

    public StoreProductsCallback(StoreActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Buttons get these listeners only once this response arrives, and each call replaces any
     * listener set earlier on that button.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        // Hippop and balloon share StoreItemBuyListener, and only the trailing 0 and 1 tell their
        // two listeners apart.
        activity.hippopButton.setOnClickListener(new StoreItemBuyListener(activity, productDetailsList, 0));
        // The dragon and relaxed-cat listeners take no integer, only the activity and the list.
        activity.dragonButton.setOnClickListener(new StoreMoneyDragonBuyListener(activity, productDetailsList));
        activity.dogButton.setOnClickListener(new MultiActionClickListener(activity, productDetailsList, 2));
        activity.hamButton.setOnClickListener(new LockToggleOrPurchaseListener(activity, productDetailsList, 1));
        activity.yellowCatButton.setOnClickListener(new SkinOpenOrPurchaseListener(activity, productDetailsList, 1));
        activity.relaxedCatButton.setOnClickListener(new StoreRelaxedCatBuyListener(activity, productDetailsList));
        activity.shibaButton.setOnClickListener(new ActionClickListener5(activity, productDetailsList, 1));
        activity.heartButton.setOnClickListener(new OrderClickListener(activity, productDetailsList, 1));
        // The star button's listener comes from app.gallery, unlike the imported classes, and it
        // is the only one given 4.
        activity.starButton.setOnClickListener(new app.gallery.ActionClickListener(activity, productDetailsList, 4));
        activity.balloonButton.setOnClickListener(new StoreItemBuyListener(activity, productDetailsList, 1));
        activity.christmasButton.setOnClickListener(new StoreOpenOrPurchaseListener(activity, productDetailsList, 1));
        activity.rabbitButton.setOnClickListener(new NavOrPurchaseClickListener(activity, productDetailsList, 2));
    }
}
