/*
 * Shows one month of diary entries as a vertical list and answers what its rows ask for: sharing a
 * day as an image, editing, opening photos and deleting. currentDate picks the month; loadDiaries
 * re-reads the database into items, which the adapter holds by reference, so every reload is
 * followed by a notify. onCreate must run before onCreateView, since it sets prefs, dbHelper, the
 * row widths and the result launcher that the view and callbacks use. The month changes by
 * horizontal swipe or the year-month picker, and the skin can differ per month, falling back to
 * the saved preference.
 */
package app.stats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.db.DiaryEntry;
import app.db.IconItem;
import app.db.RecordDbHelper;
import cache.ActivityResultHandler;
import app.diary.timeline.DiaryListItem;
import app.diary.timeline.SearchListener;
import app.listeners.NavClickListener;
import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.share.ShareDayActivity;
import kr.co.brivitia.bokgi.share.ShareImageSaver;
import kr.co.brivitia.bokgi.timeline.PhotoActivity;

import goal.DiaryTag;

import org.threeten.bp.LocalDate;

import timeline.TimelineAdapter;

import java.io.File;
import java.util.ArrayList;

public class TimelineFragment extends Fragment implements SearchListener, ShareImageSaver.SaveListener {
    public Context context;
    public Activity activity;
    public View rootView;
    public RecordDbHelper dbHelper;
    public SharedPreferences prefs;

    //skin 설정하기
    public int skinIdx = 0;

    public Button titleButton;
    public ImageButton expandButton, orderButton, searchButton;
    public TimelineAdapter adapter;

    /**
     * Rows for the shown month; the adapter receives this same list, so loadDiaries clears and
     * refills it rather than replacing it.
     */
    public final ArrayList<DiaryListItem> items = new ArrayList<>();

    public int width = 0;
    public int halfWidth = 0;
    public int thirdWidth = 0;
    /**
     * Loaded once in onCreate and handed to the adapter; loadDiaries declares a local of the same
     * name, so it never changes this field.
     */
    public ArrayList<IconItem> diaries = new ArrayList<>();

    /**
     * Drives the title, the per-month skin lookup and the query range; swipes and the picker move
     * it.
     */
    public LocalDate currentDate;
    /**
     * Day last passed to onShare, kept for onSaveResult, which the image saver calls later; null
     * until the first share.
     */
    private String shareDate;
    /**
     * Read when the view is built to choose the expand icon and whether the adapter shows details.
     */
    public boolean expanded = false;

    public ActivityResultLauncher<Intent> launcher;

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    public long lastBackPressTime = 0;
    public Toast toast;

    public DatePickerDialog.OnDateSetListener dateListener = new YearMonthPickerListener2(this);

