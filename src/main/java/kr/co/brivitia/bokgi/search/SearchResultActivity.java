/*
 * Lists diary entries whose text contains the search query, newest first, in a RecyclerView backed
 * by TimelineAdapter. onCreate reads the query and skin index from the intent, fills the shared
 * results list through loadResults, builds the adapter with content widths derived from the screen
 * width, applies dark or skin colours, and finally calls updateViews to show the count or an empty
 * message. The activity is handed to the adapter and implements SearchListener: delete asks for
 * confirmation in a dialog, edit and photo taps start other screens through resultLauncher, and
 * share renders a view to an image with ShareImageSaver. That saver calls back onSaveResult, which
 * opens the share screen using the date kept in shareDate.
 */
package kr.co.brivitia.bokgi.search;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

import app.diary.timeline.DiaryListItem;
import app.diary.timeline.SearchListener;

import app.stats.ActionClickListener3;
import app.stats.DialogClickAction;
import app.stats.NoOpClickListener;

import app.ui.DateFormats;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

import app.db.DiaryEntry;
import app.db.IconItem;
import app.db.RecordDbHelper;

import app.contract.TaskCallback;
import app.ui.DebugLog;

import timeline.TimelineAdapter;

import java.io.File;
import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.share.ShareDayActivity;
import kr.co.brivitia.bokgi.share.ShareImageSaver;
import kr.co.brivitia.bokgi.timeline.PhotoActivity;

import goal.DiaryTag;

import org.threeten.bp.LocalDate;

public class SearchResultActivity extends AppCompatActivity implements SearchListener, ShareImageSaver.SaveListener {
    public ConstraintLayout bgBox;
    public TextView titleView;
    public ImageButton closeButton;
    public RecordDbHelper dbHelper;
    public TimelineAdapter adapter;
    /**
     * One final list instance is given to TimelineAdapter; loadResults clears and refills this
     * same object, so the adapter always reads the current contents.
     */
    public final ArrayList<DiaryListItem> results = new ArrayList<>();
    public int skinIdx = 0;
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Holds the date between onShare and the onSaveResult callback, because the callback does not
     * receive the date.
     */
    public String shareDate;
    public String query = "";
    public static final int DEFAULT_CODE = 0;
    public SharedPreferences prefs;
    public TextView noDataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        dbHelper = new RecordDbHelper(this);
        Intent intent = getIntent();
        skinIdx = intent.getIntExtra("skinIdx", 0);
        // Used as a substring pattern in loadResults; SearchActivity only sends non-empty queries.
        query = intent.getStringExtra("query");

