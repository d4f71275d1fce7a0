/*
 * Builds the skin store screen and keeps it in step with the stored settings. onCreate inflates
 * the layout and reads a skin index from the launching intent. It labels each skin card through
 * LocaleUtils using the "lang" preference, gives each preview button a listener built from this
 * activity and a small int, and marks purchase buttons as bought from boolean preferences. It then
 * hides four cards, calls applyThemeColors and opens a Play Billing connection. applyThemeColors
 * looks the views up again and picks fixed dark colors or skinIndex-keyed ones from the "darkMode"
 * preference. It relies on prefs, skinIndex and the twelve purchase-button fields that onCreate
 * sets first.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.settings.StoreBillingListener;
import app.settings.StoreEmptyClickListener;
import app.settings.StorePreviewClickListener;
import app.settings.StorePreviewClickListener2;
import app.settings.StorePreviewImageListener;
import app.settings.StoreThemePreviewListener;

import app.stats.ActionClickListener2;
import app.stats.DialogClickListener;
import app.stats.ScreenClickListener;

import app.listeners.ActivityClickListener;
import app.listeners.NavClickListener;

import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.contract.PurchaseAckHandler;
import app.ui.ResourceNames;

import dialog.DialogUtils;
import kr.co.brivitia.bokgi.R;
import com.android.billingclient.api.BillingClient;

/**
 * The fields below are set during onCreate and read again by applyThemeColors, so their values
 * matter after onCreate returns.
 */
public class StoreActivity extends AppCompatActivity {

	/**
	 * Fallback skin index used when the launching intent carries no "skinIdx" extra.
	 */
	public static final int DEFAULT_INDEX = 0;

	/**
	 * Points at this same activity once onCreate assigns it; it stays null until then, so nothing
	 * may use it before that assignment.
	 */
	public StoreActivity self;
	/**
	 * Default shared preferences for the app, assigned first in onCreate. The keys read here are
	 * "lang", the "pur..." purchase flags and "darkMode".
	 */
	public SharedPreferences prefs;

	/**
	 * The twelve purchase buttons are assigned in onCreate and then used directly by
	 * applyThemeColors without another lookup, so they must be assigned before that method runs or
	 * its setTextColor calls hit null.
	 */
	public Button rabbitButton;
	public Button relaxedCatButton;
	public Button shibaButton;
	public Button yellowCatButton;
	public Button dogButton;
	public Button hamButton;
	public Button hippopButton;
	public Button dragonButton;
	public Button heartButton;
	public Button starButton;
	public Button balloonButton;
	public Button christmasButton;
		
	/**
	 * Skin index taken from the intent in onCreate, 0 if absent. In light mode it picks colors
	 * through AppUtils.getColorId and the purchase button drawable name, e.g. skinIndex 3 gives
	 * "round_btn_3". Dark mode ignores it.
	 */
	public int skinIndex = 0;
	/** The billing client created at the end of onCreate. Null until onCreate reaches that point. */
	public BillingClient billingClient;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must come before any findViewById below, or every lookup returns null and
		// the first setText or cast fails.
		super.onCreate(savedInstanceState);
		// Preferences are loaded before the layout and before any label call, because almost every
		// following step reads them.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		setContentView(R.layout.activity_store);

		// From here on lookups go through self, which is now the same object as this.
		self = StoreActivity.this;

		// getIntExtra returns DEFAULT_INDEX (0) when the extra is missing, so skinIndex is never
		// left unset by a missing key.
		Intent fromInit = getIntent();
		skinIndex = fromInit.getIntExtra("skinIdx", DEFAULT_INDEX);

