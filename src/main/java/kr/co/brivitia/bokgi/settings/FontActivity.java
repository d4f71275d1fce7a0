/*
 * Font settings screen: a preview line, a size SeekBar and a list of 22 fonts with the stored
 * choice marked. onCreate reads fontIdx and fontSize from the default SharedPreferences into
 * fields and colors the views from darkMode or the skinIdx extra. It then calls applyPreview to
 * set the preview's typeface and size. Dragging the SeekBar changes getFontSize and resizes the
 * preview. buildFontItems marks the row whose position equals getFontIdx. This activity is passed,
 * with numeric codes, to the save, close and list-selection listeners.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

import app.stats.ActionClickListener;
import app.stats.ActionClickListener3;

import cache.FontSelectListener;

import java.util.ArrayList;

import app.ui.FontLoader;
import app.ui.LineDividerDecoration;
import app.ui.LocaleUtils;

import app.settings.FontItem;

import kr.co.brivitia.bokgi.R;

/**
 * The preview size is always the base size for the current font plus the getFontSize offset, in
 * dp.
 */
public class FontActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Assigned at the start of onCreate; it has to be set before buildFontItems runs, because
     * every entry reads lang through it.
     */
    public SharedPreferences prefs ;
    public ArrayList<FontItem> aFIList;

    /**
     * Kept as a field because both applyPreview and the SeekBar listener restyle it.
     */
    public TextView tvPreview;
    /**
     * Index of the chosen font; -1 when no fontIdx is stored, in which case no list row is flagged
     * as selected.
     */
    public int getFontIdx;
    /**
     * Offset added to the base preview size; it starts from the stored fontSize and then follows
     * the SeekBar progress.
     */
    public int getFontSize;
    /**
     * Set from the CallType extra, 0 when the extra is absent.
     */
    public int iCallType ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset to 0 first, then overwritten by the Intent and the stored values further down.
        getFontSize = 0;
        getFontIdx = 0;
        iCallType = 0;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Intent intent = getIntent();
        int skinIdx = intent.getIntExtra("skinIdx", DEFAULT_INDEX);
        iCallType = intent.getIntExtra("CallType", 0);

        // The layout has to be inflated before the findViewById calls below.
        setContentView(R.layout.activity_font);
        // 🔹 화면 테마 적용 (다크모드/스킨)
        if (prefs.getBoolean("darkMode", false)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }

        // 🔹 View 연결
        ConstraintLayout layBoxBg = findViewById(R.id.font_bg_box);
        TextView tvTitle = findViewById(R.id.font_title_name);
        LinearLayout layPreview = findViewById(R.id.font_preview_box);
        TextView tvSmallSize = findViewById(R.id.font_small);
        TextView tvBigSize = findViewById(R.id.font_large);
        SeekBar sbFont = findViewById(R.id.font_seek);
        Button btnSave = findViewById(R.id.font_save_btn);
        ImageButton btnClose = findViewById(R.id.font_close_btn);
        tvPreview = findViewById(R.id.font_preview);
        RecyclerView recyclerView = findViewById(R.id.font_recyclerview);

        // 🔹 스킨 색상 적용
        if (prefs.getBoolean("darkMode", false)) {
            layBoxBg.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            tvTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            // In dark mode the preview box and the save button use drawables numbered with
            // DEFAULT_INDEX, so every skin gets the skin-0 shapes; getIdentifier returns 0 for a
            // missing name, and setBackgroundResource(0) leaves the view with no background.
            layPreview.setBackgroundResource(getResources().getIdentifier("box_view_font_"+DEFAULT_INDEX, "drawable", getPackageName()));
            tvSmallSize.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            tvBigSize.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            // SRC_IN keeps the drawable's shape and replaces only its color, for both the thumb
            // and the track.
            sbFont.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            sbFont.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top), PorterDuff.Mode.SRC_IN);
            btnSave.setBackgroundResource(getResources().getIdentifier("save_btn_"+DEFAULT_INDEX, "drawable", getPackageName()));
            btnClose.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            tvPreview.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            recyclerView.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal", "drawable", getPackageName())); // 리스트 박스 배경

        }else{
            layBoxBg.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            tvTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            // In light mode the drawable names are built from skinIdx, e.g. skinIdx 3 loads
            // box_view_font_3 and, below, save_btn_3.
            layPreview.setBackgroundResource(getResources().getIdentifier("box_view_font_" + skinIdx, "drawable", getPackageName()));
            tvSmallSize.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            tvBigSize.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            sbFont.getThumb().setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"), PorterDuff.Mode.SRC_IN);
            sbFont.getProgressDrawable().setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"), PorterDuff.Mode.SRC_IN);
            btnSave.setBackgroundResource(getResources().getIdentifier("save_btn_"+skinIdx, "drawable", getPackageName()));
            btnClose.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            tvPreview.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));

            recyclerView.setBackgroundResource(getResources().getIdentifier("card_view_normal", "drawable", getPackageName())); // 리스트 박스 배경
        }
        // Preview 텍스트
        getFontIdx = prefs.getInt("fontIdx", -1);
        getFontSize = prefs.getInt("fontSize", -1);
        tvPreview.setText(LocaleUtils.getLocalizedString(this, R.string.font_preview, prefs.getString("lang", "")));
        // Runs before the SeekBar listener is attached, so the preview's first size comes only
        // from this call.
        applyPreview();

        // The listener is set after this call, so this initial setProgress does not reach
        // onProgressChanged.
        sbFont.setProgress(prefs.getInt("fontSize", -1));
        sbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress becomes the new offset; only the size is changed here, and the
                // typeface set by applyPreview stays as it is.
                getFontSize = progress;

                // The base size is parsed from the string resource font_size_diary_ plus
                // getFontIdx, e.g. a value of "16" with progress 4 gives a 20 dp preview; text
                // that is not a number makes Float.parseFloat throw a NumberFormatException.
                float nPreviewBaseFontSize = Float.parseFloat(getString(AppUtils.getStringRes("font_size_diary_", getFontIdx)));
                float nFontSize = nPreviewBaseFontSize+getFontSize;
                // 미리보기 글자 크기는 dp 단위로 적용
                tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nFontSize);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // 저장/닫기
        btnSave.setOnClickListener(new ActionClickListener(this, 7));
        btnClose.setOnClickListener(new ActionClickListener3(this, 10));

        /* 글자체 ㄱㄱ*/
        buildFontItems();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new LineDividerDecoration(this));
        FontAdapter aFontAdapter = new FontAdapter(aFIList, this);
        recyclerView.setAdapter(aFontAdapter);

        // host is assigned after setAdapter, and the listener receives both this activity and the
        // adapter.
        aFontAdapter.host = new FontSelectListener(this, aFontAdapter, 2);
    }

    /**
     * Rebuilds aFIList from scratch with 22 entries: position n uses font_name_desc_n and
     * font_lang_n localized to lang, and -1 as the third argument. The last argument is true only
     * where n equals getFontIdx, so at most one row is selected, and none when getFontIdx is -1 or
     * above 21. It reads prefs and getFontIdx, so both must already be set.
     */
    public final void buildFontItems() {
        aFIList = new ArrayList<>();

        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_0, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_0, prefs.getString("lang", "")), -1, (getFontIdx == 0)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_1, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_1, prefs.getString("lang", "")), -1, (getFontIdx == 1)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_2, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_2, prefs.getString("lang", "")), -1, (getFontIdx == 2)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_3, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_3, prefs.getString("lang", "")), -1, (getFontIdx == 3)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_4, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_4, prefs.getString("lang", "")), -1, (getFontIdx == 4)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_5, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_5, prefs.getString("lang", "")), -1, (getFontIdx == 5)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_6, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_6, prefs.getString("lang", "")), -1, (getFontIdx == 6)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_7, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_7, prefs.getString("lang", "")), -1, (getFontIdx == 7)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_8, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_8, prefs.getString("lang", "")), -1, (getFontIdx == 8)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_9, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_9, prefs.getString("lang", "")), -1, (getFontIdx == 9)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_10, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_10, prefs.getString("lang", "")), -1, (getFontIdx == 10)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_11, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_11, prefs.getString("lang", "")), -1, (getFontIdx == 11)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_12, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_12, prefs.getString("lang", "")), -1, (getFontIdx == 12)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_13, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_13, prefs.getString("lang", "")), -1, (getFontIdx == 13)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_14, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_14, prefs.getString("lang", "")), -1, (getFontIdx == 14)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_15, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_15, prefs.getString("lang", "")), -1, (getFontIdx == 15)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_16, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_16, prefs.getString("lang", "")), -1, (getFontIdx == 16)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_17, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_17, prefs.getString("lang", "")), -1, (getFontIdx == 17)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_18, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_18, prefs.getString("lang", "")), -1, (getFontIdx == 18)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_19, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_19, prefs.getString("lang", "")), -1, (getFontIdx == 19)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_20, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_20, prefs.getString("lang", "")), -1, (getFontIdx == 20)));
        aFIList.add(new FontItem(LocaleUtils.getLocalizedString(this, R.string.font_name_desc_21, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.font_lang_21, prefs.getString("lang", "")), -1, (getFontIdx == 21)));
    }

    /**
     * Sets the typeface loaded for getFontIdx and the size as base plus getFontSize in dp. It
     * reads only the fields, so callers have to update them first; its size formula matches the
     * one in the SeekBar listener, and the two must change together.
     */
    public final void applyPreview() {
        Typeface tf = FontLoader.loadTypeface(this, getFontIdx);

        tvPreview.setTypeface(tf);

        // Same lookup as in onProgressChanged, e.g. a base of "14" with getFontSize 2 gives 16 dp.
        float nPreviewBaseFontSize = Float.parseFloat(getString(AppUtils.getStringRes("font_size_diary_", getFontIdx)));
        float nFontSize = nPreviewBaseFontSize+getFontSize;
        // 미리보기 글자 크기는 dp 단위로 적용
        tvPreview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nFontSize);
    }
}