    public static final int DEFAULT_VALUE = 0;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 2초 안에 뒤로가기를 두 번 누르면 종료
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // A press more than 2000 ms after the recorded one only shows the toast and
                // records the time. Example: a press at 10000 ms shows the toast; a second at
                // 11500 ms is within 12000, so the activity finishes, while one at 12500 ms shows
                // the toast again.
                if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    toast = Toast.makeText(getActivity(), LocaleUtils.getLocalizedString(getActivity(), R.string.close_app, prefs.getString("lang", "")), Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
                if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                    // toast was assigned by the press that set lastBackPressTime, so it is
                    // non-null here.
                    toast.cancel();
                    activity.finish();
                }

            }
        };

        // Registered with the fragment as lifecycle owner, so the double-press exit is active only
        // while this fragment is started.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        context = getContext();
        activity = getActivity();

        dbHelper = new RecordDbHelper(getContext());

        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        currentDate = LocalDate.now();

        // A -1 from getCalSkin means use the saved skinIdx; that preference also defaults to -1,
        // which applyTheme treats as having no tab tint.
        skinIdx = dbHelper.getCalSkin(DateFormats.yearMonthFormat.format(currentDate));
        skinIdx = skinIdx == -1 ? prefs.getInt("skinIdx", -1) : skinIdx;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // 타임라인 항목 폭 계산 (전체 / 절반 / 3분의 1)
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Subtracts 100 dp, twice 16 dp and 32 dp, giving pixels. At density 2
        // and 1080 px: 1080 - 200 - 64 - 64 = 752, half 376, third 250.
        float availableWidth = size.x - (100 * displayMetrics.density) - ( 16 * displayMetrics.density) * 2 - (displayMetrics.density * 32);
        width = (int) availableWidth;
        halfWidth = (int) (availableWidth/2);
        thirdWidth = (int) (availableWidth/3);

        diaries = dbHelper.getAllIcons();

        // registerForActivityResult has to run before the fragment starts, so the launcher is made
        // here once and reused by the edit, share and photo screens; results go to
        // ActivityResultHandler with the number 2.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));

    }

    @Override
    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on prefs, context and currentDate having been set in onCreate.
        rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
        titleButton = rootView.findViewById(R.id.timeline_title);

        // Font size comes from a string resource chosen by the saved font index and is parsed as a
        // dp value; parseFloat throws if that string is not numeric.
        float fontSize = Float.parseFloat(getString(AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1))));
        titleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        Typeface typeface = FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1));
        titleButton.setTypeface(typeface);

        expandButton = rootView.findViewById(R.id.timeline_expand);
        orderButton = rootView.findViewById(R.id.timeline_order);
        searchButton = rootView.findViewById(R.id.search);

        searchButton.setOnClickListener(new ActionClickListener3(this, 3));

        // LanguageContext
        if(prefs.getString("lang", "").equals("ko")) {
            // Korean gets its own year-month pattern; every other lang value, including the empty
            // default, takes the else branch.
            titleButton.setText(DateFormats.koreanYearMonthFormat.format(currentDate));
        } else {
            titleButton.setText(DateFormats.monthYearFormat.format(currentDate));
        }
        // applyTheme needs titleButton and the three image buttons found above, plus the
        // timelineBox inside rootView.
        applyTheme(rootView);

        titleButton.setOnClickListener(new MultiClickListener(this, 4));

        expandButton.setOnClickListener(new NavClickListener(this, 5));
        orderButton.setOnClickListener(new ActionClickListener(this, 2));

        int id;
        // Icons are looked up by name in mipmap at run time; the expanded state shows the collapse
        // icon.
        if(expanded) {
            id = context.getResources().getIdentifier("unexpand", "mipmap", context.getPackageName());
        } else {
            id = context.getResources().getIdentifier("expand", "mipmap", context.getPackageName());
        }
        expandButton.setImageResource(id);

        id = context.getResources().getIdentifier("order", "mipmap", context.getPackageName());
        orderButton.setImageResource(id);
        // Fills items before the adapter is built, so the first layout already has the month's
        // rows.
        loadDiaries();

        RecyclerView recyclerView = rootView.findViewById(R.id.timeline_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new app.ui.SpacingItemDecoration(40));
        // - 2 홀더에 표시할 항목을 지정합니다.
        adapter = new TimelineAdapter(items, width, halfWidth, thirdWidth, diaries, context, activity, this, skinIdx, "");
        // Mirrors expanded so rows open in the same detail state the icon shows.
        adapter.detailsVisible = expanded;
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // Swipes on the root view step currentDate by one month and rebuild through
        // refreshTimeline; plusMonths and minusMonths clamp the day to the target month's length.
        rootView.setOnTouchListener(new app.ui.SwipeTouchListener(getContext()) {
            @Override
            public void onSwipeLeft() {
                // 다음 월 표시
                currentDate = currentDate.plusMonths(1);
                refreshTimeline();
            }
            @Override
            public void onSwipeRight() {
                // 이전 월 표시
                currentDate = currentDate.minusMonths(1);
                refreshTimeline();
            }
        });

        return rootView;
    }

    @Override
    public void onShare(String diaryDate, LinearLayout tableDiaryLayout) {
        android.util.Log.d("", "shareDiary=======>"+diaryDate);
        // Saved before saving starts because the result arrives later through onSaveResult, which
        // needs the day.
        shareDate = diaryDate;

        ShareImageSaver shareImageSaver = new ShareImageSaver();
        // The listener is set before saveViewToGallery so the save result reaches this fragment.
        shareImageSaver.listener = this;
        shareImageSaver.saveViewToGallery(getContext(), tableDiaryLayout);
    }

    @Override
    public void onEdit(String date) {
        Intent intent = new Intent(getContext(), DiaryActivity.class);
        // The date string must match isoDateFormat, else parse throws; the LocalDate travels as a
        // serializable extra.
        intent.putExtra("date", LocalDate.parse(date, DateFormats.isoDateFormat));
        intent.putExtra("edit", true);
        intent.putExtra("skinIdx", skinIdx);
        intent.putExtra("CallType", 7);
        launcher.launch(intent);
    }

    @Override
    public void onSaveResult(int result, Uri uri, boolean wholeCalendar) {
        // Only result 200 opens the share screen; any other result does nothing. targetDate falls
        // back to currentDate in ISO form when no day was shared yet.
        if (result == 200) {
            Intent intent = new Intent(getContext(), ShareDayActivity.class);
            intent.putExtra("img_uri", uri);
            intent.putExtra("targetDate", shareDate != null ? shareDate : currentDate.toString());
            intent.putExtra("skinIdx", skinIdx);
            launcher.launch(intent);
        }
    }

    /**
     * Re-derives everything that depends on currentDate, with the same skin fallback as onCreate; skinIdx
     * must be set before applyTheme and the adapter read it.
     */
    public final void refreshTimeline() {
        skinIdx = dbHelper.getCalSkin(DateFormats.yearMonthFormat.format(currentDate));
        skinIdx = skinIdx == -1 ? prefs.getInt("skinIdx", -1) : skinIdx;

        if(prefs.getString("lang", "").equals("ko")) {
            titleButton.setText(DateFormats.koreanYearMonthFormat.format(currentDate));
        } else {
            titleButton.setText(DateFormats.monthYearFormat.format(currentDate));
        }
        loadDiaries();
        applyTheme(rootView);

        // The adapter keeps its own skin value, so it is updated here before notifyDataSetChanged
        // redraws the refilled rows.
        adapter.themeIndex = skinIdx;
        adapter.notifyDataSetChanged();
    }

    public final void loadDiaries() {
        // Cleared first so the list holds only the new month, even when the query finds nothing.
        items.clear();
        String startText = DateFormats.firstDayOfMonthText(currentDate);
        String endText = DateFormats.lastDayOfMonthText(currentDate);

        Log.d("","time line start ===> "+startText+" / end ===> "+ endText+" / orderToggle=====3>"+ prefs.getBoolean("timelineOrder", false)+"");

        // 기간 내 일기 조회 (timelineOrder 가 true 면 최신순)
        boolean descending = prefs.getBoolean("timelineOrder", false);
        ArrayList<DiaryEntry> diaries = new ArrayList<>();
        String[] args = {startText, endText};
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Both bounds are bound as arguments and between includes them, so entries on the first
        // and last day are listed.
        Cursor cursor = db.rawQuery(descending
                ? "select date, achieve, text, sleeps, sleepe, sleeptime, sleepquality from RDiary where date between ?  and ? order by date desc"
                : "select date, achieve, text, sleeps, sleepe, sleeptime, sleepquality from RDiary where date between ?  and ? order by date asc",
                args);
        while (cursor.moveToNext()) {
            String date = cursor.getString(0);
            int achieve = cursor.getInt(1);
            String text = cursor.getString(2);
            String sleepStart = cursor.getString(3);
            String sleepEnd = cursor.getString(4);
            String sleepTime = cursor.getString(5);
            int sleepQuality = cursor.getInt(6);
            diaries.add(new DiaryEntry(date, achieve, text, sleepStart, sleepEnd, sleepTime, sleepQuality));
        }
        // Cursor and database are closed before the per-day helper lookups below.
        cursor.close();
        db.close();

        // Each entry gains its photos, icons and goal tags, keeping the order the query returned.
        for (DiaryEntry diary : diaries) {
            ArrayList<String> photos = dbHelper.getPhotoPaths(diary.date);
            ArrayList<Uri> photoList = new ArrayList<Uri>();
            ArrayList<Uri> photoOldList = new ArrayList<Uri>();

            // Each stored path yields two index-aligned URIs, one under files/pics and one
            // directly under the cache folder. Example: stored /x/a.jpg gives …/files/pics/x/a.jpg
            // and …/cache/x/a.jpg; the path is appended as is, so it needs its leading slash.
            for (String photo : photos) {
                Uri uri = Uri.fromFile(new File(context.getFilesDir() + "/pics" + photo));
                Uri old_uri = Uri.fromFile(new File(context.getCacheDir() + photo));
                photoList.add(uri);
                photoOldList.add(old_uri);

                android.util.Log.d("", "timelinephoto===>[" + uri.toString() + "] photoOldList[" + photoOldList.toString() + "]");
            }

            ArrayList<IconItem> icons = dbHelper.getIconsForDate(diary.date);
            ArrayList<DiaryTag> tags = dbHelper.getGoalCounts(diary.date);
            DiaryListItem item = new DiaryListItem(diary, photoList, photoOldList, icons, tags);
            items.add(item);
        }

    }

    @Override
    public void onPhotoClick(ArrayList<Uri> photos, ArrayList<Uri> old_photos, int photoPos) {
        Intent intent = new Intent(getContext(), PhotoActivity.class);

        // Both arrays take the size of photos, so old_photos must not be longer, which holds for
        // the lists loadDiaries builds in step.
        String[] photoList = new String[photos.size()];
        String[] photoOldList = new String[photos.size()];

        for (int i=0; i<photos.size(); i++ ) {
            String uriStr = photos.get(i).toString();
            android.util.Log.d("", "######uriStr=========>" + uriStr);
            // Cuts a file URI back to its path below the files folder: …/files/pics/x/a.jpg
            // becomes files/pics/x/a.jpg, then /pics/x/a.jpg. A URI without files/ makes indexOf
            // return -1 and substring throw.
            String sub_uriStr = uriStr.substring(uriStr.indexOf("files/"));
            sub_uriStr = sub_uriStr.substring(sub_uriStr.indexOf("/"));

            android.util.Log.d("", "sub_uriStr========>" + sub_uriStr);
            photoList[i] = sub_uriStr;
        }

        for (int j=0; j<old_photos.size(); j++) {
            String uriStr = old_photos.get(j).toString();
            android.util.Log.d("", "######uriStr=========>" + uriStr);
            // Same cut below the cache folder: …/cache/x/a.jpg gives /x/a.jpg.
            String sub_uriStr = uriStr.substring(uriStr.indexOf("cache/"));
            sub_uriStr = sub_uriStr.substring(sub_uriStr.indexOf("/"));

            android.util.Log.d("", "sub_uriStr========>" + sub_uriStr);
            photoOldList[j] = sub_uriStr;
        }

        intent.putExtra("photoList", photoList);
        intent.putExtra("photoOldList", photoOldList);
        // photoSeq is the tapped photo's index, so the viewer opens at that photo.
        intent.putExtra("photoSeq", photoPos);

        launcher.launch(intent);
    }

    @Override
    public void onDelete(String diaryDate) {
        // Asks before deleting; only the positive button runs DeleteDiaryListener for this day,
        // and cancel uses the shared no-op listener.
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), R.style.myAlertDialog);

        alert.setTitle(diaryDate);
        // These casts need the fragment's context to be its host Activity.
        alert.setMessage(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.del_diary_msg, prefs.getString("lang", "")));
        alert.setIcon(R.mipmap.trash_pop);
        alert.setPositiveButton(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.yes, prefs.getString("lang", "")), new DeleteDiaryListener(this, diaryDate));
        alert.setNegativeButton(LocaleUtils.getLocalizedString((Activity) getContext(), R.string.cancel, prefs.getString("lang", "")), EmptyDialogListener.INSTANCE);

        AlertDialog alert2 = alert.show();
        // The message view exists only once the dialog is shown, so the text size is set after
        // show().
        TextView messageText = alert2.findViewById(android.R.id.message);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
    }

    public final void applyTheme(View theme) {
        // The bottom bar is a static field of MainActivity, so this recolours the activity-wide
        // tab bar and needs that field set before the call.
        BottomNavigationView tabNavigation = MainActivity.bottomNavigation;
        // Dark mode ignores the skin and uses fixed dark colours for status bar, background,
        // buttons and tab bar.
        if (prefs.getBoolean("darkMode", false)) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.dark_bg));//상태바색상세팅

            RelativeLayout timelineBox = theme.findViewById(R.id.timelineBox);
            timelineBox.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg));
            titleButton.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            expandButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            orderButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            searchButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));

            tabNavigation.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_tab_bg));
            tabNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.dark_tab_selector_color, null));

        } else {
            // Otherwise colours come from skin-indexed resources looked up by prefix through
            // AppUtils.getColorId.
            activity.getWindow().setStatusBarColor(AppUtils.getColorId(context, skinIdx, "bg_"));//상태바색상세팅

            RelativeLayout timelineBox = theme.findViewById(R.id.timelineBox);
            timelineBox.setBackgroundColor(AppUtils.getColorId(getContext(), skinIdx, "bg_"));
            titleButton.setTextColor(AppUtils.getColorId(getContext(), skinIdx, "title_top_"));
            expandButton.setColorFilter(AppUtils.getColorId(getContext(), skinIdx, "title_top_"));
            orderButton.setColorFilter(AppUtils.getColorId(getContext(), skinIdx, "title_top_"));
            searchButton.setColorFilter(AppUtils.getColorId(getContext(), skinIdx, "title_top_"));

            tabNavigation.setBackgroundColor(AppUtils.getColorId(getContext(), skinIdx, "tab_bg_"));

            // 탭 바 아이콘색상 세팅
            int tabColor;
            // Skins 0 to 16 each have a tab selector; any other value, such as -1, returns early,
            // leaving the previous icon tint while the colours above are already applied.
            switch (skinIdx) {
                case 0:
                    tabColor = R.drawable.tab_selector_color_0;
                    break;
                case 1:
                    tabColor = R.drawable.tab_selector_color_1;
                    break;
                case 2:
                    tabColor = R.drawable.tab_selector_color_2;
                    break;
                case 3:
                    tabColor = R.drawable.tab_selector_color_3;
                    break;
                case 4:
                    tabColor = R.drawable.tab_selector_color_4;
                    break;
                case 5:
                    tabColor = R.drawable.tab_selector_color_5;
                    break;
                case 6:
                    tabColor = R.drawable.tab_selector_color_6;
                    break;
                case 7:
                    tabColor = R.drawable.tab_selector_color_7;
                    break;
                case 8:
                    tabColor = R.drawable.tab_selector_color_8;
                    break;
                case 9:
                    tabColor = R.drawable.tab_selector_color_9;
                    break;
                case 10:
                    tabColor = R.drawable.tab_selector_color_10;
                    break;
                case 11:
                    tabColor = R.drawable.tab_selector_color_11;
                    break;
                case 12:
                    tabColor = R.drawable.tab_selector_color_12;
                    break;
                case 13:
                    tabColor = R.drawable.tab_selector_color_13;
                    break;
                case 14:
                    tabColor = R.drawable.tab_selector_color_14;
                    break;
                case 15:
                    tabColor = R.drawable.tab_selector_color_15;
                    break;
                case 16:
                    tabColor = R.drawable.tab_selector_color_16;
                    break;
                default:
                    return;
            }
            tabNavigation.setItemIconTintList(getResources().getColorStateList(tabColor, null));
        }
    }
}