		// Each card follows the same pattern. The name view is found here and passed into
		// LocaleUtils.setLocalizedTextAndFind with the name string id and the info view id. The
		// result is cast to TextView and passed into a second such call with the description
		// string id and the preview button id. That result is cast to the card's preview Button.
		// The "lang" preference is read again on every call.
		TextView skinName16 = self.findViewById(R.id.skin_name_16);
		TextView skinDesc16 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_16, skinName16, R.id.skin_info_16);
		Button pButton16 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_16, skinDesc16, R.id.store_preview_16);
		// Card 16 sets its preview label by fetching the localized inapp_preview string directly,
		// passing the stored "lang" value with "" as its default, the same default the helper
		// calls receive.
		pButton16.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		// The same listener class is attached to card 12 with 0 instead of 1, so the int is what
		// tells the two buttons apart.
		pButton16.setOnClickListener(new StorePreviewImageListener(self, 1));

		TextView skinName7 = self.findViewById(R.id.skin_name_7);
		TextView skinDesc7 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_7, skinName7, R.id.skin_info_7);
		Button pButton7 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_7, skinDesc7, R.id.store_preview_7);
		// Cards 7, 8, 4 and 5 set their preview label through LocaleUtils.setLocalizedText. They
		// share the single StoreEmptyClickListener.INSTANCE, and they are the cards hidden further
		// down.
		LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_preview, pButton7);
		pButton7.setOnClickListener(StoreEmptyClickListener.INSTANCE);

		TextView skinName8 = self.findViewById(R.id.skin_name_8);
		TextView skinDesc8 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_8, skinName8, R.id.skin_info_8);
		Button pButton8 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_8, skinDesc8, R.id.store_preview_8);
		LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_preview, pButton8);
		pButton8.setOnClickListener(StoreEmptyClickListener.INSTANCE);

		TextView skinName6 = self.findViewById(R.id.skin_name_6);
		TextView skinDesc6 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_6, skinName6, R.id.skin_info_6);
		Button pButton6 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_6, skinDesc6, R.id.store_preview_6);
		pButton6.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		// StorePreviewClickListener2 is shared with card 2, which passes 0 where this card passes
		// 1.
		pButton6.setOnClickListener(new StorePreviewClickListener2(self, 1));

		TextView skinName4 = self.findViewById(R.id.skin_name_4);
		TextView skinDesc4 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_4, skinName4, R.id.skin_info_4);
		Button pButton4 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_4, skinDesc4, R.id.store_preview_4);
		LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_preview, pButton4);
		pButton4.setOnClickListener(StoreEmptyClickListener.INSTANCE);

		TextView skinName5 = self.findViewById(R.id.skin_name_5);
		TextView skinDesc5 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_5, skinName5, R.id.skin_info_5);
		Button pButton5 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_5, skinDesc5, R.id.store_preview_5);
		LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_preview, pButton5);
		pButton5.setOnClickListener(StoreEmptyClickListener.INSTANCE);

		TextView skinName2 = self.findViewById(R.id.skin_name_2);
		TextView skinDesc2 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_2, skinName2, R.id.skin_info_2);
		Button pButton2 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_2, skinDesc2, R.id.store_preview_2);
		pButton2.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		pButton2.setOnClickListener(new StorePreviewClickListener2(self, 0));

		TextView skinName3 = self.findViewById(R.id.skin_name_3);
		TextView skinDesc3 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_3, skinName3, R.id.skin_info_3);
		Button pButton3 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_3, skinDesc3, R.id.store_preview_3);
		pButton3.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		// StoreThemePreviewListener is shared with card 13, which passes 0 where this card passes
		// 1.
		pButton3.setOnClickListener(new StoreThemePreviewListener(self, 1));

		TextView skinName9 = self.findViewById(R.id.skin_name_9);
		TextView skinDesc9 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_9, skinName9, R.id.skin_info_9);
		Button pButton9 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_9, skinDesc9, R.id.store_preview_9);
		pButton9.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		// Card 9's preview button gets ActionClickListener2 with 9.
		pButton9.setOnClickListener(new ActionClickListener2(self, 9));

		// Cards 10, 12 and 14 have no name or info lookup here. Only their preview buttons are
		// found, and applyThemeColors likewise skips title and info views for these three.
		Button pButton10 = self.findViewById(R.id.store_preview_10);
		pButton10.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		pButton10.setOnClickListener(new NavClickListener(self, 10));
		
		TextView skinName11 = self.findViewById(R.id.skin_name_11);
		TextView skinDesc11 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_11, skinName11, R.id.skin_info_11);
		Button pButton11 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_11, skinDesc11, R.id.store_preview_11);
		pButton11.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		// Card 11 gets ScreenClickListener with 8.
		pButton11.setOnClickListener(new ScreenClickListener(self, 8));

		Button pButton12 = self.findViewById(R.id.store_preview_12);
		pButton12.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		pButton12.setOnClickListener(new StorePreviewImageListener(self, 0));

		TextView skinName13 = self.findViewById(R.id.skin_name_13);
		TextView skinDesc13 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_13, skinName13, R.id.skin_info_13);
		Button pButton13 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_13, skinDesc13, R.id.store_preview_13);
		pButton13.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		pButton13.setOnClickListener(new StoreThemePreviewListener(self, 0));
		
		Button pButton14 = self.findViewById(R.id.store_preview_14);
		pButton14.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		// Card 14 gets ActivityClickListener with 3.
		pButton14.setOnClickListener(new ActivityClickListener(self, 3));
		
		TextView skinName15 = self.findViewById(R.id.skin_name_15);
		TextView skinDesc15 = (TextView) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_name_15, skinName15, R.id.skin_info_15);
		Button pButton15 = (Button) LocaleUtils.setLocalizedTextAndFind(prefs, "lang", "", self, R.string.skin_info_15, skinDesc15, R.id.store_preview_15);
		pButton15.setText(LocaleUtils.getLocalizedString(self, R.string.inapp_preview, prefs.getString("lang", "")));
		// StorePreviewClickListener with 0 here. The close button below uses the same class with
		// 1.
		pButton15.setOnClickListener(new StorePreviewClickListener(self, 0));
		
		// Each purchase button is relabeled with inapp_purchsed only when its flag is true. A
		// missing flag reads as false, leaving the layout's own label. Field-to-card mapping by
		// id: rabbit 16, relaxedCat 7, shiba 8, yellowCat 6, dog 4, ham 5, hippop 2, dragon 3,
		// heart 9, star 11, balloon 13, christmas 15. Cards 10, 12 and 14 have no purchase button.
		rabbitButton = self.findViewById(R.id.skin_pur_btn_16);
		if ( prefs.getBoolean("purRabbit", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, rabbitButton);
		} 

		// The relaxedCat (7), shiba (8), dog (4) and ham (5) buttons are still found and later
		// themed even though their cards are hidden below.
		relaxedCatButton = self.findViewById(R.id.skin_pur_btn_7);
		if ( prefs.getBoolean("purRelaxedCat", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, relaxedCatButton);
		} 
		
		shibaButton = self.findViewById(R.id.skin_pur_btn_8);
		if ( prefs.getBoolean("purShiba", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, shibaButton);
		} 
		
		yellowCatButton = self.findViewById(R.id.skin_pur_btn_6);
		if ( prefs.getBoolean("purYellowCat", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, yellowCatButton);
		} 
		
		dogButton = self.findViewById(R.id.skin_pur_btn_4);
		if ( prefs.getBoolean("purDog", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, dogButton);
		} 
		
		hamButton = self.findViewById(R.id.skin_pur_btn_5);
		if ( prefs.getBoolean("purHam", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, hamButton);
		} 

		hippopButton = self.findViewById(R.id.skin_pur_btn_2);
		if ( prefs.getBoolean("purHippop", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, hippopButton);
		}

		dragonButton = self.findViewById(R.id.skin_pur_btn_3);
		if ( prefs.getBoolean("purDragon", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, dragonButton);
		}

		heartButton = self.findViewById(R.id.skin_pur_btn_9);
		if ( prefs.getBoolean("purHeart", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, heartButton);
		}
		
		starButton = self.findViewById(R.id.skin_pur_btn_11);
		if ( prefs.getBoolean("purStar", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, starButton);
		}
		
		balloonButton = self.findViewById(R.id.skin_pur_btn_13);
		if ( prefs.getBoolean("purBalloon", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, balloonButton);
		}
		
		christmasButton = self.findViewById(R.id.skin_pur_btn_15);
		if ( prefs.getBoolean("purChristmas", false) ) {
			LocaleUtils.setLocalizedText(prefs, "lang", "", self, R.string.inapp_purchsed, christmasButton);
		}
		
		// Cards 5, 4, 7 and 8 are removed from the layout: both the outline box and the box get
		// GONE, so they take no space. The views still exist, so applyThemeColors can still look
		// them up without nulls. These are the same four cards whose preview buttons share
		// StoreEmptyClickListener.INSTANCE.
		self.findViewById(R.id.skin_outline_box_5).setVisibility(View.GONE);
		self.findViewById(R.id.skin_box_5).setVisibility(View.GONE);
		self.findViewById(R.id.skin_outline_box_4).setVisibility(View.GONE);
		self.findViewById(R.id.skin_box_4).setVisibility(View.GONE);
		self.findViewById(R.id.skin_outline_box_7).setVisibility(View.GONE);
		self.findViewById(R.id.skin_box_7).setVisibility(View.GONE);
		self.findViewById(R.id.skin_outline_box_8).setVisibility(View.GONE);
		self.findViewById(R.id.skin_box_8).setVisibility(View.GONE);

		((RelativeLayout) findViewById(R.id.store_preview)).setOnClickListener(new DialogClickListener(self, 8));
		((ImageButton) findViewById(R.id.store_close_btn)).setOnClickListener(new StorePreviewClickListener(self, 1));
		
		// Runs only after every purchase-button field and skinIndex are set above, since it reads
		// them directly.
		applyThemeColors();
		
		// The handler is given this activity.
		PurchaseAckHandler purchaseAckHandler = new PurchaseAckHandler(this); 
		// The ack handler is created first because the client is built with it as its purchases
		// listener.
		BillingClient billingConnection = BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchaseAckHandler).build();
		// Assigned before startConnection is called, so billingClient is already non-null when the
		// StoreBillingListener is registered.
		billingClient = billingConnection;
		// startConnection returns at once. The outcome of the connection arrives later through the
		// StoreBillingListener callbacks, not in this method.
		billingConnection.startConnection(new StoreBillingListener(this));
	}

	/**
	 * Colors the whole screen in one of two mirrored branches chosen by the "darkMode" preference,
	 * which defaults to false (light). Each branch sets the same views in the same order: page
	 * background and status bar, card backgrounds, card titles, card info text, close button,
	 * screen title, all fifteen preview buttons, then the twelve purchase buttons. Views are
	 * looked up again by id here, but the purchase buttons come from fields, so onCreate's
	 * assignments must already have run.
	 */
	public final void applyThemeColors() {

		// All fifteen preview buttons, 2 through 16, are themed, including those of the hidden
		// cards and of cards 10, 12 and 14.
		final RelativeLayout bgLayout = findViewById(R.id.store_bg);
		final ImageButton closeButton = this.findViewById(R.id.store_close_btn);
		final TextView titleView = this.findViewById(R.id.store_title);
		final Button pButton2 = this.findViewById(R.id.store_preview_2);
		final Button pButton3 = this.findViewById(R.id.store_preview_3);
		final Button pButton4 = this.findViewById(R.id.store_preview_4);
		final Button pButton5 = this.findViewById(R.id.store_preview_5);
		final Button pButton6 = this.findViewById(R.id.store_preview_6);
		final Button pButton7 = this.findViewById(R.id.store_preview_7);
		final Button pButton8 = this.findViewById(R.id.store_preview_8);
		final Button pButton9 = this.findViewById(R.id.store_preview_9);
		final Button pButton10 = this.findViewById(R.id.store_preview_10);
		final Button pButton11 = this.findViewById(R.id.store_preview_11);
		final Button pButton12 = this.findViewById(R.id.store_preview_12);
		final Button pButton13 = this.findViewById(R.id.store_preview_13);
		final Button pButton14 = this.findViewById(R.id.store_preview_14);
		final Button pButton15 = this.findViewById(R.id.store_preview_15);
		final Button pButton16 = this.findViewById(R.id.store_preview_16);

		// Title and info views exist only for cards 2 to 9, 11, 13, 15 and 16, twelve of each.
		// Cards 10, 12 and 14 have none.
		final TextView skinTitle16 = this.findViewById(R.id.skin_name_16);
		final TextView skinTitle15 = this.findViewById(R.id.skin_name_15);
		final TextView skinInfo16 = this.findViewById(R.id.skin_info_16);
		final TextView skinInfo15 = this.findViewById(R.id.skin_info_15);
		final TextView skinTitle13 = this.findViewById(R.id.skin_name_13);
		final TextView skinInfo13 = this.findViewById(R.id.skin_info_13);
		final TextView skinTitle11 = this.findViewById(R.id.skin_name_11);
		final TextView skinInfo11 = this.findViewById(R.id.skin_info_11);
		final TextView skinTitle9 = this.findViewById(R.id.skin_name_9);
		final TextView skinInfo9 = this.findViewById(R.id.skin_info_9);
		final TextView skinTitle8 = this.findViewById(R.id.skin_name_8);
		final TextView skinInfo8 = this.findViewById(R.id.skin_info_8);
		final TextView skinTitle7 = this.findViewById(R.id.skin_name_7);
		final TextView skinInfo7 = this.findViewById(R.id.skin_info_7);
		final TextView skinTitle6 = this.findViewById(R.id.skin_name_6);
		final TextView skinInfo6 = this.findViewById(R.id.skin_info_6);
		final TextView skinTitle5 = this.findViewById(R.id.skin_name_5);
		final TextView skinInfo5 = this.findViewById(R.id.skin_info_5);
		final TextView skinTitle4 = this.findViewById(R.id.skin_name_4);
		final TextView skinInfo4 = this.findViewById(R.id.skin_info_4);
		final TextView skinTitle3 = this.findViewById(R.id.skin_name_3);
		final TextView skinInfo3 = this.findViewById(R.id.skin_info_3);
		final TextView skinTitle2 = this.findViewById(R.id.skin_name_2);
		final TextView skinInfo2 = this.findViewById(R.id.skin_info_2);

		// These hold the skin_box views for cards 2 to 16, not the skin_outline_box views hidden
		// in onCreate, so only the inner box gets the card drawable.
		final LinearLayout skinOutlineBox16 = this.findViewById(R.id.skin_box_16);
		final LinearLayout skinOutlineBox15 = this.findViewById(R.id.skin_box_15);
		final LinearLayout skinOutlineBox14 = this.findViewById(R.id.skin_box_14);
		final LinearLayout skinOutlineBox13 = this.findViewById(R.id.skin_box_13);
		final LinearLayout skinOutlineBox12 = this.findViewById(R.id.skin_box_12);
		final LinearLayout skinOutlineBox11 = this.findViewById(R.id.skin_box_11);
		final LinearLayout skinOutlineBox10 = this.findViewById(R.id.skin_box_10);
		final LinearLayout skinOutlineBox9 = this.findViewById(R.id.skin_box_9);
		final LinearLayout skinOutlineBox8 = this.findViewById(R.id.skin_box_8);
		final LinearLayout skinOutlineBox7 = this.findViewById(R.id.skin_box_7);
		final LinearLayout skinOutlineBox6 = this.findViewById(R.id.skin_box_6);
		final LinearLayout skinOutlineBox5 = this.findViewById(R.id.skin_box_5);
		final LinearLayout skinOutlineBox4 = this.findViewById(R.id.skin_box_4);
		final LinearLayout skinOutlineBox3 = this.findViewById(R.id.skin_box_3);
		// self and this are the same object here, so this lookup behaves like the others.
		final LinearLayout skinOutlineBox2 = self.findViewById(R.id.skin_box_2);

		// dark mode
		if ( prefs.getBoolean("darkMode", false) ) {
			// Dark mode paints the background and status bar with the fixed dark_bg color,
			// independent of skinIndex.
			bgLayout.setBackgroundColor(ContextCompat.getColor(self, R.color.dark_bg));
			getWindow().setStatusBarColor(ContextCompat.getColor ( this, R.color.dark_bg));
			
			// each helper call returns the Resources used for the next card lookup
			Resources skinRes = DialogUtils.resolveResources(self, getResources(), "dark_card_view_store_skin", "drawable", skinOutlineBox16);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox15);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox14);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox13);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox12);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox11);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox10);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox9);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox8);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox7);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox6);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox5);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox4);
			skinRes = DialogUtils.resolveResources(self, skinRes, "dark_card_view_store_skin", "drawable", skinOutlineBox3);
			// Card 2 is set without the helper. getIdentifier looks up the drawable by name in
			// this package on the Resources returned by the last helper call. If no such drawable
			// exists it returns 0, and setBackgroundResource(0) clears the background instead of
			// failing.
			skinOutlineBox2.setBackgroundResource(skinRes.getIdentifier("dark_card_view_store_skin", "drawable", getPackageName()));

			// All twelve titles get dark_textDark, and in the next block all twelve info texts get
			// dark_textLight.
			skinTitle16.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle15.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle13.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle11.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle9.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle8.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle7.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle6.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle5.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle4.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle3.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));
			skinTitle2.setTextColor(ContextCompat.getColor(self, R.color.dark_textDark));

			skinInfo16.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo15.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo13.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo11.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo9.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo8.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo7.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo6.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo5.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo4.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo3.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			skinInfo2.setTextColor(ContextCompat.getColor(self, R.color.dark_textLight));
			
			// The close icon is tinted with a color filter rather than a text color. The screen
			// title and every preview button share dark_title_top.
			closeButton.setColorFilter(ContextCompat.getColor(self, R.color.dark_title_top));
			titleView.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton2.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton3.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton4.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton5.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton6.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton7.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton8.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton9.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton10.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton11.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton12.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton13.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton14.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton15.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			pButton16.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			
			// In dark mode all twelve purchase buttons get the same "round_btn_0" drawable and
			// dark_title_top text, whatever skinIndex is.
			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", hippopButton);
			hippopButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", dragonButton);
			dragonButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", dogButton);
			dogButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", hamButton);
			hamButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", yellowCatButton);
			yellowCatButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", relaxedCatButton);
			relaxedCatButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", shibaButton);
			shibaButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", rabbitButton);
			rabbitButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", heartButton);
			heartButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", starButton);
			starButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", balloonButton);
			balloonButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			
			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_0", "drawable", christmasButton);
			christmasButton.setTextColor(ContextCompat.getColor(self, R.color.dark_title_top));
			
		} else {

			// Light mode takes background and status bar colors from AppUtils.getColorId, keyed by
			// skinIndex and the "bg_" prefix. The later calls use the "textDark_" and "title_top_"
			// prefixes the same way.
			bgLayout.setBackgroundColor( AppUtils.getColorId(self, skinIndex, "bg_"));
			getWindow().setStatusBarColor( AppUtils.getColorId(this, skinIndex, "bg_"));
			
			// each helper call returns the Resources used for the next card lookup
			Resources skinRes = DialogUtils.resolveResources(self, getResources(), "card_view_store_skin_16", "drawable", skinOutlineBox16);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_15", "drawable", skinOutlineBox15);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_14", "drawable", skinOutlineBox14);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_13", "drawable", skinOutlineBox13);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_12", "drawable", skinOutlineBox12);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_11", "drawable", skinOutlineBox11);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_10", "drawable", skinOutlineBox10);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_9", "drawable", skinOutlineBox9);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_8", "drawable", skinOutlineBox8);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_7", "drawable", skinOutlineBox7);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_6", "drawable", skinOutlineBox6);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_5", "drawable", skinOutlineBox5);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_4", "drawable", skinOutlineBox4);
			skinRes = DialogUtils.resolveResources(self, skinRes, "card_view_store_skin_3", "drawable", skinOutlineBox3);
			// As in dark mode, card 2 is resolved by name on the last returned Resources. A
			// missing "card_view_store_skin_2" yields id 0 and clears the background.
			skinOutlineBox2.setBackgroundResource(skinRes.getIdentifier("card_view_store_skin_2", "drawable", getPackageName()));

			// Titles follow the skin through the "textDark_" prefix.
			skinTitle16.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle15.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle13.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle11.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle9.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle8.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle7.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle6.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle5.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle4.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle3.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));
			skinTitle2.setTextColor(AppUtils.getColorId(self, skinIndex, "textDark_"));

			// Info text uses the fixed textLight color in every skin, unlike the titles above.
			skinInfo16.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo15.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo13.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo11.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo9.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo8.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo7.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo6.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo5.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo4.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo3.setTextColor(ContextCompat.getColor(self, R.color.textLight));
			skinInfo2.setTextColor(ContextCompat.getColor(self, R.color.textLight));

			// The close icon, screen title and preview buttons all take the skin's "title_top_"
			// color.
			closeButton.setColorFilter(AppUtils.getColorId(self, skinIndex, "title_top_"));
			titleView.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton2.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton3.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton4.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton5.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton6.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton7.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton8.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton9.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton10.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton11.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton12.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton13.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton14.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton15.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			pButton16.setTextColor(AppUtils.getColorId(self, skinIndex, "title_top_"));
			
			// The drawable name is built by appending skinIndex, e.g. 2 gives "round_btn_2". With
			// skinIndex 0 the light-mode buttons use the same drawable as dark mode, while the
			// text color still comes from the skin.
			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", hippopButton);
			hippopButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", dragonButton);
			dragonButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", dogButton);
			dogButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", hamButton);
			hamButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", yellowCatButton);
			yellowCatButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", relaxedCatButton);
			relaxedCatButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", shibaButton);
			shibaButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", rabbitButton);
			rabbitButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", heartButton);
			heartButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", starButton);
			starButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));

			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", balloonButton);
			balloonButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));
			
			ResourceNames.setBackgroundByName(self, getResources(), "round_btn_"+skinIndex, "drawable", christmasButton);
			christmasButton.setTextColor( AppUtils.getColorId(self, skinIndex, "title_top_"));
		}
	}
}
