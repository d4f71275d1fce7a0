/*
 * Shows a four-digit PIN keypad screen coloured either by a skin index or by dark mode. onCreate
 * reads the skin and call type from the launching intent, inflates the layout, tints every view,
 * and wires the ten digit buttons through createDigitListener, which hands this activity to each
 * listener. The public fields for the digit slots, PIN strings, lockMode and indicator views hold
 * entry state that those listeners can reach through the activity. The system back press is
 * swallowed, and a call type of -999 also hides the close button.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import kr.co.brivitia.bokgi.R;

import app.support.AppUtils;

import app.settings.PasswordOrSkinClickListener;

import app.stats.ActionClickListener2;

import app.stats.SwitchClickListener;

import app.ui.LocaleUtils;

public class PasswordActivity extends AppCompatActivity {

	/**
	 * Default for lockMode; onCreate only ever replaces it with -999.
	 */
	public static final int UNSET = 0;

	public SharedPreferences prefs;
	public int skinIdx = 0;
	public int callType = 0;
	public ImageButton pwButton1, pwButton2, pwButton3, pwButton4;
	/**
	 * Each slot starts at -1, which differs from every value 0 to 9 that the keypad listeners are
	 * given.
	 */
	public int firstDigit = -1, secondDigit = -1, thirdDigit = -1, fourthDigit = -1;
	public TextView descView;

	/**
	 * Both start empty, and nothing in this class writes them.
	 */
	public String PIN = "";
	public String tempPIN = "";
	public int lockMode = UNSET;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Swallows the back press so the lock screen cannot be dismissed with it
		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
			}
		};
		// Passing this activity as the lifecycle owner ties the callback to the activity's
		// lifecycle, so it stops intercepting once the activity is destroyed.
		this.getOnBackPressedDispatcher().addCallback(this, callback);

		Intent toCall = getIntent();
		// Both extras fall back to 0 when the intent lacks them, so a plain launch uses skin 0 and
		// call type 0.
		skinIdx = toCall.getIntExtra("skinIdx", 0);
		callType = toCall.getIntExtra("CallType", 0);

		// The layout must be inflated before any findViewById call below, or those lookups would
		// return null.
		setContentView(R.layout.activity_password);

		ImageButton close = findViewById(R.id.password_close_btn);
		// The close button gets its own action listener with code 7, separate from the keypad
		// listeners.
		close.setOnClickListener(new ActionClickListener2(this, 7));
		descView = findViewById(R.id.password_desc);
		// The prompt is localised using the language code stored in the "lang" preference.
		descView.setText(LocaleUtils.getLocalizedString(this, R.string.lock_msg, prefs.getString("lang", "")));

		// With call type -999, the close button is hidden on top of the swallowed back press, so
		// neither of the usual exits is available.
		if (callType == -999) {
			lockMode = -999;
			close.setVisibility(View.GONE);
		}

		RelativeLayout mainLayout = findViewById(R.id.password_bg);
		// Dark mode takes a fixed dark colour; otherwise the skin's "bg_" colour for skinIdx is
		// used, and the same choice is repeated for the status bar below.
		if (prefs.getBoolean("darkMode", false))
			mainLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
		else
			mainLayout.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));

		if (prefs.getBoolean("darkMode", false))
			getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
		else
			getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));

		// This looks up the same id as close above, so it is the same view, and it is tinted even
		// when it was hidden for call type -999.
		ImageButton close2 = findViewById(R.id.password_close_btn);
		TextView title = findViewById(R.id.password_title);
		ImageView drawing = findViewById(R.id.password_img);
		pwButton1 = findViewById(R.id.pw1);
		pwButton2 = findViewById(R.id.pw2);
		pwButton3 = findViewById(R.id.pw3);
		pwButton4 = findViewById(R.id.pw4);

		Button num1 = findViewById(R.id.num1);
		Button num2 = findViewById(R.id.num2);
		Button num3 = findViewById(R.id.num3);
		Button num4 = findViewById(R.id.num4);
		Button num5 = findViewById(R.id.num5);
		Button num6 = findViewById(R.id.num6);
		Button num7 = findViewById(R.id.num7);
		Button num8 = findViewById(R.id.num8);
		Button num9 = findViewById(R.id.num9);
		Button num0 = findViewById(R.id.num0);

		ImageButton back = findViewById(R.id.back);

		// Every icon and label gets one colour: dark_title_top in dark mode, otherwise the skin's
		// "title_top_" colour (for example, skin 0 when no skinIdx extra was sent).
		if (prefs.getBoolean("darkMode", false)) {
			close2.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			title.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			drawing.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			pwButton1.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			pwButton2.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			pwButton3.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			pwButton4.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			num1.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num2.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num3.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num4.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num5.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num6.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num7.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num8.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num9.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			num0.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
			back.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			descView.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
		} else {
			close2.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			title.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			drawing.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			pwButton1.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			pwButton2.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			pwButton3.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			pwButton4.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num1.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num2.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num3.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num4.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num5.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num6.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num7.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num8.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num9.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			num0.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
			back.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			descView.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
		}

		// Set listeners
		num1.setOnClickListener(createDigitListener(1));
		num2.setOnClickListener(createDigitListener(2));
		num3.setOnClickListener(createDigitListener(3));
		num4.setOnClickListener(createDigitListener(4));
		num5.setOnClickListener(createDigitListener(5));
		num6.setOnClickListener(createDigitListener(6));
		num7.setOnClickListener(createDigitListener(7));
		num8.setOnClickListener(createDigitListener(8));
		num9.setOnClickListener(createDigitListener(9));
		num0.setOnClickListener(createDigitListener(0));
		// The keypad's back key is not a digit and has its own listener with code 6, apart from
		// the system back press swallowed earlier.
		back.setOnClickListener(new SwitchClickListener(this, 6));
	}

	/**
	 * Each call builds a fresh listener carrying this activity, the digit and a fixed third
	 * argument of 0. The digit passed matches the button's label, so num0 gets 0 and not 10.
	 */
	public final View.OnClickListener createDigitListener(int digit) {
		return new PasswordOrSkinClickListener(this, digit, 0);
	}
}
