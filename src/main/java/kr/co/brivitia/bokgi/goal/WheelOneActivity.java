/*
 * Lets the user set eight slider values for one of two value sets, chosen by the "type" extra, and
 * saves them to a RecordDbHelper store under key "G" or "C". onCreate reads the purchase flags
 * from default SharedPreferences. Once MobileAds has initialized, it requests a rewarded ad only
 * if every flag is false. It then loads the stored values into the bars and themes the screen from
 * dark mode or the skin index. Helper objects such as the seek bar, close, save and ad callbacks
 * receive this activity and share its public fields. The dialog listener either shows the ad or
 * calls saveAndFinish, or opens PlusActivity; saveAndFinish writes all eight bars and returns
 * RESULT_OK with the caller's CallType.
 */
package kr.co.brivitia.bokgi.goal;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.goal.ui.AdLoadCallback;
import app.goal.ui.AdShowCallback;
import app.goal.ui.CloseClickListener;
import app.goal.ui.SaveClickListener2;
import app.goal.ui.SeekBarChangeListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.db.RecordDbHelper;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;

import app.ui.LocaleUtils;

import org.threeten.bp.LocalDate;

import app.support.AppUtils;

/**
 * Public fields are the shared state read and written by the listener and callback objects, which
 * receive this activity.
 */
public class WheelOneActivity extends AppCompatActivity {
    /************ Common ***************/
    public int skinIndex = 0;
    /**
     * Fallback skin when the launching intent carries no "skinIdx" extra.
     */
    public static final int DEFAULT_SKIN_IDX = 0;
    /**
     * Read from the "CallType" extra and returned unchanged in the result intent, so the caller
     * can match the result to its request.
     */
    public int callType = 0;
    /**
     * 1 selects the "G" set and the wheel_goal title; any other value selects the "C" set and the
     * wheel_now title, both when loading and when saving.
     */
    public int goalType = 1;
    /**
     * Store used both to load the initial bar values in onCreate and to insert them in
     * saveAndFinish.
     */
    public RecordDbHelper dataStore;

    /************ View ***************/
    public ConstraintLayout bgBox;
    /**
     * Registered in onCreate and used by the dialog listener to open PlusActivity;
     * registerForActivityResult has to run before the activity is started.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher;
    public TextView titleText;
    public ImageButton closeButton;
    public Button saveButton;
    // 프로그레스바
    public TextView areaText1, areaNum1; public ImageView startImage1, endImage1; public SeekBar seekBar1;
    public TextView areaText2, areaNum2; public ImageView startImage2, endImage2; public SeekBar seekBar2;
    public TextView areaText3, areaNum3; public ImageView startImage3, endImage3; public SeekBar seekBar3;
    public TextView areaText4, areaNum4; public ImageView startImage4, endImage4; public SeekBar seekBar4;
    public TextView areaText5, areaNum5; public ImageView startImage5, endImage5; public SeekBar seekBar5;
    public TextView areaText6, areaNum6; public ImageView startImage6, endImage6; public SeekBar seekBar6;
    public TextView areaText7, areaNum7; public ImageView startImage7, endImage7; public SeekBar seekBar7;
    public TextView areaText8, areaNum8; public ImageView startImage8, endImage8; public SeekBar seekBar8;

    /********** 광고 **********/
    public SharedPreferences prefs; public RewardedAd rewardAd; public String rewardAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * If any of these is true, no rewarded ad is requested, so rewardAd stays null unless
     * something else assigns it.
     */
    public boolean isTestPurchased; public boolean hasLifetime; public boolean hasYearly; public boolean hasSaleYearly; public boolean hasMonthly; public boolean has3Month; public boolean hasHalfYear;

