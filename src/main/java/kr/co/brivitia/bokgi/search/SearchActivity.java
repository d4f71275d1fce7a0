/*
 * Lets the user type a search query and, on submit, opens SearchResultActivity with that query and
 * the skin index taken from the launching intent. The screen is coloured either from fixed dark
 * resources when the "darkMode" preference is set or from skin-indexed resources otherwise, and
 * its title and hint text are localized with the "lang" preference.
 */
package kr.co.brivitia.bokgi.search;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.support.AppUtils;

import app.stats.ScreenClickListener;

import app.backup.drive.TaskResultHandler;

import app.ui.LocaleUtils;

import kr.co.brivitia.bokgi.R;

public class SearchActivity extends AppCompatActivity {
    /**
     * Skin number from the launching intent (default 0); it picks the skin-suffixed colours and
     * drawable below and is forwarded to the result screen.
     */
    public int skinIdx = 0;
    public int callType = 0;
    public ConstraintLayout bgBox;
    public TextView titleText;
    public ImageButton closeButton;
    public SearchView searchView;
    public LinearLayout searchBox;
    public ActivityResultLauncher<Intent> resultLauncher;
    public static final int DEFAULT_CODE = 0;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        Intent intent = getIntent();
        skinIdx = intent.getIntExtra("skinIdx", 0);
        callType = intent.getIntExtra("CallType", 0);

        bgBox = findViewById(R.id.bg_box);
        titleText = findViewById(R.id.title_name);
        closeButton = findViewById(R.id.close_btn);
        searchBox = findViewById(R.id.search_box);
        searchView = findViewById(R.id.search);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A null or empty submission starts nothing, so SearchResultActivity always
                // receives a non-empty query from here.
                if (query != null && !query.equals("")){
                    Intent resultIntent = new Intent(SearchActivity.this, kr.co.brivitia.bokgi.search.SearchResultActivity.class);
                    resultIntent.putExtra("query", query);
                    resultIntent.putExtra("skinIdx", skinIdx);
                    startActivity(resultIntent);
                }

                // Returning false tells SearchView the submit was not fully handled, so its
                // default submit behaviour still runs after the result screen is started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        closeButton.setOnClickListener(new ScreenClickListener(this, 4));

        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), TaskResultHandler.SEARCH_HANDLER);

        // search_src_text is the EditText inside the AppCompat SearchView; fetching it directly is
        // how its line count, text size and colours are changed.
        EditText searchEditText = searchView.findViewById(R.id.search_src_text);
        searchEditText.setMaxLines(1);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

        // The dark branch uses fixed dark colour resources; the other branch passes a name prefix
        // and skinIdx to AppUtils.getColorId, so every skin needs matching colour resources.
        if (prefs.getBoolean("darkMode", false)) {
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            bgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            titleText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            // getIdentifier looks the drawable up by name at runtime and returns 0 when no
            // resource has that name.
            searchBox.setBackgroundResource(this.getResources().getIdentifier("dark_card_view_normal", "drawable", this.getPackageName()));
            searchEditText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            searchEditText.setHintTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            ((ImageView) searchView.findViewById(R.id.search_mag_icon)).setColorFilter(ContextCompat.getColor(this, R.color.dark_textDark));
        } else{
            closeButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            bgBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            titleText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));

            // The drawable name is built from the skin index, e.g. skinIdx 2 gives
            // "card_view_normal_2".
            searchBox.setBackgroundResource(this.getResources().getIdentifier("card_view_normal_" + skinIdx, "drawable", this.getPackageName()));
            searchEditText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            searchEditText.setHintTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            ((ImageView) searchView.findViewById(R.id.search_mag_icon)).setColorFilter(AppUtils.getColorId(this, skinIdx, "textDark_"));
        }

        // The status bar is given the same colour as the background box in both branches so the
        // two blend.
        if (prefs.getBoolean("darkMode", false)) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else
            this.getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));

        // The "lang" preference, read with "" as its default, selects the language for both the
        // title and the query hint.
        titleText.setText(LocaleUtils.getLocalizedString(this, R.string.search, prefs.getString("lang","")));
        searchView.setQueryHint(LocaleUtils.getLocalizedString(this, R.string.search_text, prefs.getString("lang","")));

    }

}
