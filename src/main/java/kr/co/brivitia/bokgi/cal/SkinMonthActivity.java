/*
 * Shows a picker of seventeen skin cards for one calendar month. It hides each paid card whose
 * unlock flag in the default shared preferences is false, labels every card and caption in the
 * language stored under "lang", and titles the screen with the month of the date passed in the
 * intent. onCreate reads skinIdx, targetDate and CallType from the intent, finds every view, and
 * hands this activity to the listeners on the cards, cart, close and save buttons. It then calls
 * applySkinColors, which paints every view from skinIdx, or from fixed dark colors when "darkMode"
 * is set, and resets every card to its plain background. Only after that does onCreate draw a
 * border on the card matching skinIdx. Views and state sit in public fields, so any object holding
 * this activity can read or change them.
 */
package kr.co.brivitia.bokgi.cal;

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

import app.db.RecordDbHelper;
import app.filter.SkinSelectClickListener;
import app.support.AppUtils;
import app.stats.ActionClickListener;
import app.stats.ActionClickListener2;
import app.stats.ActionClickListener3;
import app.ui.DateFormats;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;
import kr.co.brivitia.bokgi.R;
import org.threeten.bp.LocalDate;

public class SkinMonthActivity extends AppCompatActivity {

    /**
     * Name labels for cards 0 to 16. Label N pairs with skinBoxN and shows R.string.skin_name_N;
     * its visibility is always toggled together with that card.
     */
    public TextView skinNameText0;
    public TextView skinNameText1;
    public TextView skinNameText2;
    public TextView skinNameText3;
    public TextView skinNameText4;
    public TextView skinNameText5;
    public TextView skinNameText6;
    public TextView skinNameText7;
    public TextView skinNameText8;
    public TextView skinNameText9;
    public TextView skinNameText10;
    public TextView skinNameText11;
    public TextView skinNameText12;
    public TextView skinNameText13;
    public TextView skinNameText14;
    public TextView skinNameText15;
    public TextView skinNameText16;

    public TextView skinTitleText;

    /**
     * Tappable skin cards, one per skin index. The number in each name matches the index given to
     * that card's SkinSelectClickListener in onCreate, and applySkinColors and the border switch
     * pick cards by that same number.
     */
    public LinearLayout skinBox0;
    public LinearLayout skinBox1;
    public LinearLayout skinBox2;
    public LinearLayout skinBox3;
    public LinearLayout skinBox4;
    public LinearLayout skinBox5;
    public LinearLayout skinBox6;
    public LinearLayout skinBox7;
    public LinearLayout skinBox8;
    public LinearLayout skinBox9;
    public LinearLayout skinBox10;
    public LinearLayout skinBox11;
    public LinearLayout skinBox12;
    public LinearLayout skinBox13;
    public LinearLayout skinBox14;
    public LinearLayout skinBox15;
    public LinearLayout skinBox16;

    /**
     * Root background of the screen, colored only in applySkinColors: dark_bg in dark mode,
     * otherwise the "bg_" color for skinIdx.
     */
    public ConstraintLayout skinBgBox;
    public ImageButton cartButton;
    public ImageButton closeButton;

    public Button saveButton;


    /**
     * Registered in onCreate, before the activity is started, which is when AndroidX allows
     * registerForActivityResult to be called.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Selected skin, taken from the "skinIdx" intent extra. Values 0 to 16 match a card. Any other
     * value matches no case in the border switches, so no card gets a border, and it is still
     * passed to the name-based color and drawable lookups.
     */
    public int skinIdx = DEFAULT_SKIN_IDX;

    /**
     * Date string from the "targetDate" extra. onCreate passes it to LocalDate.parse, so it must
     * be in ISO year-month-day form; only its year and month reach the title.
     */
    public String targetDate;

    /**
     * Created in onCreate with this activity as its context.
     */
    public RecordDbHelper skinManager;

