/*
 * Shows the premium plan screen. Its texts are localized through the language stored under "lang"
 * in the default shared preferences. Plans the user already owns are marked from boolean
 * preference flags. Views are colored either from fixed dark-mode colors or from the skin index
 * passed in the starting intent. All setup runs in onCreate, which ends by building a Play Billing
 * client whose purchase listener acknowledges new purchases and, on success, sets the matching
 * preference flag and button label. Those flags are the same ones read at the top of onCreate, so
 * the next time the screen opens it shows those plans as bought.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.settings.PlusCloseClickListener;
import app.settings.PlusBillingListener;
import app.settings.PlusPrivacyClickListener;
import app.settings.PlusTermsClickListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kr.co.brivitia.bokgi.R;

/**
 * One screen that both displays plan status and receives purchase results. Its fields hold the
 * views and the billing client that the purchase callback touches after onCreate has returned.
 */
public class PlusActivity extends AppCompatActivity {

    /**
     * Default shared preferences. They hold the purchase flags, "darkMode" and "lang", and are
     * read throughout setup and written by the acknowledge callback.
     */
    public SharedPreferences prefs;
    /**
     * Skin used to pick colors whenever dark mode is off. It starts at DEFAULT_INDEX and is
     * replaced by the "skinIdx" intent extra in onCreate.
     */
    public int skinIndex = DEFAULT_INDEX;
    public TextView termsView, privacyView, refundDescView;
    /**
     * One button per plan. Each label is switched to the purchased text either at startup from its
     * flag or later by the acknowledge callback.
     */
    public Button purMonthButton, pur3MonthButton, purHalfButton, purYearButton, purLifetimeButton;
    /**
     * Reference to this activity for the nested anonymous callbacks, where a bare this would mean
     * the callback object instead.
     */
    public PlusActivity activity;

    /**
     * Used by the purchase listener to acknowledge purchases. It is assigned before
     * startConnection, so it is already set when any purchase update can arrive.
     */
    public BillingClient billingClient;

