/*
 * Lets the user pick one of seventeen skins, each shown as a card made of a LinearLayout box and a
 * name TextView, and colors the whole screen from the skin index passed in the launching Intent.
 * onCreate reads the "skinIdx" extra into skinIndex, binds every view, hides cards whose purchase
 * flag in the default SharedPreferences is false, calls applyTheme, and finally draws a border on
 * the card matching skinIndex. applyTheme touches every view field, so it must run only after all
 * of them are bound. Clicks on cards, the save button, the cart button and the close button go to
 * listener objects that are given this activity.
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.support.AppUtils;

import app.backup.drive.TaskResultHandler;

import app.stats.ActionClickListener;
import app.stats.ActionClickListener2;
import app.stats.SwitchClickListener;

import app.settings.PasswordOrSkinClickListener;

import app.ui.LocaleUtils;
import app.ui.ResourceNames;

import kr.co.brivitia.bokgi.R;

/**
 * Every view is held in its own public field rather than in arrays. Any per-card change must
 * therefore be repeated for all seventeen boxes and names, in applyTheme, in onCreate and in both
 * border switches.
 */
public class SkinActivity extends AppCompatActivity {

    /**
     * skinIndex is the skin whose colors are applied and whose card gets the border. It comes from
     * the "skinIdx" extra and falls back to 0 when that extra is absent. callType is read from the
     * "CallType" extra with the same fallback.
     */
    public int skinIndex = 0, callType = 0;

    /**
     * Screen background container; applyTheme fills it with the skin's "bg_" color, or with
     * dark_bg in dark mode.
     */
    public ConstraintLayout bgBox;
    /**
     * Default SharedPreferences, assigned in onCreate before anything reads it. It supplies
     * "darkMode", "lang" and the purchase flags that decide which cards are visible.
     */
    public SharedPreferences prefs;
    /**
     * Both icon buttons are tinted with setColorFilter in applyTheme, using the same title color
     * as skinTitleView.
     */
    public ImageButton closeButton, cartButton;
    public static final int DEFAULT_SKIN_IDX = 0;
    /**
     * Title and the two info texts; all three take the title color in applyTheme.
     */
    public TextView skinTitleView, getInfoView, getInfoView2;
    /**
     * Card containers indexed 0 to 16. The number in each name matches the index passed to
     * createSkinClickListener and the case label in both border switches.
     */
    public LinearLayout skinBox0, skinBox1, skinBox2, skinBox3, skinBox4, skinBox5, skinBox6, skinBox7, skinBox8, skinBox9, skinBox10, skinBox11,
            skinBox12, skinBox13, skinBox14, skinBox15, skinBox16;
    /**
     * Name labels, paired by number with the card boxes. Each gets the string resource with the
     * same number and always shares its box's visibility.
     */
    public TextView skinNameView0, skinNameView1, skinNameView2, skinNameView3, skinNameView4, skinNameView5, skinNameView6, skinNameView7,
            skinNameView8, skinNameView9, skinNameView10, skinNameView11, skinNameView12, skinNameView13, skinNameView14, skinNameView15,
            skinNameView16;
    /**
     * Its background drawable is swapped per skin in applyTheme, and its click goes to a
     * SwitchClickListener.
     */
    public Button saveButton;
    public ActivityResultLauncher<Intent> resultLauncher;