    /**
     * Read from the "CallType" extra. It falls back to 0 when that extra is absent, which equals
     * CALL_TYPE_FROM_MONTH.
     */
    public int callType = 0;

    /**
     * Fallback for a missing "skinIdx" extra. As a static compile-time constant it already holds
     * its value when the instance initializer of skinIdx runs, even though it is declared further
     * down.
     */
    public static final int DEFAULT_SKIN_IDX = 0;

    public TextView skinInfoText;
    public TextView skinSelDescText;

    /**
     * Default shared preferences. This class only reads them: "lang", "darkMode" and the pur*
     * unlock flags.
     */
    public SharedPreferences prefs;

    /**
     * Same value as the default used when reading "CallType" in onCreate.
     */
    public static final int CALL_TYPE_FROM_MONTH = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null and
        // the first setOnClickListener throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_month);

        // Loaded first because every label, the title and the color pass read "lang" or "darkMode"
        // from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        skinManager = new RecordDbHelper(this);

        Intent intent = getIntent();
        // getIntExtra returns DEFAULT_SKIN_IDX when the caller sent no "skinIdx", so card 0 is
        // treated as selected.
        skinIdx = intent.getIntExtra("skinIdx", DEFAULT_SKIN_IDX);
        // getStringExtra returns null when the extra is absent, and LocalDate.parse further down
        // rejects null with an exception. A caller must therefore always send a date.
        targetDate = intent.getStringExtra("targetDate");
        callType = intent.getIntExtra("CallType", 0);

        // Logs with an empty tag, so the entry can only be found by its message text.
        Log.d("","targetDate===>["+targetDate+"]");


