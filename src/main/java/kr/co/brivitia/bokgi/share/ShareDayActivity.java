/*
 * Builds the share preview screen for a single-day image. It reads the img_uri, targetDate and
 * skinIdx extras, and the share_title view shows the month of targetDate rather than an icon name.
 * In light mode the background and status bar use the skin's "title_sub_" colour and the box uses
 * "bg_". The share button goes to ShareDayClickListener and the close button to
 * ShareDayCloseListener. onSaveResult opens the system chooser when the save returns 200.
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
import listener.ShareDayCloseListener;

public class ShareDayActivity extends AppCompatActivity implements ShareImageSaver.SaveListener {
    public SharedPreferences prefs;
    public ShareDayActivity self;
    public int skinIdx = 0;
    public ConstraintLayout shareBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_share);

        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

        self = this;

        Intent intent = getIntent();
        Uri contentUri = (Uri) intent.getParcelableExtra("img_uri");
        String targetDate = intent.getStringExtra("targetDate");
        // skinIdx must be read before the status bar and view colours are resolved from it.
        this.skinIdx = intent.getIntExtra("skinIdx", 0);

        ImageButton closeBtn = this.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new ShareDayCloseListener(this));

        TextView title = findViewById(R.id.title);
        title.setText(LocaleUtils.getLocalizedString(this, R.string.share_title, prefs.getString("lang", "")));

        ImageButton shareBtn = this.findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(new ShareDayClickListener(this));

        final ConstraintLayout fullView = findViewById(R.id.share_bg);
        if(prefs.getBoolean("darkMode", false)) {
            // dark mode is enable
            // Status bar color change
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        }
        else {
            // The light-mode status bar uses "title_sub_", matching the full background set below.
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "title_sub_"));
        }

        shareBox = this.findViewById(R.id.share_box);

        TextView shareTitle = this.findViewById(R.id.share_title);

        // 가변 폰트 적용
        shareTitle.setTypeface(FontLoader.loadTypeface(getBaseContext(),
                prefs.getInt("fontIdx", 0)));

        // fontIdx 0 selects font_size_diary_0 and any other index font_size_diary_1; a fontSize of
        // 3 or more is added and a smaller one subtracted. For example, a base of 18 gives 21 at
        // fontSize 3 and 17 at the default of 1.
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

        // In dark mode the share box uses dark_title_filter, while in light mode the box takes the
        // skin's "bg_" colour.
        if(prefs.getBoolean("darkMode", false)) {
            // dark mode is enable

            fullView.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            closeBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            shareBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            shareBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_title_filter));
            shareTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            title.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        } else {
            // dark mode is disable
            fullView.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "title_sub_"));
            closeBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            shareBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            shareBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            shareTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            title.setTextColor(ContextCompat.getColor(this, R.color.textDark));
        }

        // A missing targetDate, or one not in ISO year-month-day form, makes LocalDate.parse
        // throw, so this extra is required.
        if(prefs.getString("lang", "").equals("ko")) {
            shareTitle.setText(DateFormats.koreanYearMonthNameFormat.format(LocalDate.parse(targetDate)));
        }else{
            shareTitle.setText(DateFormats.monthYearNameFormat.format(LocalDate.parse(targetDate)));
        }

        ImageView shareImage = findViewById(R.id.share_img);
        Glide.with(this).load(contentUri)//uri to glide
                .into(shareImage);

        ImageView shareLogo = findViewById(R.id.share_logo);
        // Only the exact language value "ko" selects the Korean logo, and every other value,
        // including the empty default, selects the English one.
        if(prefs.getString("lang", "").equals("ko")) {
            shareLogo.setImageResource(getResources().getIdentifier("sharelogo_ko", "mipmap", getPackageName()));
        }else{
            shareLogo.setImageResource(getResources().getIdentifier("sharelogo_en", "mipmap", getPackageName()));
        }
    }

    @Override
    public void onSaveResult(int result, Uri uri, boolean wholeCalendar){
        // Only result 200 opens the system chooser to send the saved image uri.
        if (result == 200) {

            // The chooser receives the saved image URI as EXTRA_STREAM with an image MIME type.
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(sendIntent, "Share Image"));

        }
    }

}