    // 색상 적용 메소드
    public final void applyTheme() {
        // Recolors the close and cart icons, the title, the background, both info texts, the save
        // button, every card and every card name, then the status bar. In dark mode all colors are
        // fixed resources and do not depend on skinIndex. Otherwise each color comes from
        // AppUtils.getColorId, called with skinIndex and a name prefix such as "title_top_" or
        // "bg_". Every card is reset to its plain background here, so the selection border has to
        // be drawn after this call. If any view field is still null, this throws.
        Log.d("", "setColor_skinIdx=======>" + skinIndex);
        // Dark mode is read from prefs on each call rather than kept in a field, and it is read
        // again for the status bar below.
        if (prefs.getBoolean("darkMode", false)) {
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            cartButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            skinTitleView.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            bgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            getInfoView.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            getInfoView2.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            // Dark mode always uses the save button drawable named "save_btn_0", whatever skin is
            // selected.
            saveButton.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            // All seventeen boxes get the same unselected "dark_card_view_normal" drawable, which
            // replaces any border drawn before this call.
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox16);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox15);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox14);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox13);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox12);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox11);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox10);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox9);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox8);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox7);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox6);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox5);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox4);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox3);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox2);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox1);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox0);
            // In this branch every name label gets the single dark_textDark color.
            skinNameView16.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView15.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView14.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView13.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView12.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView11.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView10.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView9.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView8.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView7.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView6.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView5.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView4.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView3.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView2.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView1.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameView0.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        } else {
            closeButton.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            cartButton.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            skinTitleView.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_"));
            bgBox.setBackgroundColor(AppUtils.getColorId(this, skinIndex, "bg_"));
            getInfoView.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_"));
            getInfoView2.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_"));
            // The save button drawable is looked up by a composed name, so skinIndex 4 gives
            // "save_btn_4". Resources.getIdentifier returns 0 when no drawable has that name, and
            // setBackgroundResource(0) then clears the background instead of throwing.
            saveButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + skinIndex, "drawable", getPackageName()));
            // Light mode resets every box to the shared "card_view_normal" drawable. Unlike the
            // border drawable, this name carries no skin number.
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox16);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox15);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox14);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox13);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox12);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox11);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox10);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox9);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox8);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox7);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox6);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox5);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox4);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox3);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox2);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox1);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox0);
            // Every name label's color comes from the "textDark_" family for the current
            // skinIndex, so all seventeen labels share one color.
            skinNameView16.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView15.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView14.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView13.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView12.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView11.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView10.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView9.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView8.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView7.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView6.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView5.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView4.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView3.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView2.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView1.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            skinNameView0.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
        }

        // The status bar matches the screen background: dark_bg in dark mode, otherwise the same
        // "bg_" color that was given to bgBox above.
        if (prefs.getBoolean("darkMode", false))
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        else
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIndex, "bg_"));
    }

    /**
     * Builds the screen in a fixed order: layout, preferences, Intent extras, result launcher,
     * every card with its listener and visibility, the remaining views, then applyTheme, then the
     * selection border. prefs must be set before the cards are built, because each card reads
     * "lang" and a purchase flag. The border must come last, because applyTheme resets every card
     * to its plain background.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before every findViewById below. Otherwise each lookup returns
        // null and the first setOnClickListener throws.
        setContentView(R.layout.activity_skin);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        Intent skinIntent = getIntent();
        // A missing extra yields 0, so launching without "skinIdx" shows skin 0 as selected. A
        // value outside 0 to 16 is kept unchanged: applyTheme builds resource names from it, and
        // neither border switch matches it, so no card is bordered.
        skinIndex = skinIntent.getIntExtra("skinIdx", 0);
        callType = skinIntent.getIntExtra("CallType", 0);
        Log.d("", "skinIdx=========>" + skinIndex);

        // Registration happens here during creation because the AndroidX result API refuses
        // registration once the activity has reached the STARTED state.
        // TaskResultHandler.SEARCH_HANDLER receives the result.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), TaskResultHandler.SEARCH_HANDLER);

        skinBox0 = findViewById(R.id.skin_box_0);
        // Each card's listener is built with that card's fixed number, not the current skinIndex,
        // so clicking card 0 always passes 0.
        skinBox0.setOnClickListener(createSkinClickListener(0));
        skinNameView0 = findViewById(R.id.skin_name_0);
        // The label text is resolved through LocaleUtils, using the language code stored under
        // "lang" in prefs. The same lookup is used for every card label and for both info texts.
        skinNameView0.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_0, prefs.getString("lang", "")));
        skinBox1 = findViewById(R.id.skin_box_1);
        skinBox1.setOnClickListener(createSkinClickListener(1));
        skinNameView1 = findViewById(R.id.skin_name_1);
        skinNameView1.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_1, prefs.getString("lang", "")));
        skinBox2 = findViewById(R.id.skin_box_2);
        skinBox2.setOnClickListener(createSkinClickListener(2));
        skinNameView2 = findViewById(R.id.skin_name_2);
        skinNameView2.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_2, prefs.getString("lang", "")));
        // Cards 0 and 1 are always shown. From card 2 on, a card and its label are visible only
        // when a boolean flag in prefs is true, and are otherwise GONE, so they take no layout
        // space. The flags default to false, so a card whose flag was never written stays hidden.
        if (prefs.getBoolean("purHippop", false)) {
            skinBox2.setVisibility(View.VISIBLE);
            skinNameView2.setVisibility(View.VISIBLE);
        } else {
            skinBox2.setVisibility(View.GONE);
            skinNameView2.setVisibility(View.GONE);
        }

        skinBox3 = findViewById(R.id.skin_box_3);
        skinBox3.setOnClickListener(createSkinClickListener(3));
        skinNameView3 = findViewById(R.id.skin_name_3);
        skinNameView3.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_3, prefs.getString("lang", "")));
        if (prefs.getBoolean("purDragon", false)) {
            skinBox3.setVisibility(View.VISIBLE);
            skinNameView3.setVisibility(View.VISIBLE);
        } else {
            skinBox3.setVisibility(View.GONE);
            skinNameView3.setVisibility(View.GONE);
        }

        skinBox4 = findViewById(R.id.skin_box_4);
        skinBox4.setOnClickListener(createSkinClickListener(4));
        skinNameView4 = findViewById(R.id.skin_name_4);
        skinNameView4.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_4, prefs.getString("lang", "")));
        if (prefs.getBoolean("purDog", false)) {
            skinBox4.setVisibility(View.VISIBLE);
            skinNameView4.setVisibility(View.VISIBLE);
        } else {
            skinBox4.setVisibility(View.GONE);
            skinNameView4.setVisibility(View.GONE);
        }

        skinBox5 = findViewById(R.id.skin_box_5);
        skinBox5.setOnClickListener(createSkinClickListener(5));
        skinNameView5 = findViewById(R.id.skin_name_5);
        skinNameView5.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_5, prefs.getString("lang", "")));
        if (prefs.getBoolean("purHam", false)) {
            skinBox5.setVisibility(View.VISIBLE);
            skinNameView5.setVisibility(View.VISIBLE);
        } else {
            skinBox5.setVisibility(View.GONE);
            skinNameView5.setVisibility(View.GONE);
        }

        skinBox6 = findViewById(R.id.skin_box_6);
        skinBox6.setOnClickListener(createSkinClickListener(6));
        skinNameView6 = findViewById(R.id.skin_name_6);
        skinNameView6.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_6, prefs.getString("lang", "")));
        if (prefs.getBoolean("purYellowCat", false)) {
            skinBox6.setVisibility(View.VISIBLE);
            skinNameView6.setVisibility(View.VISIBLE);
        } else {
            skinBox6.setVisibility(View.GONE);
            skinNameView6.setVisibility(View.GONE);
        }

        skinBox7 = findViewById(R.id.skin_box_7);
        skinBox7.setOnClickListener(createSkinClickListener(7));
        skinNameView7 = findViewById(R.id.skin_name_7);
        skinNameView7.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_7, prefs.getString("lang", "")));
        if (prefs.getBoolean("purRelaxedCat", false)) {
            skinBox7.setVisibility(View.VISIBLE);
            skinNameView7.setVisibility(View.VISIBLE);
        } else {
            skinBox7.setVisibility(View.GONE);
            skinNameView7.setVisibility(View.GONE);
        }

        skinBox8 = findViewById(R.id.skin_box_8);
        skinBox8.setOnClickListener(createSkinClickListener(8));
        skinNameView8 = findViewById(R.id.skin_name_8);
        skinNameView8.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_8, prefs.getString("lang", "")));
        if (prefs.getBoolean("purShiba", false)) {
            skinBox8.setVisibility(View.VISIBLE);
            skinNameView8.setVisibility(View.VISIBLE);
        } else {
            skinBox8.setVisibility(View.GONE);
            skinNameView8.setVisibility(View.GONE);
        }

        skinBox9 = findViewById(R.id.skin_box_9);
        skinBox9.setOnClickListener(createSkinClickListener(9));
        skinNameView9 = findViewById(R.id.skin_name_9);
        skinNameView9.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_9, prefs.getString("lang", "")));
        // Cards 9 and 10 are both governed by "purHeart", so they always appear or disappear
        // together.
        if (prefs.getBoolean("purHeart", false)) {
            skinBox9.setVisibility(View.VISIBLE);
            skinNameView9.setVisibility(View.VISIBLE);
        } else {
            skinBox9.setVisibility(View.GONE);
            skinNameView9.setVisibility(View.GONE);
        }

        skinBox10 = findViewById(R.id.skin_box_10);
        skinBox10.setOnClickListener(createSkinClickListener(10));
        skinNameView10 = findViewById(R.id.skin_name_10);
        skinNameView10.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_10, prefs.getString("lang", "")));
        if (prefs.getBoolean("purHeart", false)) {
            skinBox10.setVisibility(View.VISIBLE);
            skinNameView10.setVisibility(View.VISIBLE);
        } else {
            skinBox10.setVisibility(View.GONE);
            skinNameView10.setVisibility(View.GONE);
        }

        skinBox11 = findViewById(R.id.skin_box_11);
        skinBox11.setOnClickListener(createSkinClickListener(11));
        skinNameView11 = findViewById(R.id.skin_name_11);
        skinNameView11.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_11, prefs.getString("lang", "")));
        // Cards 11 and 12 share the "purStar" flag in the same way.
        if (prefs.getBoolean("purStar", false)) {
            skinBox11.setVisibility(View.VISIBLE);
            skinNameView11.setVisibility(View.VISIBLE);
        } else {
            skinBox11.setVisibility(View.GONE);
            skinNameView11.setVisibility(View.GONE);
        }

        skinBox12 = findViewById(R.id.skin_box_12);
        skinBox12.setOnClickListener(createSkinClickListener(12));
        skinNameView12 = findViewById(R.id.skin_name_12);
        skinNameView12.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_12, prefs.getString("lang", "")));
        if (prefs.getBoolean("purStar", false)) {
            skinBox12.setVisibility(View.VISIBLE);
            skinNameView12.setVisibility(View.VISIBLE);
        } else {
            skinBox12.setVisibility(View.GONE);
            skinNameView12.setVisibility(View.GONE);
        }

        skinBox13 = findViewById(R.id.skin_box_13);
        skinBox13.setOnClickListener(createSkinClickListener(13));
        skinNameView13 = findViewById(R.id.skin_name_13);
        skinNameView13.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_13, prefs.getString("lang", "")));
        // Cards 13 and 14 share the "purBalloon" flag; cards 15 and 16 below each have their own
        // flag.
        if (prefs.getBoolean("purBalloon", false)) {
            skinBox13.setVisibility(View.VISIBLE);
            skinNameView13.setVisibility(View.VISIBLE);
        } else {
            skinBox13.setVisibility(View.GONE);
            skinNameView13.setVisibility(View.GONE);
        }

        skinBox14 = findViewById(R.id.skin_box_14);
        skinBox14.setOnClickListener(createSkinClickListener(14));
        skinNameView14 = findViewById(R.id.skin_name_14);
        skinNameView14.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_14, prefs.getString("lang", "")));
        if (prefs.getBoolean("purBalloon", false)) {
            skinBox14.setVisibility(View.VISIBLE);
            skinNameView14.setVisibility(View.VISIBLE);
        } else {
            skinBox14.setVisibility(View.GONE);
            skinNameView14.setVisibility(View.GONE);
        }

        skinBox15 = findViewById(R.id.skin_box_15);
        skinBox15.setOnClickListener(createSkinClickListener(15));
        skinNameView15 = findViewById(R.id.skin_name_15);
        skinNameView15.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_15, prefs.getString("lang", "")));
        if (prefs.getBoolean("purChristmas", false)) {
            skinBox15.setVisibility(View.VISIBLE);
            skinNameView15.setVisibility(View.VISIBLE);
        } else {
            skinBox15.setVisibility(View.GONE);
            skinNameView15.setVisibility(View.GONE);
        }

        skinBox16 = findViewById(R.id.skin_box_16);
        skinBox16.setOnClickListener(createSkinClickListener(16));
        skinNameView16 = findViewById(R.id.skin_name_16);
        skinNameView16.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_16, prefs.getString("lang", "")));
        if (prefs.getBoolean("purRabbit", false)) {
            skinBox16.setVisibility(View.VISIBLE);
            skinNameView16.setVisibility(View.VISIBLE);
        } else {
            skinBox16.setVisibility(View.GONE);
            skinNameView16.setVisibility(View.GONE);
        }

        // The two info texts are localized the same way as the card names; applyTheme sets their
        // colors later.
        getInfoView = findViewById(R.id.skin_get_info);
        getInfoView.setText(LocaleUtils.getLocalizedString(this, R.string.skin_info, prefs.getString("lang", "")));

        getInfoView2 = findViewById(R.id.skin_get_info2);
        getInfoView2.setText(LocaleUtils.getLocalizedString(this, R.string.skin_info2, prefs.getString("lang", "")));

        // skinTitleView and bgBox get no text or listener here; they are bound so that applyTheme
        // can color them.
        skinTitleView = findViewById(R.id.skin_title_name);
        bgBox = findViewById(R.id.skin_bg_box);

        cartButton = findViewById(R.id.cart_btn);
        // The cart and close buttons use different listener classes, both created with code 8,
        // while the save button uses SwitchClickListener with code 7. Each listener receives this
        // activity along with its code.
        cartButton.setOnClickListener(new ActionClickListener(this, 8));

        closeButton = findViewById(R.id.skin_close_btn);
        closeButton.setOnClickListener(new ActionClickListener2(this, 8));

        saveButton = findViewById(R.id.skin_save_btn);
        saveButton.setOnClickListener(new SwitchClickListener(this, 7));

        // applyTheme runs only now because it calls methods on every view bound above.
        applyTheme();

        // Draws the selection border on the card numbered skinIndex. In dark mode the border
        // drawable is always "dark_card_view_border"; only the target box changes. For example,
        // skinIndex 7 hits case 7 and puts that drawable on skinBox7. The border is drawn even on
        // a card hidden by its flag: skinIndex 5 with "purHam" false borders an invisible box.
        if (prefs.getBoolean("darkMode", false)) {
            switch (skinIndex) {
                case 0:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox0);
                    break;
                case 1:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox1);
                    break;
                case 2:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox2);
                    break;
                case 3:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox3);
                    break;
                case 4:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox4);
                    break;
                case 5:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox5);
                    break;
                case 6:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox6);
                    break;
                case 7:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox7);
                    break;
                case 8:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox8);
                    break;
                case 9:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox9);
                    break;
                case 10:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox10);
                    break;
                case 11:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox11);
                    break;
                case 12:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox12);
                    break;
                case 13:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox13);
                    break;
                case 14:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox14);
                    break;
                case 15:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox15);
                    break;
                case 16:
                    ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox16);
                    break;
            }
        } else {
            // In light mode the border drawable name carries the skin number, so skinIndex 12
            // gives "card_view_border_12" on skinBox12. A case runs only when skinIndex equals its
            // label, so the appended number always matches the box being bordered.
            switch (skinIndex) {
                case 0:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox0);
                    break;
                case 1:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox1);
                    break;
                case 2:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox2);
                    break;
                case 3:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox3);
                    break;
                case 4:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox4);
                    break;
                case 5:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox5);
                    break;
                case 6:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox6);
                    break;
                case 7:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox7);
                    break;
                case 8:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox8);
                    break;
                case 9:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox9);
                    break;
                case 10:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox10);
                    break;
                case 11:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox11);
                    break;
                case 12:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox12);
                    break;
                case 13:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox13);
                    break;
                case 14:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox14);
                    break;
                case 15:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox15);
                    break;
                case 16:
                    ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_" + skinIndex, "drawable", skinBox16);
                    break;
            }
        }
    }

    // 클릭 시 실행
    public final View.OnClickListener createSkinClickListener(int skinIndex) {
        // Wraps the card number in a PasswordOrSkinClickListener together with this activity and
        // the constant 1. The parameter shadows the skinIndex field, so the listener gets the
        // card's own number rather than the current selection. onCreate calls this once per card,
        // so each card gets its own listener instance.
        return new PasswordOrSkinClickListener(this, skinIndex, 1);
    }
}