        // Activity Result를 처리할 launcher 설정
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                }
        );



        // 스킨 정보 셋팅
        skinBox0= findViewById(R.id.skin_box_0);
        // Each card gets its own listener instance carrying its index. If cards are reordered,
        // box, label, listener index and string resource must keep the same number.
        skinBox0.setOnClickListener(new SkinSelectClickListener(this, 0));
        skinNameText0 = findViewById(R.id.skin_name_0);
        // The language code is read from preferences again for every label. Changing the "lang"
        // key therefore changes all of them together.
        skinNameText0.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_0, prefs.getString("lang","")));

        // Cards 0 and 1 have no unlock check. They keep whatever visibility the layout gives them,
        // so at least these two are always offered.
        skinBox1 = findViewById(R.id.skin_box_1);
        skinBox1.setOnClickListener(new SkinSelectClickListener(this, 1));
        skinNameText1 = findViewById(R.id.skin_name_1);
        skinNameText1.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_1, prefs.getString("lang","")));

        skinBox2 = findViewById(R.id.skin_box_2);
        skinBox2.setOnClickListener(new SkinSelectClickListener(this, 2));
        skinNameText2 = findViewById(R.id.skin_name_2);
        skinNameText2.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_2, prefs.getString("lang","")));
        // GONE rather than INVISIBLE removes the card from layout, so the remaining cards close up
        // with no gap. The label is toggled as well because it is a separate view found by its own
        // id.
        if(prefs.getBoolean("purHippop",false)){
            skinBox2.setVisibility(View.VISIBLE);
            skinNameText2.setVisibility(View.VISIBLE);
        }
        else{
            skinBox2.setVisibility(View.GONE);
            skinNameText2.setVisibility(View.GONE);
        }

        skinBox3 = findViewById(R.id.skin_box_3);
        skinBox3.setOnClickListener(new SkinSelectClickListener(this, 3));
        skinNameText3 = findViewById(R.id.skin_name_3);
        skinNameText3.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_3, prefs.getString("lang","")));
        // Same pattern as card 2: one purchase flag, default false, so a card stays hidden until
        // its flag has been stored as true.
        if(prefs.getBoolean("purDragon",false)) {
            skinBox3.setVisibility(View.VISIBLE);
            skinNameText3.setVisibility(View.VISIBLE);
        }
        else{
            skinBox3.setVisibility(View.GONE);
            skinNameText3.setVisibility(View.GONE);
        }

        skinBox4 = findViewById(R.id.skin_box_4);
        skinBox4.setOnClickListener(new SkinSelectClickListener(this, 4));
        skinNameText4 = findViewById(R.id.skin_name_4);
        skinNameText4.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_4, prefs.getString("lang","")));
        if(prefs.getBoolean("purDog",false)){
            skinBox4.setVisibility(View.VISIBLE);
            skinNameText4.setVisibility(View.VISIBLE);
        }
        else{
            skinBox4.setVisibility(View.GONE);
            skinNameText4.setVisibility(View.GONE);
        }

        skinBox5 = findViewById(R.id.skin_box_5);
        skinBox5.setOnClickListener(new SkinSelectClickListener(this, 5));
        skinNameText5 = findViewById(R.id.skin_name_5);
        skinNameText5.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_5, prefs.getString("lang","")));
        // A missing preference counts as not purchased because of the false default.
        if(prefs.getBoolean("purHam",false)) {
            skinBox5.setVisibility(View.VISIBLE);
            skinNameText5.setVisibility(View.VISIBLE);
        }
        else {
            skinBox5.setVisibility(View.GONE);
            skinNameText5.setVisibility(View.GONE);
        }

        skinBox6 = findViewById(R.id.skin_box_6);
        skinBox6.setOnClickListener(new SkinSelectClickListener(this, 6));
        skinNameText6 = findViewById(R.id.skin_name_6);
        skinNameText6.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_6, prefs.getString("lang","")));
        if(prefs.getBoolean("purYellowCat",false)) {
            skinBox6.setVisibility(View.VISIBLE);
            skinNameText6.setVisibility(View.VISIBLE);
        }
        else {
            skinBox6.setVisibility(View.GONE);
            skinNameText6.setVisibility(View.GONE);
        }

        skinBox7 = findViewById(R.id.skin_box_7);
        skinBox7.setOnClickListener(new SkinSelectClickListener(this, 7));
        skinNameText7 = findViewById(R.id.skin_name_7);
        skinNameText7.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_7, prefs.getString("lang","")));
        if(prefs.getBoolean("purRelaxedCat",false)) {
            skinBox7.setVisibility(View.VISIBLE);
            skinNameText7.setVisibility(View.VISIBLE);
        }
        else {
            skinBox7.setVisibility(View.GONE);
            skinNameText7.setVisibility(View.GONE);
        }

        skinBox8 = findViewById(R.id.skin_box_8);
        skinBox8.setOnClickListener(new SkinSelectClickListener(this, 8));
        skinNameText8 = findViewById(R.id.skin_name_8);
        skinNameText8.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_8, prefs.getString("lang","")));
        // Card 8 is the last single-card check before the paired ones that follow.
        if(prefs.getBoolean("purShiba",false)) {
            skinBox8.setVisibility(View.VISIBLE);
            skinNameText8.setVisibility(View.VISIBLE);
        }
        else {
            skinBox8.setVisibility(View.GONE);
            skinNameText8.setVisibility(View.GONE);
        }

        // Card 9 is found here but its visibility is set only after card 10 is found, because one
        // flag controls both.
        skinBox9 = findViewById(R.id.skin_box_9);
        skinBox9.setOnClickListener(new SkinSelectClickListener(this, 9));
        skinNameText9 = findViewById(R.id.skin_name_9);
        skinNameText9.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_9, prefs.getString("lang","")));

        skinBox10 = findViewById(R.id.skin_box_10);
        skinBox10.setOnClickListener(new SkinSelectClickListener(this, 10));
        skinNameText10 = findViewById(R.id.skin_name_10);
        skinNameText10.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_10, prefs.getString("lang","")));
        // One flag, purHeart, shows or hides two cards, 9 and 10, together with their labels.
        // Neither can appear without the other.
        if(prefs.getBoolean("purHeart",false)) {
            skinBox9.setVisibility(View.VISIBLE);
            skinNameText9.setVisibility(View.VISIBLE);
            skinBox10.setVisibility(View.VISIBLE);
            skinNameText10.setVisibility(View.VISIBLE);
        }
        else {
            skinBox9.setVisibility(View.GONE);
            skinNameText9.setVisibility(View.GONE);
            skinBox10.setVisibility(View.GONE);
            skinNameText10.setVisibility(View.GONE);
        }

        skinBox11 = findViewById(R.id.skin_box_11);
        skinBox11.setOnClickListener(new SkinSelectClickListener(this, 11));
        skinNameText11 = findViewById(R.id.skin_name_11);
        skinNameText11.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_11, prefs.getString("lang","")));

        skinBox12 = findViewById(R.id.skin_box_12);
        skinBox12.setOnClickListener(new SkinSelectClickListener(this, 12));
        skinNameText12 = findViewById(R.id.skin_name_12);
        skinNameText12.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_12, prefs.getString("lang","")));
        // purStar unlocks the pair 11 and 12 in the same way. Both cards are looked up before this
        // check so it can toggle them together.
        if(prefs.getBoolean("purStar",false)) {
            skinBox11.setVisibility(View.VISIBLE);
            skinNameText11.setVisibility(View.VISIBLE);
            skinBox12.setVisibility(View.VISIBLE);
            skinNameText12.setVisibility(View.VISIBLE);
        }
        else {
            skinBox11.setVisibility(View.GONE);
            skinNameText11.setVisibility(View.GONE);
            skinBox12.setVisibility(View.GONE);
            skinNameText12.setVisibility(View.GONE);
        }

        skinBox13 = findViewById(R.id.skin_box_13);
        skinBox13.setOnClickListener(new SkinSelectClickListener(this, 13));
        skinNameText13 = findViewById(R.id.skin_name_13);
        skinNameText13.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_13, prefs.getString("lang","")));

        skinBox14 = findViewById(R.id.skin_box_14);
        skinBox14.setOnClickListener(new SkinSelectClickListener(this, 14));
        skinNameText14 = findViewById(R.id.skin_name_14);
        skinNameText14.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_14, prefs.getString("lang","")));
        // purBalloon controls cards 13 and 14 as one pair.
        if(prefs.getBoolean("purBalloon",false)) {
            skinBox13.setVisibility(View.VISIBLE);
            skinNameText13.setVisibility(View.VISIBLE);
            skinBox14.setVisibility(View.VISIBLE);
            skinNameText14.setVisibility(View.VISIBLE);
        }
        else {
            skinBox13.setVisibility(View.GONE);
            skinNameText13.setVisibility(View.GONE);
            skinBox14.setVisibility(View.GONE);
            skinNameText14.setVisibility(View.GONE);
        }

        skinBox15 = findViewById(R.id.skin_box_15);
        skinBox15.setOnClickListener(new SkinSelectClickListener(this, 15));
        skinNameText15 = findViewById(R.id.skin_name_15);
        skinNameText15.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_15, prefs.getString("lang","")));
        // Cards 15 and 16 go back to one flag per card.
        if(prefs.getBoolean("purChristmas",false)) {
            skinBox15.setVisibility(View.VISIBLE);
            skinNameText15.setVisibility(View.VISIBLE);
        }
        else {
            skinBox15.setVisibility(View.GONE);
            skinNameText15.setVisibility(View.GONE);
        }

        skinBox16 = findViewById(R.id.skin_box_16);
        skinBox16.setOnClickListener(new SkinSelectClickListener(this, 16));
        skinNameText16 = findViewById(R.id.skin_name_16);
        skinNameText16.setText(LocaleUtils.getLocalizedString(this, R.string.skin_name_16, prefs.getString("lang","")));
        if(prefs.getBoolean("purRabbit",false)) {
            skinBox16.setVisibility(View.VISIBLE);
            skinNameText16.setVisibility(View.VISIBLE);
        }
        else {
            skinBox16.setVisibility(View.GONE);
            skinNameText16.setVisibility(View.GONE);
        }

        // The info and description texts must be found before applySkinColors runs, because it
        // sets their colors without checking them.
        skinInfoText = findViewById(R.id.skin_get_info);
        skinInfoText.setText(LocaleUtils.getLocalizedString(this, R.string.skin_info, prefs.getString("lang","")));
        skinSelDescText = findViewById(R.id.skin_sel_desc);
        // The caption uses the change_month_skin string, which ties the screen's wording to the
        // month chosen by targetDate.
        skinSelDescText.setText(LocaleUtils.getLocalizedString(this, R.string.change_month_skin, prefs.getString("lang","")));


        skinTitleText = findViewById(R.id.skin_title_name);
        // LocalDate.parse expects the ISO year-month-day form and throws for any other text, so a
        // malformed extra stops onCreate here, after the cards are already set up.
        LocalDate calDate = LocalDate.parse(targetDate);
        // Only "ko" gets the Korean year-month title. Every other value, set or not, uses
        // monthYearFormat.
        if(prefs.getString("lang","").equals("ko")) {
            skinTitleText.setText(DateFormats.koreanYearMonthFormat.format(calDate));
        } else {
            skinTitleText.setText(DateFormats.monthYearFormat.format(calDate));
        }


        // Found but not colored here. The color depends on dark mode and skinIdx and is applied in
        // applySkinColors.
        skinBgBox = findViewById(R.id.skin_bg_box);

        cartButton = findViewById(R.id.cart_btn);
        // The cart and save buttons both pass 3, but to different listener classes. The number
        // alone does not identify what a button does; the class and the number together do.
        cartButton.setOnClickListener(new ActionClickListener(this, 3));

        closeButton = findViewById(R.id.skin_close_btn);
        // The close button uses a third listener class with 4.
        closeButton.setOnClickListener(new ActionClickListener3(this, 4));

        saveButton = findViewById(R.id.skin_save_btn);
        // Like the other listeners, the save listener receives this activity, and through it the
        // public skinIdx and targetDate fields.
        saveButton.setOnClickListener(new ActionClickListener2(this, 3));

        // Must run after every findViewById above, since it uses all buttons, texts and cards
        // directly. It also resets every card to its plain background, so the border switches
        // below must come after it, or the border they draw would be wiped.
        applySkinColors();

        // Dark mode draws the same dark_card_view_border drawable on whichever card matches
        // skinIdx. Light mode further down uses a separate border drawable per skin.
        if(prefs.getBoolean("darkMode", false)){
            // Each case names one card directly, so a skinIdx outside 0 to 16 falls through with
            // no border drawn.
            switch(skinIdx){
                case 0: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox0); break;
                case 1: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox1); break;
                case 2: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox2); break;
                case 3: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox3); break;
                case 4: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox4); break;
                case 5: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox5); break;
                case 6: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox6); break;
                case 7: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox7); break;
                case 8: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox8); break;
                case 9: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox9); break;
                case 10: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox10); break;
                case 11: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox11); break;
                case 12: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox12); break;
                case 13: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox13); break;
                case 14: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox14); break;
                case 15: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox15); break;
                case 16: ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_border", "drawable", skinBox16); break;
            }
        }
        else {
            // The drawable name carries the skin number. For example, skinIdx 7 puts
            // "card_view_border_7" on skinBox7, so every skin index needs its own border drawable
            // under that name.
            switch(skinIdx){
                case 0: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_0", "drawable", skinBox0); break;
                case 1: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_1", "drawable", skinBox1); break;
                case 2: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_2", "drawable", skinBox2); break;
                case 3: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_3", "drawable", skinBox3); break;
                case 4: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_4", "drawable", skinBox4); break;
                case 5: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_5", "drawable", skinBox5); break;
                case 6: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_6", "drawable", skinBox6); break;
                case 7: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_7", "drawable", skinBox7); break;
                case 8: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_8", "drawable", skinBox8); break;
                case 9: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_9", "drawable", skinBox9); break;
                case 10: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_10", "drawable", skinBox10); break;
                case 11: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_11", "drawable", skinBox11); break;
                case 12: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_12", "drawable", skinBox12); break;
                case 13: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_13", "drawable", skinBox13); break;
                case 14: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_14", "drawable", skinBox14); break;
                case 15: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_15", "drawable", skinBox15); break;
                case 16: ResourceNames.setBackgroundByName(this, getResources(), "card_view_border_16", "drawable", skinBox16); break;
            }

        }


    }



    /**
     * Reads skinIdx and "darkMode" at each call and repaints the header, background, save button,
     * every card and every label. Calling it again after skinIdx changes restyles the whole screen
     * from the new value. It clears any card border, so a caller must redraw the selected border
     * afterwards. The method is final, so subclasses cannot override it.
     */
    public final void applySkinColors() {
        // Logs the skin index that is about to be applied, with an empty tag.
        Log.d("","setColor_skinIdx=======>"+skinIdx);


        // In dark mode every color is a fixed resource, and skinIdx only matters later for which
        // card gets a border.
        if(prefs.getBoolean("darkMode", false)){
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            cartButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            skinTitleText.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            skinBgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            skinInfoText.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            skinSelDescText.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));


            // Dark mode always uses save_btn_0, whatever the skin. getIdentifier looks the
            // drawable up by name at run time.
            saveButton.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            // Every card is reset to the dark normal background, which also removes a border drawn
            // earlier. The calls touch different views, so their order does not matter.
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox16);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox15);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox14);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox13);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox12);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox11);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox10);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox9);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox7);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox8);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox6);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox5);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox4);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox3);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox2);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox1);
            ResourceNames.setBackgroundByName(this, getResources(), "dark_card_view_normal", "drawable", skinBox0);

            // All seventeen labels get the same dark text color, including those of hidden cards,
            // so a card made visible later is already styled.
            skinNameText16.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText15.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText14.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText13.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText12.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText11.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText10.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText9.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText8.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText7.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText6.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText5.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText4.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText3.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText2.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText1.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            skinNameText0.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

        }


        else {
            // In light mode each color comes from AppUtils.getColorId with skinIdx and a name
            // prefix. Buttons, title and captions share the "title_top_" prefix, so they always
            // match each other.
            closeButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            cartButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));

            skinTitleText.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            // The screen background uses the "bg_" prefix, the same one the status bar uses at the
            // end of this method, so the two match.
            skinBgBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            skinInfoText.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            skinSelDescText.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));

            // The drawable name is built from the index, for example skinIdx 5 gives "save_btn_5".
            // If no drawable has that name, getIdentifier returns 0, and setBackgroundResource(0)
            // removes the button's background.
            saveButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getPackageName()));
            // Unlike the border, the normal card background has a single shared drawable for all
            // skins in light mode.
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox16);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox15);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox14);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox13);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox12);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox11);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox10);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox9);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox7);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox8);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox6);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox5);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox4);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox3);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox2);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox1);
            ResourceNames.setBackgroundByName(this, getResources(), "card_view_normal", "drawable", skinBox0);

            // Label text color follows the skin through the "textDark_" prefix. All labels are
            // set, hidden or not.
            skinNameText16.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText15.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText14.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText13.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText12.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText11.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText10.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText9.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText8.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText7.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText6.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText5.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText4.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText3.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText2.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText1.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            skinNameText0.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));

        }



        // "darkMode" is read a second time here to pick the status bar color. Each branch matches
        // the color given to skinBgBox above, so the bar blends with the screen background.
        if(prefs.getBoolean("darkMode", false)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        }
        else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }
    }


}
