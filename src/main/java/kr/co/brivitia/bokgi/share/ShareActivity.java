/*
 * Builds a share preview screen for an image passed by URI, with a title and a month label. The
 * title is derived from selIdx, the month label from targetDate, and the colours from dark mode or
 * the skin. The extras read are skinIdx, img_uri, targetDate, selIdx and icon_name, and every
 * value the screen shows is set once in onCreate. The share button goes to ShareClickListener and
 * the close button to ShareCloseListener. onSaveResult is the ShareImageSaver.SaveListener
 * callback: on result 200 it opens the system chooser with the saved image.
 */
package kr.co.brivitia.bokgi.share;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import androidx.appcompat.app.AppCompatActivity;
import org.threeten.bp.LocalDate;
import kr.co.brivitia.bokgi.R;
import listener.ShareCloseListener;

public class ShareActivity extends AppCompatActivity implements ShareImageSaver.SaveListener {
    public SharedPreferences prefs;
    public ShareActivity self;
    public int skinIdx = 0;
    public ConstraintLayout shareBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        this.self = this;

        Intent intent = getIntent();
        // skinIdx is read before any AppUtils.getColorId call that depends on it.
        this.skinIdx = intent.getIntExtra("skinIdx", 0);
        Uri contentUri = intent.getParcelableExtra("img_uri");
        String targetDate = intent.getStringExtra("targetDate");
        int selIdx = intent.getIntExtra("selIdx", 0);
        // This extra is shown only when selIdx is positive; 0, -99 and -1 to -5 replace it with a
        // localized string.
        String iconName = intent.getStringExtra("icon_name");

        ImageButton closeBtn = this.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new ShareCloseListener(this));

        TextView title = findViewById(R.id.title);
        // Localized strings use the "lang" preference, which defaults to an empty string.
        title.setText(LocaleUtils.getLocalizedString(this, R.string.share_title, prefs.getString("lang", "")));

        ImageButton shareBtn = this.findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(new ShareClickListener(this));

        final ConstraintLayout fullView = findViewById(R.id.share_bg);
        if(prefs.getBoolean("darkMode", false)) {
            // dark mode is enable
            // Status bar color change
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        }
        else {
            // In light mode the status bar uses the skin's "bg_" colour, the same one used later
            // for the full background.
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }

        shareBox = this.findViewById(R.id.share_box);

        TextView shareTitle = this.findViewById(R.id.share_title);

        // 가변 폰트 적용
        shareTitle.setTypeface(FontLoader.loadTypeface(getBaseContext(),
                prefs.getInt("fontIdx", 0)));

        // The base size is font_size_diary_0 for fontIdx 0 and font_size_diary_1 otherwise; a
        // fontSize of 3 or more is added and a smaller one subtracted. For example, with a base of
        // 20, the default fontSize 1 gives 19, 2 gives 18, 3 gives 23 and 4 gives 24.
        float fontSize;
        if(prefs.getInt("fontSize", 1) >= 3){
            if(prefs.getInt("fontIdx", 0) == 0) {
                fontSize = Float.valueOf(getString(R.string.font_size_diary_0)) + prefs.getInt("fontSize", 1);
            } else {
                fontSize = Float.valueOf(getString(R.string.font_size_diary_1)) + prefs.getInt("fontSize", 1);
            }
        } else {
            if(prefs.getInt("fontIdx", 0) == 0) {
                fontSize = Float.valueOf(getString(R.string.font_size_diary_0)) - prefs.getInt("fontSize", 1);
            } else {
                fontSize = Float.valueOf(getString(R.string.font_size_diary_1)) - prefs.getInt("fontSize", 1);
            }
        }
        shareTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

        // 알 수 없는 음수 인덱스면 제목을 설정하지 않음
        boolean hasIconName = true;
        if(selIdx == 0) { //전체 아이콘을 가져온 경우
            iconName = LocaleUtils.getLocalizedString(this, R.string.filter_all, prefs.getString("lang", ""));
        } else if(selIdx == -99) { //기분 아이콘을 가져온 경우
            iconName = LocaleUtils.getLocalizedString(this, R.string.filter_mood, prefs.getString("lang", ""));
        } else if(selIdx < 0) { //업적 아이콘을 가져온 경우
            switch (selIdx) {
                case -1:
                    iconName = LocaleUtils.getLocalizedString(this, R.string.achieve_1, prefs.getString("lang", ""));
                    break;
                case -2:
                    iconName = LocaleUtils.getLocalizedString(this, R.string.achieve_2, prefs.getString("lang", ""));
                    break;
                case -3:
                    iconName = LocaleUtils.getLocalizedString(this, R.string.achieve_3, prefs.getString("lang", ""));
                    break;
                case -4:
                    iconName = LocaleUtils.getLocalizedString(this, R.string.achieve_4, prefs.getString("lang", ""));
                    break;
                case -5:
                    iconName = LocaleUtils.getLocalizedString(this, R.string.achieve_5, prefs.getString("lang", ""));
                    break;
                default:
                    hasIconName = false;
                    break;
            }
        }
        if(hasIconName) {
            shareTitle.setText(iconName);
        }

        TextView shareDate = this.findViewById(R.id.share_date);
        // The date is formatted in Korean only when "lang" is exactly "ko", otherwise as month and
        // year names. targetDate must be a string LocalDate.parse accepts.
        if(prefs.getString("lang", "").equals("ko")) {
            shareDate.setText(DateFormats.koreanYearMonthNameFormat.format(LocalDate.parse(targetDate)));
        }else{
            shareDate.setText(DateFormats.monthYearNameFormat.format(LocalDate.parse(targetDate)));
        }

        //스킨 컬러 적용
        if(prefs.getBoolean("darkMode", false)) {
            // dark mode is enable
            closeBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            shareBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));

            fullView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            shareBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg_sub));

            shareTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            title.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            shareDate.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));

        } else {
            // dark mode is disable
            closeBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            shareBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));

            fullView.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            shareBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "title_sub_"));

            shareTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            title.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));

            shareDate.setTextColor(AppUtils.getColorId(this, skinIdx, "main_cal_week_"));
        }

        ImageView shareImage = findViewById(R.id.share_img);
        // Glide loads the image from the URI asynchronously, so the image view may fill in after
        // onCreate returns.
        Glide.with(this).load(contentUri)//uri to glide
                .into(shareImage);

        ImageView shareLogo = findViewById(R.id.share_logo);
        // The logo drawable is found by name, with the "ko" language choosing the Korean logo and
        // every other value the English one.
        if(prefs.getString("lang", "").equals("ko")) {
            shareLogo.setImageResource(getResources().getIdentifier("sharelogo_ko", "mipmap", getPackageName()));
        }else{
            shareLogo.setImageResource(getResources().getIdentifier("sharelogo_en", "mipmap", getPackageName()));
        }
    }

    @Override
    public void onSaveResult(int result, Uri uri, boolean wholeCalendar){
        // Only result 200 opens the system chooser to send the saved image uri. Any other
        // code does nothing.
        if (result == 200) {

            // The intent sends the image URI as EXTRA_STREAM with an image MIME type, and wrapping
            // it in createChooser shows the picker on every share.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(sendIntent, "Share Image"));

        }
    }

}