        bgBox = findViewById(R.id.bg_box);
        titleView = findViewById(R.id.title_name);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ActionClickListener3(this, 9));

        noDataView = findViewById(R.id.no_data);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // 여백(dp)을 뺀 내용물 너비 : 100, 16 * 2, 32
        float dpi = getResources().getDisplayMetrics().density;
        // Example: a 1080 px wide screen at density 3 gives 1080 - 300 - 96 - 96 = 588 px, and the
        // adapter also receives 294 and 196 as the half and third widths.
        int contents_width = (int)(width - (dpi * 100) - (dpi * 16 * 2) - (dpi * 32 * 1));

        // All icons are read once here and given to the adapter, while loadResults separately
        // reads the icons attached to each date.
        ArrayList<IconItem> allIconList = dbHelper.getAllIcons();

        //get DB Diary list
        loadResults();

        //create RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager((
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)));
        recyclerView.addItemDecoration(new SpacingItemDecoration(40));
        adapter = new TimelineAdapter(results,
                contents_width,
                contents_width/2,
                contents_width/3,
                allIconList,
                this,
                this,
                this, skinIdx, query);
        recyclerView.setAdapter(adapter);

        //launcher for DiaryActivity, PhotoActivity and ShareDayActivity
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaskCallback(this,8));

        if (prefs.getBoolean("darkMode", false)) {
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            bgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            titleView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            noDataView.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
        } else{
            closeButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            bgBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            titleView.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            noDataView.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
        }

        if (prefs.getBoolean("darkMode", false)) {
            this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else
            this.getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));

        // Runs after loadResults so the title count and empty-state visibility match the loaded
        // list.
        updateViews();
    }

    /**
     * Rebuilds results from RDiary rows whose text matches the query, ordered by date descending,
     * then attaches photos, icons and goal counts looked up by each entry's date.
     */
    public final void loadResults() {
        results.clear();
        ArrayList<DiaryEntry> diaryList = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The query is bound as a parameter wrapped in % signs, so "rain" becomes "%rain%" and
        // matches any text containing it; a % or _ typed by the user also acts as a LIKE wildcard.
        Cursor cursor = database.rawQuery("select date, achieve, text, sleeps, sleepe, sleeptime, sleepquality from RDiary where text like ? order by date desc",
                new String[]{"%" + query + "%"});
        while (cursor.moveToNext()) {
            diaryList.add(new DiaryEntry(cursor.getString(0), cursor.getInt(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getInt(6)));
        }
        cursor.close();
        // The cursor and database are closed before the per-entry helper lookups in the loop
        // below.
        database.close();

        for (DiaryEntry diaryItem : diaryList){
            //get photo list
            ArrayList<String> photoUrls = dbHelper.getPhotoPaths(diaryItem.date);
            ArrayList<Uri> photoList = new ArrayList<Uri>();
            ArrayList<Uri> photoOldList = new ArrayList<Uri>();
            for(String photoUrl : photoUrls) {
                // Each stored path becomes two URIs, e.g. "/a.jpg" maps to filesDir/pics/a.jpg and
                // cacheDir/a.jpg; both are added together, so the two lists stay index-aligned.
                File newFile = new File( getFilesDir() + "/pics" + photoUrl);
                Uri photoUri = Uri.fromFile(newFile);

                File oldFile = new File(getCacheDir() + photoUrl);
                Uri oldPhotoUri = Uri.fromFile(oldFile);
                photoList.add(photoUri);
                photoOldList.add(oldPhotoUri);

                Log.d("","timelinephoto===>[" + photoUri.toString()  + "] photoOldList[" + photoOldList.toString() +"]" );
            }

            //get icon list
            ArrayList<IconItem> iconList = dbHelper.getIconsForDate(diaryItem.date);

            // get target list
            ArrayList<DiaryTag> targetList = dbHelper.getGoalCounts(diaryItem.date);


            // Each DiaryListItem bundles the entry with its photo URIs, cache-path URIs, icons and
            // goal counts, in the order the entries came from the query.
            results.add(new DiaryListItem(diaryItem, photoList, photoOldList, iconList, targetList));
        }
    }

    /*  SearchListener interface */
    @Override
    public void onDelete(String diaryDate) {
        // The dialog is titled with the date and its positive button gets a DialogClickAction
        // carrying that date; the message TextView is looked up on the shown dialog so its text
        // can be enlarged to 17 dip.
        TextView dialogMessage = new AlertDialog.Builder(this, R.style.myAlertDialog)
                .setTitle(diaryDate)
                .setMessage(LocaleUtils.getLocalizedString(this, R.string.del_diary_msg, prefs.getString("lang","")))
                .setIcon(R.mipmap.trash_pop)
                .setPositiveButton(LocaleUtils.getLocalizedString(this, R.string.yes, prefs.getString("lang","")),
                        new DialogClickAction(this, diaryDate, 1))
                .setNegativeButton(LocaleUtils.getLocalizedString(this, R.string.cancel, prefs.getString("lang","")),
                        NoOpClickListener.SEARCH_LISTENER).show()
                .findViewById(android.R.id.message);
        dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    }

    @Override
    public void onEdit(String diaryDate) {
        Intent intent = new Intent(this, DiaryActivity.class);
        // The date string must match DateFormats.isoDateFormat, otherwise LocalDate.parse throws;
        // the parsed LocalDate is put into the intent as a Serializable extra.
        intent.putExtra("date", LocalDate.parse(diaryDate, DateFormats.isoDateFormat));
        intent.putExtra("edit", true);
        intent.putExtra("skinIdx", skinIdx);
        intent.putExtra("CallType", 7); //search list
        resultLauncher.launch(intent, null);
    }

    @Override
    public void onPhotoClick(ArrayList<Uri> photoList, ArrayList<Uri> photoOldList, int seq) {
        Intent intent = new Intent(this, PhotoActivity.class);

        String uriStr;
        String sub_uriStr;

        // Both arrays are sized from photoList; loadResults fills both lists in step, so they have
        // the same length.
        String[] listStr = new String[photoList.size()];
        String[] oldlistStr = new String[photoList.size()];

        for(int i = 0; i < photoList.size(); i++) {
            uriStr = photoList.get(i).toString();
            Log.d("","######uriStr=========>" + uriStr);

            int pos = uriStr.indexOf("files/");
            sub_uriStr = uriStr.substring(pos);
            pos = sub_uriStr.indexOf("/");
            sub_uriStr = sub_uriStr.substring(pos);

            DebugLog.log("sub_uriStr========>", sub_uriStr, "");

            listStr[i] = sub_uriStr;
        }
        for(int i = 0; i < photoOldList.size(); i++) {
            uriStr = photoOldList.get(i).toString();
            Log.d("","######uriStr=========>" + uriStr);

            // The same trimming after "cache/", e.g. ".../cache/a.jpg" becomes "/a.jpg", which is
            // the relative path stored in the database.
            int pos = uriStr.indexOf("cache/");
            sub_uriStr = uriStr.substring(pos);
            pos = sub_uriStr.indexOf("/");
            sub_uriStr = sub_uriStr.substring(pos);

            DebugLog.log("sub_uriStr========>", sub_uriStr, "");

            oldlistStr[i] = sub_uriStr;
        }

        intent.putExtra("photoList", listStr);
        intent.putExtra("photoOldList", oldlistStr);
        // seq is passed through unchanged, alongside both path arrays.
        intent.putExtra("photoSeq", seq);
        resultLauncher.launch(intent, null);
    }

    @Override
    public void onShare(String diaryDate, LinearLayout meta) {
        DebugLog.log("shareDiary=======>", diaryDate, "");
        shareDate = diaryDate;
        ShareImageSaver dayMapConvert = new ShareImageSaver();
        dayMapConvert.listener = this;
        // Setting listener first makes the saver report back through onSaveResult on this
        // activity.
        dayMapConvert.saveViewToGallery(this, meta);
    }

    @Override
    public void onSaveResult(int result, Uri uri, boolean wholeCalendar) {
        // Only result code 200 opens the share screen; any other code does nothing here.
        if (result == 200) {
            Intent intent = new Intent(this, ShareDayActivity.class);
            intent.putExtra("img_uri", uri);
            intent.putExtra("targetDate", shareDate);
            intent.putExtra("skinIdx", skinIdx);

            resultLauncher.launch(intent, null);
        }
    }

    public final void updateViews() {
        // With zero results the title shows only the search_result label and the no-data view is
        // shown instead of a count.
        int countMap = results.size();
        if (countMap == 0){
            titleView.setText(LocaleUtils.getLocalizedString(this, R.string.search_result, prefs.getString("lang","")));
            noDataView.setVisibility(View.VISIBLE);
        }else{
            // Example: 3 matches give "<search_result> <search_total> 3<search_total_unit>", with
            // no space between the count and the unit.
            String titleStr = LocaleUtils.getLocalizedString(this, R.string.search_result, prefs.getString("lang","")) + " " + LocaleUtils.getLocalizedString(this, R.string.search_total, prefs.getString("lang","")) +
                    " " + countMap + LocaleUtils.getLocalizedString(this, R.string.search_total_unit, prefs.getString("lang",""));
            titleView.setText(titleStr);
            noDataView.setVisibility(View.GONE);
        }

        // The no-data text is set on every call whether or not the view is visible.
        noDataView.setText(LocaleUtils.getLocalizedString(this, R.string.search_text_no, prefs.getString("lang","")));
    }
}
