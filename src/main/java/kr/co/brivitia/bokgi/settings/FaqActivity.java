/*
 * Builds a settings screen that shows five question-and-answer entries in a vertical RecyclerView.
 * When the darkMode preference is set, the status bar, background, close button and title use
 * fixed dark colors; otherwise their colors come from AppUtils, keyed by the skinIdx extra of the
 * launching Intent and a name prefix. Each entry's text is looked up through LocaleUtils with the
 * lang preference. The filled list goes to FaqAdapter together with the skin index.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

import app.settings.FaqItem;

import app.stats.ScreenClickListener;

import java.util.ArrayList;

import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

import app.di.ResultCallback;

import kr.co.brivitia.bokgi.R;

public class FaqActivity extends AppCompatActivity {
    /**
     * Skin used when the Intent carries no skinIdx extra.
     */
    public static final int DEFAULT_INDEX = 0;
    public FaqAdapter adapter;
    /**
     * Filled once in onCreate in the order q1 to q5, so adapter position 0 is the first question.
     */
    public final ArrayList<FaqItem> faqItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int skinIdx = getIntent().getIntExtra("skinIdx", DEFAULT_INDEX);

        // The layout has to be inflated before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.activity_faq);

        // 🔹 화면 테마 적용 (다크모드/스킨)
        if (prefs.getBoolean("darkMode", false)) {
            // Dark mode ignores skinIdx entirely and takes every color from fixed dark resources.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }

        // 🔹 View 연결
        LinearLayout layBoxBg = findViewById(R.id.faq_bg_box);
        ImageButton ibtClose = findViewById(R.id.faq_close_btn); // 닫기 버튼
        TextView tvFaqTitle = findViewById(R.id.faq_title);

        // darkMode is read a second time here, so this branch and the status-bar branch above must
        // stay in step to keep the screen's colors matching.
        if(prefs.getBoolean("darkMode", false)) {
            layBoxBg.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            ibtClose.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            tvFaqTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
        }else{
            // Same "bg_" prefix as the status bar, so bar and background match; the close button
            // and the title share the "title_top_" color.
            layBoxBg.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            ibtClose.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            tvFaqTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
        }

        //닫기버튼
        ibtClose.setOnClickListener(new ScreenClickListener(this, 7));

        // Each item pairs a question resource with its answer resource, both localized to the
        // stored lang; the third argument is false for all five items.
        FaqItem aItem1 = new FaqItem(LocaleUtils.getLocalizedString(this, R.string.faq_q1, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.faq_a1, prefs.getString("lang", "")), false);
        FaqItem aItem2 = new FaqItem(LocaleUtils.getLocalizedString(this, R.string.faq_q2, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.faq_a2, prefs.getString("lang", "")), false);
        FaqItem aItem3 = new FaqItem(LocaleUtils.getLocalizedString(this, R.string.faq_q3, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.faq_a3, prefs.getString("lang", "")), false);
        FaqItem aItem4 = new FaqItem(LocaleUtils.getLocalizedString(this, R.string.faq_q4, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.faq_a4, prefs.getString("lang", "")), false);
        FaqItem aItem5 = new FaqItem(LocaleUtils.getLocalizedString(this, R.string.faq_q5, prefs.getString("lang", "")), LocaleUtils.getLocalizedString(this, R.string.faq_a5, prefs.getString("lang", "")), false);

        // The order of these adds is the order the rows appear on screen.
        faqItems.add(aItem1);
        faqItems.add(aItem2);
        faqItems.add(aItem3);
        faqItems.add(aItem4);
        faqItems.add(aItem5);

        RecyclerView recyclerView = findViewById(R.id.faq_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(40);
        recyclerView.addItemDecoration(spacingItemDecoration);
        // The adapter is created only after the list holds all five items, and it gets skinIdx so
        // its rows can follow the same skin.
        adapter = new FaqAdapter(faqItems, this, skinIdx);
        recyclerView.setAdapter(adapter);

        // host is assigned on the adapter after setAdapter rather than passed to its constructor,
        // so it stays null until this line runs.
        adapter.host = new ResultCallback(this, 5);
    }
}
