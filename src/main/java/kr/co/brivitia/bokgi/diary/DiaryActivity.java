/*
 * Shows one day's diary as a list of blocks, collects the user's picks, text, sleep times and
 * photos, and writes them to the record database for either the original date or a newly chosen
 * one. onCreate reads purchase flags and intent extras, loads any saved entry when editing, then
 * loadDiaryItems turns the shown blocks into DiaryItem rows for DiaryAdapter. Listeners and the
 * result launcher call back into public methods such as setAchieve, openTextEditor,
 * openPhotoPicker, setExtraEntry and onDateSelected, which update the shared fields. saveDiary
 * reads those fields, rewrites diary, icon, photo and goal rows, moves photo files when the date
 * changes, finishes the activity and asks the three home widgets to refresh.
 */
package kr.co.brivitia.bokgi.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.block.DiaryAdapter;
import app.blockorder.AdRequestListener;
import app.blockorder.DiaryDialogClickListener;
import app.blockorder.NoopClickListener;
import app.callback.DiaryCallback;
import app.db.Block;
import app.db.DiaryEntry;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.model.DiaryItem;
import app.listeners.NavClickListener;
import app.stats.ActionClickListener;
import app.stats.ActionClickListener2;
import app.stats.ActionClickListener3;
import app.stats.CalendarFragment;
import app.stats.MultiClickListener;
import app.stats.SwitchClickListener;
import app.support.AppUtils;
import app.tasks.TypedCallbackDispatcher;
import app.ui.DateFormats;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

import cache.DeleteConfirmListener;

import callback.DateCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import feedback.ClickFeedback;

import goal.DiaryTag;

