/*
 * Handles the billing library's answer to one purchase acknowledgement. A non-zero response code
 * is logged and nothing else happens. Otherwise a known product id is looked for in the purchase's
 * text, and its preference flag is set in StoreActivity's prefs and its StoreActivity button
 * relabelled. Both the activity and the purchase are given at construction, so one instance serves
 * one purchase.
 */
package store;

import android.util.Log;
import android.widget.Button;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.ui.LocaleUtils;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Answer to the acknowledgement PurchaseAckHandler requests for a store purchase: once confirmed,
 * the skin's flag is stored and its button shows the purchased text.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    /**
     * Supplies the prefs that receive the flag and the skin buttons that get relabelled.
     */
    public final StoreActivity activity;
    public final Purchase purchase;

    public AcknowledgeCallback(StoreActivity activity, Purchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // 0 is the billing library's OK response code; any other code leaves the prefs and the
        // buttons untouched.
        if (billingResult.getResponseCode() != 0) {
            Log.d("", "onAcknowledgePurchaseResponse Fail!!");
            return;
        }
        // Product id to flag, as the start-up sync (TaskCallback) maps them.
        String key;
        Button button;
        // The product id is searched for in Purchase.toString() and the first id found wins, so a
        // text holding two ids sets only the earlier one's flag.
        if (purchase.toString().contains("hiphop_chick")) {
            key = "purHippop";
            button = activity.hippopButton;
        } else if (purchase.toString().contains("money_dragon")) {
            key = "purDragon";
            button = activity.dragonButton;
        } else if (purchase.toString().contains("puppy")) {
            key = "purDog";
            button = activity.dogButton;
        } else if (purchase.toString().contains("hamster")) {
            key = "purHam";
            button = activity.hamButton;
        } else if (purchase.toString().contains("yellow_cat")) {
            key = "purYellowCat";
            button = activity.yellowCatButton;
        } else if (purchase.toString().contains("relaxed_cat")) {
            key = "purRelaxedCat";
            button = activity.relaxedCatButton;
        } else if (purchase.toString().contains("shiba")) {
            key = "purShiba";
            button = activity.shibaButton;
        } else if (purchase.toString().contains("heart")) {
            key = "purHeart";
            button = activity.heartButton;
        } else if (purchase.toString().contains("star")) {
            key = "purStar";
            button = activity.starButton;
        } else if (purchase.toString().contains("balloon")) {
            key = "purBalloon";
            button = activity.balloonButton;
        } else if (purchase.toString().contains("christmas")) {
            key = "purChristmas";
            button = activity.christmasButton;
        } else if (purchase.toString().contains("rabbit")) {
            key = "purRabbit";
            button = activity.rabbitButton;
        } else {
            return;
        }
        // apply() writes the flag asynchronously; the button text is set right after, without
        // waiting for the write.
        activity.prefs.edit().putBoolean(key, true).apply();
        LocaleUtils.setLocalizedText(activity.prefs, "lang", "", activity, R.string.inapp_purchsed, button);
    }
}