    /**
     * Dialog choice handler: index 1 goes down the ad-or-save path, index 2 opens PlusActivity,
     * and any other value does nothing.
     */
    public DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The date is recorded before any ad is shown, so the stored date is updated even when
            // no ad is ready and the save runs at once.
            if(which == 1){
                // LocalDate.toString writes the ISO-8601 yyyy-MM-dd form of today's date under
                // "admobAdDate".
                prefs.edit().putString("admobAdDate", LocalDate.now().toString()).apply();

                // Nothing in this class assigns rewardAd; when it is null, the ad is skipped and
                // the values are saved and the screen closed at once.
                if(rewardAd != null) {
                    // When Rewarded Ad Loaded
                    rewardAd.show(WheelOneActivity.this, new AdLoadCallback(WheelOneActivity.this));
                }
                else {
                    Log.d("", "리워드광고 준비 안됨");
                    saveAndFinish();
                }
            }
            else if(which == 2){
                // Opens the purchase screen through the registered launcher rather than
                // startActivity, so any result comes back to the launcher callback.
                Intent intent = new Intent(getBaseContext(), PlusActivity.class);
                resultLauncher.launch(intent, null);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate and setContentView must run before any findViewById below, otherwise the
        // lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_one);

        /********** 광고 **********/
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Every flag defaults to false, so a missing key counts as not purchased.
        isTestPurchased = prefs.getBoolean("purTest", false); hasLifetime = prefs.getBoolean("purLifetime", false); hasYearly = prefs.getBoolean("purYear", false); hasSaleYearly = prefs.getBoolean("purSaleYear", false); hasMonthly = prefs.getBoolean("purMonth", false); has3Month = prefs.getBoolean("pur3Month", false); hasHalfYear = prefs.getBoolean("purHalf", false);

        // Initialization finishes asynchronously, so the ad load below can happen after onCreate
        // has returned; the flags it checks were already read above.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // All seven flags must be false for an ad to load. For example, with only
                // "purMonth" true, no request is made and choice 1 in the dialog saves directly.
                if(!hasLifetime && !hasYearly && !hasMonthly && !hasHalfYear && !has3Month && !hasSaleYearly && !isTestPurchased) {
                    Log.d("", "Request Ad!!!");
                    // 리워드광고 로드 요청
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = builder.build();

                    // The load result goes to AdShowCallback, which receives this activity.
                    RewardedAd.load(WheelOneActivity.this, rewardAdUnitId, adRequest, new AdShowCallback(WheelOneActivity.this));
                }
            }
        });

        /********** 재정의 **********/
        dataStore = new RecordDbHelper(getBaseContext());
        Intent data = getIntent();
        // Extras fall back to skin 0, call type 0 and type 1 when absent.
        skinIndex = data.getIntExtra("skinIdx", DEFAULT_SKIN_IDX);
        callType = data.getIntExtra("CallType", 0);
        goalType = data.getIntExtra("type", 1);

        this.bgBox = findViewById(R.id.wheel_bg_box);
        titleText = findViewById(R.id.wheel_title_name);
        closeButton = findViewById(R.id.wheel_close_btn);
        // Close handling is delegated to a listener object that receives this activity.
        closeButton.setOnClickListener(new CloseClickListener(this));

        // The callback only casts the result to ActivityResult.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback() {
            @Override
            public void onActivityResult(Object o) {
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
            }
        });

        // Progress
        areaText1 = findViewById(R.id.area_text_1); areaNum1 = (TextView)findViewById(R.id.area_num_1); startImage1 = (ImageView)findViewById(R.id.img_start_1); endImage1 = (ImageView)findViewById(R.id.img_end_1); seekBar1 = (SeekBar)findViewById(R.id.seek_1);
        // Each bar gets its own listener instance bound to this activity. Attaching them before
        // the stored values are applied means the setProgress calls below also notify them.
        seekBar1.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        areaText2 = findViewById(R.id.area_text_2); areaNum2 = (TextView)findViewById(R.id.area_num_2); startImage2 = (ImageView)findViewById(R.id.img_start_2); endImage2 = (ImageView)findViewById(R.id.img_end_2); seekBar2 = (SeekBar)findViewById(R.id.seek_2);
        seekBar2.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        areaText3 = findViewById(R.id.area_text_3); areaNum3 = (TextView)findViewById(R.id.area_num_3); startImage3 = (ImageView)findViewById(R.id.img_start_3); endImage3 = (ImageView)findViewById(R.id.img_end_3); seekBar3 = (SeekBar)findViewById(R.id.seek_3);
        seekBar3.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        areaText4 = findViewById(R.id.area_text_4); areaNum4 = (TextView)findViewById(R.id.area_num_4); startImage4 = (ImageView)findViewById(R.id.img_start_4); endImage4 = (ImageView)findViewById(R.id.img_end_4); seekBar4 = (SeekBar)findViewById(R.id.seek_4);
        seekBar4.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        areaText5 = findViewById(R.id.area_text_5); areaNum5 = (TextView)findViewById(R.id.area_num_5); startImage5 = (ImageView)findViewById(R.id.img_start_5); endImage5 = (ImageView)findViewById(R.id.img_end_5); seekBar5 = (SeekBar)findViewById(R.id.seek_5);
        seekBar5.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        areaText6 = findViewById(R.id.area_text_6); areaNum6 = (TextView)findViewById(R.id.area_num_6); startImage6 = (ImageView)findViewById(R.id.img_start_6); endImage6 = (ImageView)findViewById(R.id.img_end_6); seekBar6 = (SeekBar)findViewById(R.id.seek_6);
        seekBar6.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        areaText7 = findViewById(R.id.area_text_7); areaNum7 = (TextView)findViewById(R.id.area_num_7); startImage7 = (ImageView)findViewById(R.id.img_start_7); endImage7 = (ImageView)findViewById(R.id.img_end_7); seekBar7 = (SeekBar)findViewById(R.id.seek_7);
        seekBar7.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        areaText8 = findViewById(R.id.area_text_8); areaNum8 = (TextView)findViewById(R.id.area_num_8); startImage8 = (ImageView)findViewById(R.id.img_start_8); endImage8 = (ImageView)findViewById(R.id.img_end_8); seekBar8 = (SeekBar)findViewById(R.id.seek_8);
        seekBar8.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

        saveButton = findViewById(R.id.wheel_save_btn);
        // Saving is delegated to SaveClickListener2, which receives this activity.
        saveButton.setOnClickListener(new SaveClickListener2(this));

        // The empty list is replaced right away by the store's result for the chosen set.
        ArrayList<Integer> progressVals = new ArrayList<>();
        if(goalType == 1){
            // "G" set, matching insertWheel("G", ...) in saveAndFinish.
            progressVals = dataStore.getWheelG();
        }
        else {
            // "C" set, matching insertWheel("C", ...) in saveAndFinish.
            progressVals = dataStore.getWheelC();
        }

        // An empty result leaves each bar at its layout default. A non-empty list must hold at
        // least eight entries, or get() throws IndexOutOfBoundsException.
        if(progressVals.size() != 0){
            // Index 0 goes to bar 1 and so on up to index 7 for bar 8, the same order
            // saveAndFinish writes. SeekBar clamps each value to its own range.
            seekBar1.setProgress(progressVals.get(0));
            seekBar2.setProgress(progressVals.get(1));
            seekBar3.setProgress(progressVals.get(2));
            seekBar4.setProgress(progressVals.get(3));
            seekBar5.setProgress(progressVals.get(4));
            seekBar6.setProgress(progressVals.get(5));
            seekBar7.setProgress(progressVals.get(6));
            seekBar8.setProgress(progressVals.get(7));
        }

        // Skin Color
        if(prefs.getBoolean("darkMode", false)) {
            this.closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            this.bgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            this.titleText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            areaText1.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum1.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage1.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage1.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            // SRC_IN keeps the drawable's shape and replaces its pixels with the given colour, so
            // the thumb and the progress track become solid in the accent colour.
            seekBar1.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar1.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            areaText2.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum2.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage2.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage2.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            seekBar2.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar2.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            areaText3.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum3.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage3.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage3.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            seekBar3.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar3.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            areaText4.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum4.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage4.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage4.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            seekBar4.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar4.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            areaText5.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum5.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage5.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage5.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            seekBar5.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar5.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            areaText6.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum6.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage6.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage6.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            seekBar6.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar6.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            areaText7.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum7.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage7.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage7.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            seekBar7.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar7.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            areaText8.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark)); areaNum8.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top)); startImage8.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top)); endImage8.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            seekBar8.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN); seekBar8.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);

            // In dark mode the save button always uses the "save_btn_0" drawable. If no drawable
            // has that name, getIdentifier returns 0 and setBackgroundResource(0) removes the
            // background.
            this.saveButton.setBackgroundResource(getResources().getIdentifier("save_btn_"+0, "drawable", getPackageName()));
        }
        else {
            // Colours come from AppUtils.getColorId, keyed by skinIndex and a name prefix; the
            // same three prefixes are used for the matching views in every row.
            this.closeButton.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            this.bgBox.setBackgroundColor(AppUtils.getColorId(this, skinIndex, "bg_"));
            this.titleText.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));

            areaText1.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum1.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage1.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage1.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar1.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar1.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);
            areaText2.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum2.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage2.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage2.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar2.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar2.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);
            areaText3.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum3.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage3.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage3.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar3.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar3.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);
            areaText4.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum4.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage4.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage4.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar4.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar4.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);
            areaText5.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum5.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage5.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage5.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar5.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar5.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);
            areaText6.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum6.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage6.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage6.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar6.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar6.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);
            areaText7.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum7.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage7.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage7.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar7.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar7.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);
            areaText8.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_")); areaNum8.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_")); startImage8.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_")); endImage8.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            seekBar8.getThumb().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN); seekBar8.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"), PorterDuff.Mode.SRC_IN);

            // The drawable name is built from the skin, so skinIndex 3 looks up "save_btn_3" in
            // this package's drawables.
            this.saveButton.setBackgroundResource(getResources().getIdentifier("save_btn_"+skinIndex, "drawable", getPackageName()));
        }

        // 상태표시줄 색상
        if(prefs.getBoolean("darkMode", false)) {
            // The status bar follows the same dark-mode-or-skin choice as the background box, so
            // the two match.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        }
        else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIndex, "bg_"));
        }

        // 제목
        if(goalType == 1) {
            // Titles are resolved through LocaleUtils with the stored "lang" preference, which
            // defaults to an empty string when unset.
            titleText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_goal, prefs.getString("lang", "")));
        }
        else {
            titleText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_now, prefs.getString("lang", "")));
        }

        // Progress 제목
        areaText1.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")));
        // Row labels use fixed string resources 1 to 8, the same for both value sets; only the
        // title depends on goalType.
        areaText2.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")));
        areaText3.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")));
        areaText4.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", "")));
        areaText5.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", "")));
        areaText6.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", "")));
        areaText7.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", "")));
        areaText8.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", "")));
    }//end onCreate().

    /**
     * Collects the bars in order 1 to 8, so index i of the saved list matches index i read back in
     * onCreate. It stores them under the key chosen by goalType and closes with RESULT_OK. The
     * dialog listener calls it directly when no ad is loaded.
     */
    public final void saveAndFinish(){
        // 데이터 저장
        ArrayList<Integer> progressVals = new ArrayList<>();
        progressVals.add(seekBar1.getProgress());
        progressVals.add(seekBar2.getProgress());
        progressVals.add(seekBar3.getProgress());
        progressVals.add(seekBar4.getProgress());
        progressVals.add(seekBar5.getProgress());
        progressVals.add(seekBar6.getProgress());
        progressVals.add(seekBar7.getProgress());
        progressVals.add(seekBar8.getProgress());

        if(goalType == 1) {
            // "G" key for goalType 1, matching getWheelG in onCreate.
            dataStore.insertWheel("G", progressVals);
        }
        else {
            // Any goalType other than 1 saves under "C", matching getWheelC in onCreate.
            dataStore.insertWheel("C", progressVals);
        }

        // 데이터를 돌려줍니다.
        Intent i = new Intent();
        // Returns the callType read from the launching intent, or 0 if the intent had none.
        i.putExtra("CallType", callType);
        // setResult has to come before finish for the result to be delivered to the caller.
        setResult(RESULT_OK, i);
        finish();
    }
}