import gun0912.tedimagepicker.builder.TedImagePicker;
import gun0912.tedimagepicker.builder.listener.OnMultiSelectedListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;
import kr.co.brivitia.bokgi.widget.AppWidget1;
import kr.co.brivitia.bokgi.widget.AppWidget2;
import kr.co.brivitia.bokgi.widget.AppWidget3;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class DiaryActivity extends AppCompatActivity implements DiaryCallback, DateCallback {
    /**
     * Requested before opening the picker on devices below API 33; the media permissions below are
     * used from API 33 (TIRAMISU) on.
     */
    public static String[] storagePermissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    public static String[] mediaPermissions = {"android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};

    private static final String TAG = "";
    public RecyclerView.Adapter<RecyclerView.ViewHolder> photoAdapter;
    public RecyclerView photoRecyclerView;
    public ImageButton goalDateButton;
    public Button guideEditButton;
    public Button guideDateButton;
    public ArrayList<DiaryItem> listItems;
    /**
     * Keyed by iconId and holding only selected action-block icons, so saveDiary writes one icon
     * record per distinct iconId.
     */
    public HashMap<Integer, IconItem> entryMap;
    public RecordDbHelper diaryDb;
    public SharedPreferences prefs;
    public Activity thisContext;
    public Activity thisActivity;

    public DiaryActivity thisDiary;
    public Button saveButton;
    public TextView titleText;
    public RewardedInterstitialAd interstitialAd;
    /**
     * Read from preferences in onCreate; the photo limit below is recomputed from the same
     * preference keys rather than from these fields.
     */
    public boolean purchasedTest, purchasedLifetime, purchasedYear, purchasedSaleYear, purchasedMonth, purchased3Month, purchasedHalf;
    public LocalDate trialEndDate;
    /**
     * Starts at 1 and is raised to 6 in onCreate for subscribers or during the first seven days
     * after install; passed to the picker as its maximum.
     */
    public int maxPhotoCount = 1;
    public String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    public String displayDate="";
    public DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The values 1 and 2 are the list positions this listener reacts to; any other value
            // does nothing.
            switch (which){
                case 1:
                    // show the rewarded ad, or save right away when none is loaded
                    prefs.edit().putString("admobAdDate", LocalDate.now().toString()).apply();
                    if(interstitialAd != null){
                        // With an ad loaded, saving is left to the ad's listener; only the branch
                        // without an ad calls saveDiary here.
                        interstitialAd.show(DiaryActivity.this, new DeleteConfirmListener(DiaryActivity.this));
                    }else{
                        Log.d(TAG, "리워드 광고 준비 안됨");
                        saveDiary();
                    }
                    break;

                case 2:
                    // open the upgrade screen
                    Intent intent = new Intent(getBaseContext(), PlusActivity.class);
                    // The upgrade screen gets the current skin, and its result comes back through
                    // resultLauncher.
                    intent.putExtra("skinIdx", skinIdx);
                    resultLauncher.launch(intent, null);
                    break;
            }
        }
    };

    public Boolean isEdit = false;
    public int skinIdx = 0;
    public int callType = 0;
    public Integer achieve = 0;
    public String diaryText = "";
    /**
     * -1 stands for no sleep quality chosen; edit mode overwrites it with the stored value.
     */
    public int sleepQuality = -1;
    public String sleepStart = "";
    public String sleepEnd = "";
    public String sleepTime = "";
    public String doneText = "";
    public String maxPhotoMessage = "";

    /**
     * photoUris, cacheUris and photoNameList are kept index-aligned: entry i in each describes the
     * same photo, and saveDiary stores photoNameList[i] with position i.
     */
    public final ArrayList<Uri> photoUris = new ArrayList<>();

    public final ArrayList<Uri> cacheUris = new ArrayList<>();
    public final ArrayList<String> photoNameList = new ArrayList<>();
    public final ArrayList<String> originalPhotoNames = new ArrayList<>();   // used to delete photos removed while editing

    public int tileWidth = 0;
    public int tileWidthHalf = 0;
    public int tileWidthThird = 0;
    public IconItem extraEntry;
    /**
     * Null means the diary is saved under diaryDate; onDateSelected sets it only when the picked
     * date has no diary and no goal counts.
     */
    public LocalDate updateDate;                                                    // date picked to save the diary under, when it differs from the original one
    public LocalDate diaryDate;                                                     // original diary date

    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary);

        // prefs and diaryDb are set first because nearly every later step, including setAchieve,
        // reads them.
        prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        diaryDb = new RecordDbHelper(getBaseContext());
        thisContext = this;
        thisActivity=this;
        thisDiary = this;

        purchasedTest = prefs.getBoolean("purTest", false);
        purchasedLifetime = prefs.getBoolean("purLifetime", false);
        purchasedYear = prefs.getBoolean("purYear", false);
        purchasedSaleYear = prefs.getBoolean("purSaleYear", false);
        purchasedMonth = prefs.getBoolean("purMonth", false);
        purchased3Month = prefs.getBoolean("pur3Month", false);
        purchasedHalf = prefs.getBoolean("purHalf", false);

        String installDate = prefs.getString("installDate", "");
        // Requires the installDate preference to hold an ISO date such as yyyy-MM-dd, since
        // LocalDate.parse throws on any other text.
        trialEndDate = LocalDate.parse(installDate);
        trialEndDate = trialEndDate.plusDays(7L);        // trial ends 7 days after install

        goalDateButton = findViewById(R.id.goal_date_btn);
        goalDateButton.setOnClickListener(new MultiClickListener(thisDiary, 6));

        MobileAds.initialize(this, new AdRequestListener(thisDiary));

        // Subscribers, and users whose ad date still lies before the trial end, may attach up to six photos.
        LocalDate trialEndDate = LocalDate.parse(prefs.getString("installDate", "")).plusDays(7L);
        // Today is compared with install date plus 7 days, so on day 7 itself isBefore is false
        // and only a purchase flag keeps the limit at 6.
        if (prefs.getBoolean("purYear", false) || prefs.getBoolean("purMonth", false) || prefs.getBoolean("purHalf", false)
                || prefs.getBoolean("pur3Month", false) || prefs.getBoolean("purLifetime", false) || prefs.getBoolean("purSaleYear", false) ||
                LocalDate.now().isBefore(trialEndDate) || prefs.getBoolean( "purTest", false)) {
            maxPhotoCount = 6;
        }

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // density is pixels per dp, so 64 * deviceScale converts the two 32dp margins to pixels.
        float deviceScale = getResources().getDisplayMetrics().density;             //px => dp

        // screen width minus 32dp margin on each side
        tileWidth = (int) ((size.x - 64*deviceScale));
        tileWidthHalf = (int) ((size.x - 64*deviceScale)/2 );
        tileWidthThird = (int) ((size.x - 64*deviceScale)/3 );

        guideDateButton = findViewById(R.id.guide_search_info);
        guideDateButton.setText(LocaleUtils.getLocalizedString(thisContext, R.string.diary_edit_date_info, prefs.getString("lang", "")));
        guideDateButton.setOnClickListener(new SwitchClickListener(thisDiary, 3));
        // Each guide button stays hidden once its preference flag is true.
        if (prefs.getBoolean("guideDiaryInfo", false)) {
            guideDateButton.setVisibility(View.GONE);
        }
        guideEditButton = findViewById(R.id.guide_edit_info);
        guideEditButton.setText(LocaleUtils.getLocalizedString(thisContext, R.string.guide_block, prefs.getString("lang", "")));
        guideEditButton.setOnClickListener(new ActionClickListener(thisDiary, 4));
        if (prefs.getBoolean("guideBlock", false)) {
            guideEditButton.setVisibility(View.GONE);
        }

        doneText = LocaleUtils.getLocalizedString(thisContext, R.string.done, prefs.getString("lang", ""));
        LocaleUtils.getLocalizedString(thisContext, R.string.no_select, prefs.getString("lang", ""));
        maxPhotoMessage = LocaleUtils.getLocalizedString(thisContext, R.string.diary_photo_max, prefs.getString("lang", ""));
        ImageButton diaryCloseButton;

        //back button
        diaryCloseButton = findViewById(R.id.diary_close_btn);
        diaryCloseButton.setOnClickListener(new ActionClickListener2(thisDiary, 4));
        ImageButton diaryEditButton = findViewById(R.id.diary_edit_btn);
        diaryEditButton.setOnClickListener(new NavClickListener(thisDiary, 6));
        saveButton = findViewById(R.id.diary_save_btn);

        DateTimeFormatter formatter;
        saveButton.setOnClickListener(new ActionClickListener3(thisDiary, 6));
        Intent intent = getIntent();
        // The launching intent must carry a LocalDate under "date"; a missing extra leaves
        // diaryDate null and the formatting below fails.
        diaryDate = (LocalDate)intent.getExtras().get("date");
        Log.d(TAG, "##diary_date=======>" + diaryDate);
        if(intent.getExtras().getBoolean("edit")){
            isEdit = true;
        }
        // -1 means no achievement index was passed; setAchieve is safe here only because
        // saveButton was assigned above.
        int selIdx = intent.getIntExtra("selIdx", -1);
        if(selIdx != -1){
            setAchieve(selIdx);
        }
        skinIdx = intent.getIntExtra("skinIdx", 0);
        callType = intent.getIntExtra("CallType", 0);
        titleText = findViewById(R.id.diary_title_text);
        if(prefs.getString("lang", "").equals("ko")) {
            formatter= DateFormats.koreanMonthDayWeekFormat;
            titleText.setText(formatter.format(diaryDate));
        } else {
            formatter=DateFormats.monthDayWeekdayFormat;
            titleText.setText(formatter.format(diaryDate));
        }

        // Registered during onCreate because AndroidX requires launchers to be registered before
        // the activity is started; results from the text editor and upgrade screen arrive in
        // TypedCallbackDispatcher.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new TypedCallbackDispatcher(this, 7));

        if(isEdit) {
            // Edit mode assumes a diary row exists for diaryDate, since its fields are read
            // without a null check.
            DiaryEntry de = diaryDb.getDiary(diaryDate.toString());
            achieve = de.achieve;
            // Dark mode always uses the skin-0 save button; otherwise the drawable is looked up by
            // name from skinIdx.
            saveButton.setBackgroundResource(prefs.getBoolean("darkMode", false) ?
                    getResources().getIdentifier("save_btn_0", "drawable", getPackageName()) :
                    getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getPackageName())
            );

            diaryText = de.text;
            sleepStart = de.sleepStart;
            sleepEnd = de.sleepEnd;
            sleepTime = de.sleepTime;
            sleepQuality = de.sleepQuality;
            // the original photo names are kept so that photos removed while editing can be deleted on save
            ArrayList<String> photoPaths = diaryDb.getPhotoPaths(diaryDate.toString());
            for (String str : photoPaths) {
                // Stored photo names begin with "/", so a name like "/<date>/<n>.jpg" becomes
                // files/pics/<date>/<n>.jpg here and cache/<date>/<n>.jpg for the fallback copy.
                Uri uri = Uri.fromFile(new File(getFilesDir() + "/pics" + str));
                Uri cacheUri = Uri.fromFile(new File(getCacheDir() + str));
                photoUris.add(uri);
                cacheUris.add(cacheUri);
                photoNameList.add(str);
                originalPhotoNames.add(str);
            }

        }

        // Must run after the edit-mode fields are filled, because the items are built from
        // achieve, the sleep fields, diaryText and the photo lists at this point; the adapter
        // below must be created after it, since it takes listItems.
        loadDiaryItems();
        photoRecyclerView = findViewById(R.id.diary_recyclerview);
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        photoRecyclerView.setLayoutManager(recyclerLayoutManager);
        // Each row is separated by the spacing value 40 given to the decoration.
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(40);
        photoRecyclerView.addItemDecoration(spacingItemDecoration);
        photoAdapter = new DiaryAdapter(listItems, tileWidth, tileWidthHalf, tileWidthThird, thisActivity, this, skinIdx);
        photoRecyclerView.setAdapter(photoAdapter);

        ConstraintLayout bg = findViewById(R.id.diary_bg);

        if (prefs.getBoolean("darkMode", false)) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            // AppUtils.getColorId picks a skin color by prefix plus skinIdx; dark mode replaces
            // all of these with fixed dark colors.
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }

        TextView textTitle = findViewById(R.id.diary_title_text);
        ImageButton diaryCloseBtn = findViewById(R.id.diary_close_btn);
        ImageButton diaryEditBtn = findViewById(R.id.diary_edit_btn);

        if (prefs.getBoolean("darkMode", false)) {
            textTitle.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            bg.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            diaryCloseBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            diaryEditBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            goalDateButton.setColorFilter(ContextCompat.getColor(this, R.color.title_top_0));
            guideDateButton.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            guideDateButton.setBackgroundResource(getResources().getIdentifier("dark_guide_date_info", "mipmap", getPackageName()));
            guideEditButton.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            guideEditButton.setBackgroundResource(getResources().getIdentifier("dark_guide_edit_info", "mipmap", getPackageName()));

        } else {
            textTitle.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            bg.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            diaryCloseBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            diaryEditBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            goalDateButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            guideDateButton.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            guideDateButton.setBackgroundResource(getResources().getIdentifier("guide_date_info", "mipmap", getPackageName()));
            guideEditButton.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            guideEditButton.setBackgroundResource(getResources().getIdentifier("guide_edit_info", "mipmap", getPackageName()));
        }
    }

    /**
     * Rebuilds listItems and entryMap from scratch from getShownBlocks, in the order that call
     * returns, and sets extraEntry from feelings selections; calling it again discards the
     * previous lists.
     */
    public final void loadDiaryItems() {
        ArrayList<Block> blocks = diaryDb.getShownBlocks();
        entryMap = new HashMap<>();
        listItems = new ArrayList<>();
        // Position 0 is always the achievement row holding the current achieve value; block rows
        // follow from position 1.
        listItems.add(new DiaryItem("", 0, achieve));       // item 0: achievement footer

        // Block types map to item types as 1 -> 1 or 2, 2 -> 3, 3 -> 4, 4 -> 5 and 5 -> 6; a block
        // of any other type leaves item null and adds no row.
        for (Block block : blocks) {
            DiaryItem item = null;
            switch (block.type) {
                case 1:         //action block
                    // Selection state comes from the icon records already saved for diaryDate, so
                    // a new diary normally starts with nothing selected.
                    ArrayList<IconItem> items = diaryDb.getIconsOfBlockWithSelection(block.blockId, diaryDate.toString());
                    for (IconItem item1 : items) {
                        if(item1.selected) {
                            item1.color =  block.color;
                            // An icon id selected in two action blocks is kept once, with the
                            // color and block of the later block.
                            entryMap.put(item1.iconId, item1);
                        }
                    }
                    // Action blocks whose color is 4 are listed with item type 2. All others
                    // keep block.type, which is 1 here.
                    if (block.color != 4) {
                        item = new DiaryItem(block.name, block.blockId, block.type, block.color, items);
                    } else {
                        item = new DiaryItem(block.name, block.blockId, 2, block.color, items);
                    }
                    listItems.add(item);
                    break;
                case 2:         //feelings block
                    ArrayList<IconItem> icons = diaryDb.getIconsOfBlockWithSelection(block.blockId, diaryDate.toString());
                    for (IconItem thisIcon : icons) {
                        if(thisIcon.selected) {
                            thisIcon.color = block.color;
                            // Only the last selected icon across all feelings blocks is kept.
                            // saveDiary writes it with block type 4, not with the color set
                            // here.
                            extraEntry = thisIcon;
                        }
                    }
                    item = new DiaryItem(block.name, block.blockId, 3, block.color, icons);
                    listItems.add(item);
                    break;
                case 3:         //sleep time block
                    // The sleep row is built from sleepStart, sleepEnd and sleepQuality; sleepTime
                    // is not passed to it.
                    item = new DiaryItem(block.name, block.blockId, 4, sleepStart, sleepEnd, sleepQuality);
                    listItems.add(item);
                    break;
                case 4:         //photo block
                    // The photo row receives the three index-aligned photo lists and the files
                    // directory that setPhotos copies into.
                    item = new DiaryItem(block.name, block.blockId, 5, photoUris, cacheUris, photoNameList, getFilesDir());
                    listItems.add(item);
                    break;
                case 5:         //diary message block
                    item = new DiaryItem(block.name, block.blockId, 6, diaryText);
                    listItems.add(item);
                    break;
            }
        }
    }

    /**
     * Permissions for the running API level are requested, then the picker starts right away with
     * the current photoUris preselected and the limit from maxPhotoCount.
     */
    public void openPhotoPicker() {
        Log.d(TAG, "isStoragePermissionGranted_onClickPhoto!");
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? mediaPermissions : storagePermissions;
        ActivityCompat.requestPermissions(this, permissions, 1);

        // The picker checks the permission it needs itself before it opens.
        TedImagePicker.with(this)
                .showCameraTile(false)
                .max(maxPhotoCount, maxPhotoMessage)
                .selectedUri(photoUris)
                .buttonText(doneText)
                .startMultiImage(new OnMultiSelectedListener() {
                    @Override
                    public void onSelected(List<? extends Uri> uriList) {
                        setPhotos(uriList);
                    }
                });
    }

    /**
     * Takes the picked photos as the new photo list. Each one is copied to
     * files/pics/<diary date>/<time>_<n>.jpg, the stored name saveDiary writes to RPhoto; the list
     * shows the picked uri and keeps the copy as its fallback. A photo that can't be read is left
     * out. (The recovered code lost the picker's result handler; this one follows what saveDiary
     * and DiaryAdapter expect.)
     */
    public void setPhotos(List<? extends Uri> uriList) {
        photoUris.clear();
        cacheUris.clear();
        photoNameList.clear();
        // One timestamp is shared by the whole batch, so names differ only by index i, e.g.
        // /<date>/<stamp>_0.jpg, /<date>/<stamp>_1.jpg.
        long stamp = System.currentTimeMillis();
        for (int i = 0; i < uriList.size(); i++) {
            Uri uri = uriList.get(i);
            // diaryDate is used even when updateDate is set; saveDiary's date-change branch later
            // moves these files to the new date folder.
            String name = "/" + diaryDate + "/" + stamp + "_" + i + ".jpg";
            File file = new File(getFilesDir() + "/pics" + name);
            // Creates files/pics/<date> if needed; the mkdirs result is not checked, so a failure
            // shows up as an IOException when the stream opens.
            file.getParentFile().mkdirs();
            try (InputStream in = getContentResolver().openInputStream(uri);
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a read or write failure the photo is skipped, so the three lists stay aligned
                // but may hold fewer entries than were picked.
                continue;
            }
            photoUris.add(uri);
            cacheUris.add(Uri.fromFile(file));
            photoNameList.add(name);
        }
        // A full refresh, since the whole photo list may have changed.
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGoalEdit(int goalId, int groupIdx) {
    }

    @Override
    public void onDateSelected(LocalDate date) {
        displayDate = "";
        if(prefs.getString("lang", "").equals("ko")) {
            DateTimeFormatter formatter = DateFormats.koreanMonthDayWeekFormat;
            displayDate = formatter.format(date);
            Log.d(TAG, "displayDate===>" + displayDate);
        } else {
            DateTimeFormatter formatter = DateFormats.monthDayWeekdayFormat;
            displayDate = formatter.format(date);
            Log.d(TAG, "displayDate===>" + displayDate);
        }

        // The ISO form is the key used for diary and goal lookups; displayDate is only for the
        // title and dialog.
        String dateStr = DateFormats.isoDateFormat.format(date);
        DiaryEntry thisDiary = diaryDb.getDiary(dateStr);
        ArrayList<DiaryTag> goalCntList = diaryDb.getGoalCounts(dateStr);
        if(thisDiary == null && goalCntList.size() == 0){
            // nothing saved on that date yet: save this diary under it
            titleText.setText(displayDate);
            // Only the title and updateDate change here; nothing is written until saveDiary.
            updateDate = date;
        }else{
            final AlertDialog alertDialog = new AlertDialog.Builder(thisActivity, R.style.myAlertDialog)
                    .setTitle("[" + displayDate + "]")
                    .setMessage(LocaleUtils.getLocalizedString(thisContext, R.string.diary_edit_title, prefs.getString("lang", ""))
                            + " "
                            + LocaleUtils.getLocalizedString(thisContext, R.string.diary_edit_desc, prefs.getString("lang", "")))
                    .setPositiveButton(LocaleUtils.getLocalizedString(thisContext, R.string.diary_edit_rewrite, prefs.getString("lang", "")), new DiaryDialogClickListener(this, date))
                    .setNegativeButton(LocaleUtils.getLocalizedString(thisContext, R.string.cancel, prefs.getString("lang", "")), NoopClickListener.INSTANCE)
                    .show();
            // The message view can only be found after show(), since the dialog builds its views
            // when shown.
            TextView messageText = alertDialog.findViewById(android.R.id.message);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17F);
        }
    }

    @Override
    public void onGoalIncrement(int goalId) {
    }

    @Override
    public void onGoalDecrement(int goalId) {
    }

    /**
     * Called with a position from the achievement row or the intent; it gives click feedback,
     * stores the index that saveDiary writes as achieve, and restyles the save button the same way
     * edit mode does.
     */
    public void setAchieve(int idx){
        ClickFeedback.perform(getBaseContext());
        achieve = idx;
        saveButton.setBackgroundResource(prefs.getBoolean("darkMode", false) ?
                getResources().getIdentifier("save_btn_0", "drawable", getPackageName()) :
                getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getPackageName())
        );

    }

    /**
     * Stores the current text first, so it is kept even if the editor returns nothing, then opens
     * TextActivity with CallType 6; the edited text returns through resultLauncher.
     */
    public void openTextEditor(final String diaryText){
        this.diaryText = diaryText;
        String dateStr;
        if (prefs.getString("lang", "").equals("ko")) {
            DateTimeFormatter szDateFormat = DateFormats.koreanMonthDayWeekFormat;
            // The editor's header always shows diaryDate, even when updateDate has been picked.
            dateStr = szDateFormat.format(diaryDate);
        } else {
            DateTimeFormatter szDateFormat = DateFormats.monthDayWeekdayFormat;
            dateStr = szDateFormat.format(diaryDate);
        }

        Intent intent = new Intent(this, TextActivity.class);
        intent.putExtra("text", this.diaryText);
        intent.putExtra("dateStr", dateStr);
        intent.putExtra(
                "CallType",
                6
        );
        intent.putExtra("skinIdx", skinIdx);
        resultLauncher.launch(intent, null);
    }

    /**
     * Writes every field for one of four cases, edit or new crossed with same or changed date,
     * then finishes and refreshes the calendar screen and widgets.
     */
    public final void saveDiary(){
        Log.d(TAG, "realSave isEdit===>" + isEdit + " / updateDate===>" + updateDate);
        // remember the date of the last diary save
        prefs.edit().putString("daySave", DateFormats.isoDateFormat.format(LocalDate.now())).apply();
        if(isEdit){
            if(updateDate == null) {                                    // date was not changed
                SQLiteDatabase writableDatabase = diaryDb.getWritableDatabase();
                // The argument order must match the placeholders in the statement below, ending
                // with the date for the where clause.
                Object[] bindArgs = new Object[] { achieve, diaryText, sleepStart, sleepEnd, sleepTime, sleepQuality, diaryDate.toString() };
                Log.d(TAG, "update=====>[" + diaryDate.toString() + "]");
                try {
                    writableDatabase.execSQL("update RDiary set achieve = ?, text = ?, sleeps = ?, sleepe = ?, sleeptime = ?, sleepquality = ?" +
                                    " where date = ?",
                            bindArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                writableDatabase.close();
                // Icon records for the date are replaced wholesale: all are deleted, then each
                // entryMap entry and the feelings entry are inserted again.
                diaryDb.deleteIconsOnDate(diaryDate.toString());
                for (Map.Entry<Integer, IconItem> entry : entryMap.entrySet()) {
                    IconItem val = entry.getValue();
                    diaryDb.insertIconRecord(diaryDate.toString(), val.color, val.blockId, val.iconId);
                }
                if(extraEntry != null){
                    diaryDb.insertIconRecord(diaryDate.toString(), 4, extraEntry.blockId,extraEntry.iconId);     // 4: feelings block
                }
                diaryDb.deletePhotosOnDate(diaryDate.toString());
                // Photo rows are cleared, files dropped from the list are deleted, then current
                // names are inserted with their list positions 0, 1, 2 and so on.
                deleteRemovedPhotos();

                if(!(photoNameList.size() == 0)){
                    for(int i=0; i<photoNameList.size(); i++){
                        diaryDb.insertPhoto(diaryDate.toString(), i, photoNameList.get(i));
                    }
                }


            }else{                          // clear everything on the new date, write the diary there, then remove the old date
                // Anything already stored on the target date, goal records included, is cleared
                // first so the moved diary does not merge with it.
                diaryDb.deleteDiary(updateDate.toString());
                diaryDb.deleteIconsOnDate(updateDate.toString());
                diaryDb.deletePhotosOnDate(updateDate.toString());
                diaryDb.deleteGoalRecordsOnDate(updateDate.toString());
                Log.d(TAG, "delRGoalDate======>" + updateDate.toString());

                diaryDb.insertDiary(updateDate.toString(), sleepStart, sleepEnd, sleepTime, diaryText, achieve, sleepQuality);
                for (Map.Entry<Integer, IconItem> entry : entryMap.entrySet()) {
                    IconItem val = entry.getValue();
                    diaryDb.insertIconRecord(updateDate.toString(), val.color, val.blockId, val.iconId);
                }
                if(extraEntry != null){
                    diaryDb.insertIconRecord(updateDate.toString(), 4, extraEntry.blockId,extraEntry.iconId);     // 4: feelings block
                }

                diaryDb.deletePhotosOnDate(updateDate.toString());
                // Runs before the move, so files removed from the list are deleted from their
                // original folder and are not moved.
                deleteRemovedPhotos();

                File directory;
                // photos are moved into files/pics/<new date>
                directory = new File(getFilesDir() + "/pics", updateDate.toString());

                // Each file is looked up under files/pics first; movePhoto keeps the file name, so
                // only the folder changes.
                for( String path : photoNameList){
                    Log.d(TAG, "photoNameList===>" + path);
                    File srcFile = new File(getFilesDir() + "/pics" + path);
                    Log.d(TAG, "##srcFile==>" + srcFile.getAbsolutePath());

                    try {
                        movePhoto(srcFile, directory);
                    } catch (IOException e) {
                        // Relies on the exact message thrown by movePhoto to tell a missing file
                        // from other I/O errors; only the missing case retries from the cache
                        // directory.
                        if(e.getMessage().equals("Source file does not exist.")){                   // not in local storage yet: take it from the cache dir
                            File srcFile2 = new File(getCacheDir() + path);
                            try {
                                movePhoto(srcFile2, directory);
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }else {
                            e.printStackTrace();
                        }
                    }
                }
                if(!(photoNameList.size() == 0)){
                    for(int i=0; i<photoNameList.size(); i++){
                        // Keeps the part from the last "/" on, then puts the new date folder
                        // before it: "/old/5_0.jpg" becomes "/5_0.jpg" and then "/new/5_0.jpg",
                        // matching where movePhoto put the file.
                        String fileName = photoNameList.get(i).substring(photoNameList.get(i).lastIndexOf("/"));
                        String photoName =  "/" + updateDate.toString() + fileName;
                        diaryDb.insertPhoto(updateDate.toString(), i, photoName);
                    }
                }

                // Goal records of the old date are moved to the new date before the old diary,
                // icon and photo rows are deleted below.
                diaryDb.renameGoalRecordDate(DateFormats.isoDateFormat.format(diaryDate), DateFormats.isoDateFormat.format(updateDate));

                diaryDb.deleteDiary(diaryDate.toString());                  // remove the data of the original date
                diaryDb.deleteIconsOnDate(diaryDate.toString());
                diaryDb.deletePhotosOnDate(diaryDate.toString());
            }
        }else {
            if (updateDate == null) {
                diaryDb.insertDiary(diaryDate.toString(), sleepStart, sleepEnd, sleepTime, diaryText, achieve, sleepQuality);
                for (Map.Entry<Integer, IconItem> entry : entryMap.entrySet()) {
                    IconItem val = entry.getValue();
                    diaryDb.insertIconRecord(diaryDate.toString(), val.color, val.blockId, val.iconId);
                }
                if (extraEntry != null) {
                    diaryDb.insertIconRecord(diaryDate.toString(), 4, extraEntry.blockId, extraEntry.iconId);     // 4: feelings block
                }
                if(!(photoNameList.size() == 0)) {
                    for(int i=0; i<photoNameList.size(); i++){
                        // New diaries keep the names setPhotos produced, which already point into
                        // files/pics/<diaryDate>.
                        diaryDb.insertPhoto(diaryDate.toString(), i, photoNameList.get(i));
                    }
                }

            } else {
                diaryDb.insertDiary(updateDate.toString(), sleepStart, sleepEnd, sleepTime, diaryText, achieve, sleepQuality);
                for (Map.Entry<Integer, IconItem> entry : entryMap.entrySet()) {
                    IconItem val = entry.getValue();
                    diaryDb.insertIconRecord(updateDate.toString(), val.color, val.blockId, val.iconId);
                }
                if (extraEntry != null) {
                    diaryDb.insertIconRecord(updateDate.toString(), 4, extraEntry.blockId, extraEntry.iconId);     // 4: feelings block
                }

                if(!(photoNameList.size() == 0)) {
                    for(int i=0; i<photoNameList.size(); i++){
                        // Photo names are stored unchanged here, so their files stay in the
                        // diaryDate folder while the rows are filed under updateDate.
                        diaryDb.insertPhoto(updateDate.toString(), i, photoNameList.get(i));
                    }
                }

                // Any goal records already saved for diaryDate are moved to the chosen date along
                // with the new diary.
                diaryDb.renameGoalRecordDate(DateFormats.isoDateFormat.format(diaryDate), DateFormats.isoDateFormat.format(updateDate));

            }
        }

        Intent intent = new Intent();
        Log.d(TAG, "diary_callType===========>" + callType);
        intent.putExtra("CallType", callType);
        // The caller gets back the CallType it passed in; finish() only schedules closing, so the
        // refresh steps below still run.
        setResult(RESULT_OK, intent);
        finish();

        // opened from the widget: refresh the calendar screen
       if(callType == 24){
           if (CalendarFragment.currentInstance != null) {
               CalendarFragment calendarFragment = (CalendarFragment) CalendarFragment.currentInstance;
               Log.d(TAG, "callByWidget!!!!!");
               calendarFragment.refreshForDate();
               calendarFragment.refreshGoals();
           }
       }


        // Each of the three widget providers gets an update broadcast carrying its current ids, so
        // every placed widget redraws with the saved data.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        ComponentName myProvider = new ComponentName(this, AppWidget1.class);
        int ids[] = appWidgetManager.getAppWidgetIds(myProvider);

        Intent appWidgetIntent = new Intent(this, AppWidget1.class);
        appWidgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        appWidgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        sendBroadcast(appWidgetIntent);

        ComponentName myProvider2 = new ComponentName(this, AppWidget2.class);
        int ids2[] = appWidgetManager.getAppWidgetIds(myProvider2);

        Intent appWidgetIntent2 = new Intent(this, AppWidget2.class);
        appWidgetIntent2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        appWidgetIntent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids2);
        sendBroadcast(appWidgetIntent2);

        ComponentName myProvider3 = new ComponentName(this, AppWidget3.class);
        int ids3[] = appWidgetManager.getAppWidgetIds(myProvider3);

        Intent appWidgetIntent3 = new Intent(this, AppWidget3.class);
        appWidgetIntent3.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        appWidgetIntent3.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids3);
        sendBroadcast(appWidgetIntent3);
    }

    // deletes the files of original photos that are no longer in the list
    public final void deleteRemovedPhotos() {
        // Collects each original name with no exact match in photoNameList; for a new diary
        // originalPhotoNames is empty and nothing is deleted.
        ArrayList<String> photoFileNames = new ArrayList<>();
        for(String photoFirstName : originalPhotoNames) {
            boolean isRemove = true;
            for(String photoName : photoNameList) {
                Log.d(TAG, "photoFirstNameList====>" + photoFirstName + " / photoNameList====>" + photoName);
                if (photoFirstName.contentEquals(photoName)) {
                    isRemove = false;
                    break;
                }
            }
            if (isRemove) {
                photoFileNames.add(photoFirstName);
            }
        }
        for (String path : photoFileNames) {
            try {
                // Names begin with "/", so files/pics plus the name gives the stored file; the
                // boolean result of delete is ignored.
                new File(getFilesDir() + "/pics", path).delete();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    // copies srcFile into directory, then deletes the source
    public final void movePhoto(File srcFile, File directory) throws IOException {
        // saveDiary matches this exact message to fall back to the cache copy, so changing the
        // text breaks that fallback.
        if (!srcFile.exists()) {
            throw new IOException("Source file does not exist.");
        }

        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Failed to create destination directory.");
        }

        // The destination keeps the source file name and is overwritten if it already exists.
        File destFile = new File(directory, srcFile.getName());

        try (FileInputStream fis = new FileInputStream(srcFile);
             FileOutputStream fos = new FileOutputStream(destFile)) {

            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, length);
            }

            // The source is deleted only after the whole copy finished; if copying fails the
            // exception is rethrown and the source stays in place.
            srcFile.delete();
            Log.d(TAG, "File moved successfully.");

        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }

   /**
    * Replaces the single feelings selection that saveDiary writes with block type 4; setting null
    * means no feelings record is written.
    */
   public void setExtraEntry(IconItem item){
        extraEntry = item;
   }
}
