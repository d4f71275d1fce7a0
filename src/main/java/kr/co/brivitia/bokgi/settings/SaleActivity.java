/*
 * Sales screen for paid plans. onCreate binds the views, fills their text through LocaleUtils
 * using the stored "lang" preference, and colours them from either the dark palette or the skin
 * chosen by the intent's skin index. It then starts a CountdownTask that rewrites the sale timer
 * every second until the end of the current day. Last, it builds a BillingClient whose purchase
 * listener acknowledges new purchases and records each one as a boolean preference. The shared
 * preferences are read throughout, including from the countdown's background thread, and onDestroy
 * cancels the countdown.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.support.AppUtils;

import app.settings.SalePrivacyClickListener;
import app.settings.SaleTermsClickListener;
import app.settings.SaleBillingListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kr.co.brivitia.bokgi.R;

import app.ui.LocaleUtils;

public class SaleActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the connection starts; the purchase listener reads this field to
     * send acknowledgements, so it must be set before any purchase update can arrive.
     */
    public BillingClient billingClient;
    public SaleActivity activity;

    public Button lifeDesc;
    public TextView refundDesc;
    public TextView termsView;
    public TextView privacyView;
    public TextView plusTitle;

    public Button oneYearButton;

    public ImageButton closeButton;
    public TextView saleTitle;
    public TextView saleDesc;
    public TextView saleTime;
    public ImageButton check1Button;
    public TextView check1Desc;
    public ImageButton check2Button;
    public TextView check2Desc;
    public ImageButton check3Button;
    public TextView check3Desc;
    public ImageButton check4Button;
    public TextView check4Desc;
    public ImageButton check5Button;
    public TextView check5Desc;
    public ImageButton check6Button;
    public TextView check6Desc;
    public ImageButton check7Button;
    public TextView check7Desc;

    public LinearLayout purchaseBox;
    public LinearLayout purchaseBox1;
    public LinearLayout purchaseBox2;
    public LinearLayout purchaseBox3;

    public Button monthTitle;
    public Button monthButton;
    public Button monthDesc;

    public Button yearTitle;
    public Button yearButton;
    public Button yearDesc;

    public Button lifeTitle;
    public Button lifeButton;

    /**
     * Created and started once in onCreate; onDestroy cancels it, which is the only thing that
     * ends its loop.
     */
    public CountdownTask countdownTask;
    public SharedPreferences prefs;

    /**
     * Read from the "skinIdx" intent extra and used as a suffix for skin colour and drawable
     * names, such as "bg_", "title_top_" and "card_view_cal_diary_".
     */
    public int skinIndex = 0;
    public static final int INITIAL_SKIN = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing extra falls back to INITIAL_SKIN, so the screen always has a skin index to
        // build resource names from.
        skinIndex = this.getIntent().getIntExtra("skinIdx", INITIAL_SKIN);

        setContentView(R.layout.activity_sale);

        plusTitle = findViewById(R.id.plus_title);

        purchaseBox = findViewById(R.id.purchase_box);
        oneYearButton = findViewById(R.id.oneyear_btn);
        // Every label below follows the same pattern: LocaleUtils picks the string for the "lang"
        // preference, and an unset preference passes an empty language code.
        oneYearButton.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_year_btn, prefs.getString("lang", "")));

        saleTitle = findViewById(R.id.sale_title);
        saleTitle.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_sale, prefs.getString("lang", "")));

        saleDesc = findViewById(R.id.sale_desc);
        saleDesc.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_desc, prefs.getString("lang", "")));

        saleTime = findViewById(R.id.sale_time);
        check1Button = findViewById(R.id.check_1);
        check1Desc = findViewById(R.id.check_desc_1);
        check1Desc.setText(LocaleUtils.getLocalizedString(this, R.string.iap_desc_1, prefs.getString("lang", "")));
        check2Button = findViewById(R.id.check_2);
        check2Desc = findViewById(R.id.check_desc_2);
        check2Desc.setText(LocaleUtils.getLocalizedString(this, R.string.iap_desc_2, prefs.getString("lang", "")));
        check3Button = findViewById(R.id.check_3);
        check3Desc = findViewById(R.id.check_desc_3);
        check3Desc.setText(LocaleUtils.getLocalizedString(this, R.string.iap_desc_3, prefs.getString("lang", "")));
        check4Button = findViewById(R.id.check_4);
        check4Desc = findViewById(R.id.check_desc_4);
        check4Desc.setText(LocaleUtils.getLocalizedString(this, R.string.iap_desc_4, prefs.getString("lang", "")));
        check5Button = findViewById(R.id.check_5);
        check5Desc = findViewById(R.id.check_desc_5);
        check5Desc.setText(LocaleUtils.getLocalizedString(this, R.string.iap_desc_5, prefs.getString("lang", "")));
        check6Button = findViewById(R.id.check_6);
        check6Desc = findViewById(R.id.check_desc_6);
        check6Desc.setText(LocaleUtils.getLocalizedString(this, R.string.iap_desc_6, prefs.getString("lang", "")));
        check7Button = findViewById(R.id.check_7);
        check7Desc = findViewById(R.id.check_desc_7);
        check7Desc.setText(LocaleUtils.getLocalizedString(this, R.string.iap_desc_7, prefs.getString("lang", "")));

        purchaseBox1 = findViewById(R.id.purchase_box_1);
        purchaseBox2 = findViewById(R.id.purchase_box_2);
        purchaseBox3 = findViewById(R.id.purchase_box_3);

        monthTitle = findViewById(R.id.month_title);
        monthTitle.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_month, prefs.getString("lang", "")));
        monthButton = findViewById(R.id.month_btn);
        monthDesc = findViewById(R.id.month_desc);
        monthDesc.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_month_desc, prefs.getString("lang", "")));

        yearTitle = findViewById(R.id.year_title);
        yearTitle.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_year, prefs.getString("lang", "")));
        yearButton = findViewById(R.id.year_btn);
        // Only Korean gets this fixed per-month label; in every other language the button keeps
        // the text set in the layout, because LocaleUtils is not used here.
        if(prefs.getString("lang", "").equals("ko")) yearButton.setText("825" + "원" + "/월");
        yearDesc = findViewById(R.id.year_desc);
        yearDesc.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_month_desc, prefs.getString("lang", "")));

        lifeTitle = findViewById(R.id.life_title);
        lifeTitle.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_life, prefs.getString("lang", "")));
        lifeButton = findViewById(R.id.life_btn);
        lifeDesc = findViewById(R.id.life_desc);
        lifeDesc.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_life_desc, prefs.getString("lang", "")));

        refundDesc = findViewById(R.id.refund_desc);
        refundDesc.setText(LocaleUtils.getLocalizedString(this, R.string.purchase_cancel, prefs.getString("lang", "")));

        termsView = findViewById(R.id.terms);
        termsView.setText(LocaleUtils.getLocalizedString(this, R.string.guide_info_terms, prefs.getString("lang", "")));
        // The terms and privacy listeners receive this activity; what they open is decided inside
        // those listener classes.
        termsView.setOnClickListener(new SaleTermsClickListener(this));
        privacyView = findViewById(R.id.privacy);
        privacyView.setText(LocaleUtils.getLocalizedString(this, R.string.guide_info_privacy, prefs.getString("lang", "")));
        privacyView.setOnClickListener(new SalePrivacyClickListener(this));

        // The countdown writes straight into saleTime, so it must start after that view is bound;
        // it is started before the colours below are applied, and its first text may appear before
        // or after them.
        countdownTask = new CountdownTask(saleTime);
        countdownTask.execute();


        closeButton = findViewById(R.id.plus_close_btn);
        closeButton.setOnClickListener(new SaleCancelListener(this));

        ConstraintLayout wrapperView = findViewById(R.id.plus_bg);
        // The root background and the status bar use the same choice: the fixed dark background in
        // dark mode, otherwise the skin's "bg_" colour, so the bar matches the screen.
        wrapperView.setBackgroundColor(prefs.getBoolean("darkMode", false)
                ? ContextCompat.getColor(this, R.color.dark_bg)
                : AppUtils.getColorId(SaleActivity.this, skinIndex, "bg_"));

        getWindow().setStatusBarColor(prefs.getBoolean("darkMode", false)
                ? ContextCompat.getColor(this, R.color.dark_bg)
                : AppUtils.getColorId(SaleActivity.this, skinIndex, "bg_"));

        // Both branches style the same views in the same order. A view added to one branch must
        // also be added to the other, or it keeps its layout colours in that mode.
        if (prefs.getBoolean("darkMode", false)) {
            purchaseBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            // Dark mode always uses the skin-0 button drawable, whatever skinIndex holds. The
            // light branch builds the name from the skin instead.
            oneYearButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + 0, "drawable", getPackageName()));
            saleTitle.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            saleDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            saleTime.setTextColor(ContextCompat.getColor(this, R.color.red));
            check1Button.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            check1Desc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            check2Button.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            check2Desc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            check3Button.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            check3Desc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            check4Button.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            check4Desc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            check5Button.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            check5Desc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            check6Button.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            check6Desc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            check7Button.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            check7Desc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            // In dark mode the cards use fixed drawables, and the middle (year) card uses the red
            // variant.
            purchaseBox1.setBackgroundResource(getResources().getIdentifier("dark_card_view_cal_diary", "drawable", getPackageName()));
            purchaseBox2.setBackgroundResource(getResources().getIdentifier("dark_card_view_cal_diary_red", "drawable", getPackageName()));
            purchaseBox3.setBackgroundResource(getResources().getIdentifier("dark_card_view_cal_diary", "drawable", getPackageName()));

            monthTitle.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            monthButton.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            monthDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            // The year row is red in both modes, while the month and lifetime rows follow the
            // palette.
            yearTitle.setTextColor(ContextCompat.getColor(this, R.color.red));
            yearButton.setTextColor(ContextCompat.getColor(this, R.color.red));
            yearDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            lifeTitle.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            lifeButton.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            lifeDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            refundDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            termsView.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            privacyView.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));

            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.title_top_0));
            plusTitle.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
        } else {
            purchaseBox.setBackgroundColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "bg_"));
            // The drawable name is built from the skin index, so skin 3 gives "save_btn_3".
            // getIdentifier returns 0 when no such drawable exists, and setBackgroundResource(0)
            // then clears the background.
            oneYearButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + skinIndex, "drawable", getPackageName()));
            saleTitle.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            saleDesc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            saleTime.setTextColor(ContextCompat.getColor(this, R.color.red));
            check1Button.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            check1Desc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            check2Button.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            check2Desc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            check3Button.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            check3Desc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            check4Button.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            check4Desc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            check5Button.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            check5Desc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            check6Button.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            check6Desc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            check7Button.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            check7Desc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));

            // The same skin suffix picks the card drawables. The middle card again takes the red
            // variant, which matches the dark branch.
            purchaseBox1.setBackgroundResource(getResources().getIdentifier("card_view_cal_diary_" + skinIndex, "drawable", getPackageName()));
            purchaseBox2.setBackgroundResource(getResources().getIdentifier("card_view_cal_diary_red_" + skinIndex, "drawable", getPackageName()));
            purchaseBox3.setBackgroundResource(getResources().getIdentifier("card_view_cal_diary_" + skinIndex, "drawable", getPackageName()));

            monthTitle.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            monthButton.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            monthDesc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));

            yearTitle.setTextColor(ContextCompat.getColor(this, R.color.red));
            yearButton.setTextColor(ContextCompat.getColor(this, R.color.red));
            yearDesc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));

            lifeTitle.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            lifeButton.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            lifeDesc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));


            refundDesc.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "textDark_"));
            termsView.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            privacyView.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));

            closeButton.setColorFilter(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
            plusTitle.setTextColor(AppUtils.getColorId(SaleActivity.this, skinIndex, "title_top_"));
        }

        // Google Play Billing calls this for purchase results. It only reaches billingClient
        // through the field, which is already set by the time a purchase completes.
        PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Response code 0 is BillingResponseCode.OK. Failed or cancelled results, and a
                // null purchase list, are ignored without any message.
                if (billingResult.getResponseCode() == 0 && purchases != null) {
                    for (Purchase purchase : purchases) {

                        // Pending purchases (allowed by enablePendingPurchases) are skipped here
                        // and are not acknowledged in this listener.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            // Purchases that are already acknowledged are skipped, so a repeated
                            // update does not send a second acknowledgement or set a flag again.
                            if (!purchase.isAcknowledged()) {
                                String purchaseToken = purchase.getPurchaseToken();
                                // A purchased item without a token throws out of the listener,
                                // which stops processing of the remaining purchases in the list.
                                if (purchaseToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                // 구매 확정 요청
                                AcknowledgePurchaseParams params =
                                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                                // Acknowledgement is asynchronous. The preference flags are
                                // written only in its callback, and only on success, so a failed
                                // acknowledgement leaves every flag unchanged.
                                billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                        if (billingResult.getResponseCode() == 0) {
                                            Log.d("", "onAcknowledgePurchaseResponse Success!!");

                                            Log.d("", "구매확정==========>");

                                            // Matching is done on the purchase's string form, and
                                            // the first branch that matches wins, so each purchase
                                            // sets at most one flag. A purchase that matches none
                                            // of these product names sets nothing. For example,
                                            // "bokgi_sale_year" does not contain "bokgi_year", so
                                            // it reaches the third branch.
                                            if (purchase.toString().contains("plus_lifetime")) {
                                                prefs.edit().putBoolean("purLifetime", true).apply();
                                            } else if (purchase.toString().contains("bokgi_year")) {
                                                prefs.edit().putBoolean("purYear", true).apply();
                                            } else if (purchase.toString().contains("bokgi_sale_year")) {
                                                prefs.edit().putBoolean("purSaleYear", true).apply();
                                            } else if (purchase.toString().contains("bokgi_month")) {
                                                prefs.edit().putBoolean("purMonth", true).apply();
                                            } else if (purchase.toString().contains("bokgi_3month")) {
                                                prefs.edit().putBoolean("pur3Month", true).apply();
                                            } else if(purchase.toString().contains("bokgi_half")) {
                                                prefs.edit().putBoolean("purHalf", true).apply();
                                            }
                                        } else {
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

        // The client is created after the listener so the listener can be attached at build time.
        // enablePendingPurchases is what lets pending purchases reach the listener with a
        // non-PURCHASED state.
        BillingClient client = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchaseListener).build();
        billingClient = client;
        // The connection result is handled by SaleBillingListener, which receives this activity;
        // nothing in onCreate waits for the connection.
        client.startConnection(new SaleBillingListener(this));

    }


    // Back leaves the screen without its buttons' cancel: the endless task would hold AsyncTask's
    // one thread, which the app's other background tasks wait for.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) sets the cancelled flag and also interrupts the sleeping thread. The loop
        // then sees isCancelled() and returns instead of waiting out the rest of its one-second
        // sleep.
        countdownTask.cancel(true);
    }

    /**
     * An inner class, so each tick reads the activity's current prefs. A change to "lang"
     * therefore shows in the timer format on the next second.
     */
    public class CountdownTask extends AsyncTask<Void, String, Void> {
        public TextView timeView;

        public CountdownTask(TextView timeView) {
            this.timeView = timeView;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // The loop has no other exit. It runs until cancel is called, ticking about once per
            // second.
            while (!isCancelled()) {
                Date currentTime = Calendar.getInstance().getTime();

                // Only the hour, minute and second fields are replaced, so the target keeps the
                // current date and millisecond. The difference below therefore counts whole
                // seconds to 23:59:59 of the same day and stays below 24 hours.
                Calendar lastDay = Calendar.getInstance();
                lastDay.set(Calendar.HOUR_OF_DAY, 23);
                lastDay.set(Calendar.MINUTE, 59);
                lastDay.set(Calendar.SECOND, 59);
                Date lastDayTime = lastDay.getTime();

                // Worked example: at 22:30:15 the difference is 5,384,000 ms, which gives 1 hour,
                // 5,384,000 % 3,600,000 / 60,000 = 29 minutes and 5,384,000 % 60,000 / 1000 = 44
                // seconds, shown as "01:29:44".
                long timeDiff = lastDayTime.getTime() - currentTime.getTime();
                long hoursLeft = timeDiff / (60 * 60 * 1000);
                long minutesLeft = timeDiff % (60 * 60 * 1000) / (60 * 1000);
                long secondsLeft = timeDiff % (60 * 1000) / 1000;

                // Korean gets hour, minute and second units; every other language, including an
                // unset one, gets a colon-separated clock. Both use two-digit zero padding.
                if (prefs.getString("lang", "").equals("ko")) {
                    publishProgress(String.format("%02d시간 %02d분 %02d초", hoursLeft, minutesLeft, secondsLeft));
                } else {
                    publishProgress(String.format("%02d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft));
                }

                // An interrupt from cancel(true) lands here. It is only printed, and the next loop
                // check on isCancelled() ends the task.
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Reached only after cancellation; AsyncTask then calls onCancelled rather than
            // onPostExecute.
            return null;
        }

        /**
         * AsyncTask runs this on the main thread, which makes it the only place the timer view is
         * touched. doInBackground hands its text over through publishProgress.
         */
        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Each publishProgress call here passes exactly one string, so only the first value is
            // shown.
            if (values.length > 0) {
                timeView.setText(values[0]);
            }
        }

    }
}