    /**
     * Builds the whole screen in one pass: localized texts, owned-plan labels, colors, Korean-only
     * divider lines, and finally the billing connection. Views must exist in activity_plus under
     * the ids used here, or the calls on them fail.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        // A missing extra falls back to DEFAULT_INDEX, which is 0.
        skinIndex = intent.getIntExtra("skinIdx", DEFAULT_INDEX);

        setContentView(R.layout.activity_plus);
        Log.d("", "***log_ok***");

        // Any one of the seven flags selects the subscribed status text. For example, with only
        // "purTest" true the result is inapp_sub, and with all flags false or absent it is
        // inapp_subnot.
        int plusStr = (prefs.getBoolean("purLifetime", false) || prefs.getBoolean("purYear", false) ||
                prefs.getBoolean("purMonth", false) || prefs.getBoolean("purHalf", false) ||
                prefs.getBoolean("pur3Month", false) ||
                prefs.getBoolean("purSaleYear", false) ||
                prefs.getBoolean("purTest", false))? R.string.inapp_sub : R.string.inapp_subnot;

        // Localize the screen texts in layout order; each call hands back the next view
        TextView inappSubView = findViewById(R.id.inapp_sub);
        // Each call receives a string id, the view found before, and the id of the next view. Its
        // result is cast to the next view's type, so changing a view's class in the layout needs
        // the matching cast here, or a ClassCastException is thrown.
        refundDescView =  (TextView)LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", this, plusStr, inappSubView, R.id.refund_desc);
        termsView = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.purchase_cancel, refundDescView, R.id.terms);
        // The terms text is set directly from the "lang" preference, with an empty string when
        // none is stored.
        termsView.setText(LocaleUtils.getLocalizedString(this, R.string.guide_info_terms, prefs.getString("lang","")));
        termsView.setOnClickListener(new PlusTermsClickListener(this));
        privacyView = findViewById(R.id.privacy);
        privacyView.setText(LocaleUtils.getLocalizedString(this, R.string.guide_info_privacy, prefs.getString("lang","")));
        privacyView.setOnClickListener(new PlusPrivacyClickListener(this));
        TextView inappTitle = findViewById(R.id.inapp_title);
        TextView inappInfo = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_title, inappTitle, R.id.inapp_info);
        TextView inappCont_1 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_info, inappInfo, R.id.inapp_cont_1);
        TextView inappCont_2 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.iap_desc_1, inappCont_1, R.id.inapp_cont_2);
        TextView inappCont_3 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.iap_desc_2, inappCont_2, R.id.inapp_cont_3);
        TextView inappCont_4 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.iap_desc_3, inappCont_3, R.id.inapp_cont_4);
        TextView inappCont_5 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.iap_desc_4, inappCont_4, R.id.inapp_cont_5);
        TextView inappCont_6 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.iap_desc_5, inappCont_5, R.id.inapp_cont_6);

        // The price and plan rows continue the same chain. Each call's returned view is passed
        // into the next call, so reordering these lines changes which view each string is paired
        // with.
        TextView inappOneMonth = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.iap_desc_6, inappCont_6, R.id.inapp_one_month);
        TextView inappOneMonthDesc = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_one_month, inappOneMonth, R.id.inapp_one_month_desc);

        TextView inappLife = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_one_month_desc, inappOneMonthDesc, R.id.inapp_life);
        TextView inappLifeDesc = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_life, inappLife, R.id.inapp_life_desc);

        TextView inappOriginPriceLife = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_life_desc, inappLifeDesc, R.id.price_origin_life);
        TextView inappOriginPrice_3 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.price_origin_life, inappOriginPriceLife, R.id.price_origin_three);

        TextView inappThreeMonth = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.price_origin_3month, inappOriginPrice_3, R.id.inapp_three_month);
        TextView inappThreeMonthDesc = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_three_months, inappThreeMonth, R.id.inapp_three_month_desc);

        TextView inappOriginPrice_6 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_three_months_desc, inappThreeMonthDesc, R.id.price_origin_half);
        TextView inappSixMonths = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.price_origin_half, inappOriginPrice_6, R.id.inapp_six_months);
        TextView inappSixMonthsDesc = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_six_months, inappSixMonths, R.id.inapp_six_months_desc);
        TextView inappOriginPrice_12 = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_six_months_desc, inappSixMonthsDesc, R.id.price_origin_year);

        TextView inappOneDesc = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.price_origin_year, inappOriginPrice_12, R.id.inapp_one_desc);
        TextView inappOne = (TextView)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_one_desc, inappOneDesc, R.id.inapp_one);
        purMonthButton = (Button)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.inapp_one, inappOne, R.id.pur_month);
        // Only plans already flagged as bought get the purchased label here. The others keep the
        // label the layout gives them.
        if (prefs.getBoolean("purMonth", false)) {
            purMonthButton.setText(LocaleUtils.getLocalizedString(this, R.string.inapp_purchsed, prefs.getString("lang", "")));
        }

        pur3MonthButton = findViewById(R.id.pur_3month);
        if(prefs.getBoolean("pur3Month",false)){
            pur3MonthButton.setText(LocaleUtils.getLocalizedString(this, R.string.inapp_purchsed, prefs.getString("lang", "")));
        }

        purHalfButton = findViewById(R.id.pur_half);
        if(prefs.getBoolean("purHalf",false)){
            purHalfButton.setText(LocaleUtils.getLocalizedString(this, R.string.inapp_purchsed, prefs.getString("lang", "")));
        }

        purYearButton = findViewById(R.id.pur_year);
        // The year button counts as bought for either the regular or the sale year flag. The
        // purchase callback, however, only ever sets "purYear".
        if(prefs.getBoolean("purYear",false) || prefs.getBoolean("purSaleYear",false)){
            purYearButton.setText(LocaleUtils.getLocalizedString(this, R.string.inapp_purchsed, prefs.getString("lang", "")));
        }

        purLifetimeButton = findViewById(R.id.pur_life);
        if(prefs.getBoolean("purLifetime",false)){
            purLifetimeButton.setText(LocaleUtils.getLocalizedString(this, R.string.inapp_purchsed, prefs.getString("lang", "")));
        }

        TextView moreInfo = findViewById(R.id.moreinfo);
        // Localizes the "more info" text and returns the close button. The result is cast to
        // ImageButton, so plus_close_btn must be an ImageButton in the layout.
        ImageButton close_button = (ImageButton)LocaleUtils.setLocalizedTextAndFind(prefs,"lang", "",this,R.string.iap_more, moreInfo, R.id.plus_close_btn);
        close_button.setOnClickListener(new PlusCloseClickListener(this));

        ConstraintLayout plusBg = findViewById(R.id.plus_bg);
        // Dark mode uses a fixed color. Otherwise the color comes from AppUtils using the skin
        // index and the "bg_" prefix, the same pair used for the status bar below.
        int bgColor = prefs.getBoolean("darkMode", false) ?
                ContextCompat.getColor(this, R.color.dark_bg) :
                AppUtils.getColorId(this, skinIndex,"bg_");
        plusBg.setBackgroundColor(bgColor);

        getWindow().setStatusBarColor(prefs.getBoolean("darkMode", false) ?
                ContextCompat.getColor(this, R.color.dark_bg) :
                AppUtils.getColorId(this, skinIndex,"bg_"));

        // These lookups return views that were already found above. They are repeated only to have
        // named locals for the color pass.
        ImageButton func_button = findViewById(R.id.plus_close_btn);
        TextView func_title = findViewById(R.id.plus_title);
        TextView inapp_more = findViewById(R.id.moreinfo);
        TextView inapp_sub = findViewById(R.id.inapp_sub);
        LinearLayout status_box = findViewById(R.id.status_box);
        TextView inapp_title = findViewById(R.id.inapp_title);
        TextView inapp_info = findViewById(R.id.inapp_info);
        LinearLayout benefit_box = findViewById(R.id.benefit_box);
        TextView inapp_cont1 = findViewById(R.id.inapp_cont_1);
        TextView inapp_cont2 = findViewById(R.id.inapp_cont_2);
        TextView inapp_cont3 = findViewById(R.id.inapp_cont_3);
        TextView inapp_cont4 = findViewById(R.id.inapp_cont_4);
        TextView inapp_cont5 = findViewById(R.id.inapp_cont_5);
        TextView inapp_cont6 = findViewById(R.id.inapp_cont_6);
        LinearLayout purchase_box = findViewById(R.id.purchase_box);
        TextView inapp_num_1 = findViewById(R.id.inapp_num_1);
        TextView inapp_num_2 = findViewById(R.id.inapp_num_2);
        TextView inapp_num_3 = findViewById(R.id.inapp_num_3);
        TextView inapp_num_4 = findViewById(R.id.inapp_num_4);
        TextView inapp_num_5 = findViewById(R.id.inapp_num_5);
        TextView inapp_num_6 = findViewById(R.id.inapp_num_6);

        // Both branches color the same set of views, so a view added to one branch normally needs
        // its counterpart in the other to look right in both modes.
        if(prefs.getBoolean("darkMode", false)){
            int selectedColorTitleTop = ContextCompat.getColor(this, R.color.dark_title_top);
            int selectedColorTextDark = ContextCompat.getColor(this, R.color.dark_textDark);
            int selectedColorTextLight = ContextCompat.getColor(this, R.color.dark_textLight);
            int selectedColorBgSub = ContextCompat.getColor(this, R.color.dark_bg_sub);

            func_button.setColorFilter(selectedColorTitleTop);
            func_title.setTextColor(selectedColorTitleTop);
            inapp_sub.setTextColor(selectedColorTitleTop);

            // The card drawable is looked up by name. getIdentifier returns 0 when no drawable has
            // that name, and setBackgroundResource(0) then clears the background.
            status_box.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal", "drawable", getPackageName()));

            inapp_title.setTextColor(selectedColorTextDark);
            inapp_info.setTextColor(selectedColorTextLight);
            benefit_box.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal", "drawable", getPackageName()));

            inapp_cont1.setTextColor(selectedColorTextDark);
            inapp_cont2.setTextColor(selectedColorTextDark);
            inapp_cont3.setTextColor(selectedColorTextDark);
            inapp_cont4.setTextColor(selectedColorTextDark);
            inapp_cont5.setTextColor(selectedColorTextDark);
            inapp_cont6.setTextColor(selectedColorTextDark);

            inapp_num_1.setTextColor(selectedColorTextDark);
            inapp_num_2.setTextColor(selectedColorTextDark);
            inapp_num_3.setTextColor(selectedColorTextDark);
            inapp_num_4.setTextColor(selectedColorTextDark);
            inapp_num_5.setTextColor(selectedColorTextDark);
            inapp_num_6.setTextColor(selectedColorTextDark);

            purchase_box.setBackgroundColor(selectedColorBgSub);

            inapp_more.setTextColor(selectedColorTitleTop);
            refundDescView.setTextColor(selectedColorTextDark);
            termsView.setTextColor(selectedColorTitleTop);
            privacyView.setTextColor(selectedColorTitleTop);
        } else {
            // In light mode the title, close icon, links and "more" text take skin-specific
            // colors, while the benefit rows use fixed light-theme colors.
            func_button.setColorFilter(AppUtils.getColorId(this, skinIndex,"title_top_"));
            func_title.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));
            inapp_sub.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));

            status_box.setBackgroundResource(getResources().getIdentifier("card_view_normal", "drawable", getPackageName()));
            inapp_title.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            inapp_info.setTextColor(ContextCompat.getColor(this, R.color.textLight));
            benefit_box.setBackgroundResource(getResources().getIdentifier("card_view_normal", "drawable", getPackageName()));

            inapp_cont1.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_cont2.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_cont3.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_cont4.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_cont5.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_cont6.setTextColor(ContextCompat.getColor(this, R.color.textDark));

            inapp_num_1.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_num_2.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_num_3.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_num_4.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_num_5.setTextColor(ContextCompat.getColor(this, R.color.textDark));
            inapp_num_6.setTextColor(ContextCompat.getColor(this, R.color.textDark));

            purchase_box.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

            inapp_more.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));
            refundDescView.setTextColor(AppUtils.getColorId(this, skinIndex,"textDark_"));
            termsView.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));
            privacyView.setTextColor(AppUtils.getColorId(this, skinIndex,"title_top_"));
        }

        View lineView0 = findViewById(R.id.line_0);
        View lineView1 = findViewById(R.id.line_1);
        View lineView2 = findViewById(R.id.line_2);
        View lineView3 = findViewById(R.id.line_3);

        // The four divider lines stay visible only when "lang" is exactly "ko". An empty or absent
        // language also hides them.
        if (!prefs.getString("lang", "").equals("ko")) {
            lineView0.setVisibility(View.GONE);
            lineView1.setVisibility(View.GONE);
            lineView2.setVisibility(View.GONE);
            lineView3.setVisibility(View.GONE);
        }


        // Acknowledge new purchases and mark the matching plan as bought
        PurchasesUpdatedListener listener = new PurchasesUpdatedListener() {

            // Called by the billing client with the result of a purchase flow. Only
            // unacknowledged, completed purchases lead to any change on screen or in preferences.
            @Override
            public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {

                // A response code of 0 is BillingResponseCode.OK. Any other result, such as a
                // cancelled flow, and a null list are both ignored without feedback.
                if (billingResult.getResponseCode() == 0 && purchases != null) {

                    for (Purchase purchase : purchases) {

                        // A state of 1 is PurchaseState.PURCHASED. Pending purchases, which the
                        // client accepts through enablePendingPurchases, are skipped here and
                        // produce no label change.
                        if (purchase.getPurchaseState() == 1) {

                            // Already acknowledged purchases are passed over. Their flags are
                            // therefore not set by this listener.
                            if (!purchase.isAcknowledged()) {

                                String token = purchase.getPurchaseToken();
                                if (token == null) {
                                    // The exception is thrown inside the billing callback, not at
                                    // any caller in this activity.
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();

                                // Acknowledgement is asynchronous. Flags and labels change only
                                // after it reports success, so a failed acknowledge leaves the
                                // plan shown as not bought.
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                                        // The same OK code of 0 as above. The purchase comes from
                                        // the enclosing loop's final variable.
                                        if (billingResult.getResponseCode() == 0) {
                                            Log.d("", "onAcknowledgePurchaseResponse Success!!");
                                            Log.d("", "구매확정==========>" + purchase.toString());

                                            // Plans are told apart by substring search in the
                                            // purchase's string form, and the first match wins.
                                            // For example, a string containing "bokgi_3month" does
                                            // not contain "bokgi_month", so it reaches the 3-month
                                            // branch.
                                            if(purchase.toString().contains("plus_lifetime")){
                                                purLifetimeButton.setText(LocaleUtils.getLocalizedString(activity, R.string.inapp_purchsed, prefs.getString("lang", "")));
                                                prefs.edit().putBoolean("purLifetime",true).apply();
                                            } else if(purchase.toString().contains("bokgi_year")){
                                                purYearButton.setText(LocaleUtils.getLocalizedString(activity, R.string.inapp_purchsed, prefs.getString("lang", "")));
                                                prefs.edit().putBoolean("purYear",true).apply();
                                            } else if(purchase.toString().contains("bokgi_month")){
                                                purMonthButton.setText(LocaleUtils.getLocalizedString(activity, R.string.inapp_purchsed, prefs.getString("lang", "")));
                                                prefs.edit().putBoolean("purMonth",true).apply();
                                            } else if(purchase.toString().contains("bokgi_3month")){
                                                pur3MonthButton.setText(LocaleUtils.getLocalizedString(activity, R.string.inapp_purchsed, prefs.getString("lang", "")));
                                                prefs.edit().putBoolean("pur3Month",true).apply();
                                            } else if(purchase.toString().contains("bokgi_half")){
                                                purHalfButton.setText(LocaleUtils.getLocalizedString(activity, R.string.inapp_purchsed, prefs.getString("lang", "")));
                                                prefs.edit().putBoolean("purHalf",true).apply();
                                            }else{
                                                return;
                                            }

                                        } else {
                                            // Failures are only logged; no flag or label is
                                            // written.
                                            Log.d("", "onAcknowledgePurchaseResponse Fail!!");
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        };

        // The listener is attached at build time, so every purchase update for this client goes
        // through it.
        BillingClient client = BillingClient.newBuilder(this).enablePendingPurchases().setListener(listener).build();
        // Stores the client for the acknowledge call inside the listener. This must happen before
        // startConnection.
        billingClient = client;
        // Starts the asynchronous connection. What happens once it connects is left to
        // PlusBillingListener, which receives this activity.
        client.startConnection(new PlusBillingListener(this));
    }
    /**
     * Fallback skin index, used both as the field's initial value and when the intent has no
     * "skinIdx" extra.
     */
    public static final int DEFAULT_INDEX = 0;
}
