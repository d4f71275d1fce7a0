/*
 * Shows a goals screen made of three parts: a radar chart over eight areas, eight area cards that
 * show how many unarchived goals each area holds, and a list of goals for a selected day. Each
 * goal in the list is sorted as still due, or as met or not scheduled. onCreate gathers the
 * context, database helper, preferences, date strings and skin index. onCreateView then binds the
 * views, builds the list through refreshGoals, draws the chart and runs loadGoalCounts,
 * applyLabels and applyTheme in that order. Date picks, increments and decrements each rebuild the
 * list and pass the new listItems to the adapter. Activities launched from here report back
 * through a GoalResultCallback built around this fragment.
 */
package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;

import goals.adapter.GoalAdapter;
import app.db.DiaryEntry2;
import app.db.RecordDbHelper;
import app.gallery.ActionClickListener;
import app.callbacks.DialogResultListener;
import callback.DateCallback;
import goal.DiaryTag;
import model.GoalTodayItem;
import result.GoalResultCallback;
import app.support.AppUtils;
import app.goal.ui.GoalDialogFragment;
import app.goal.ui.SwipeCallback;
import app.ui.DateFormats;
import app.ui.DebugLog;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;
import app.ui.SpacingItemDecoration;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * Serves as its own DialogResultListener, since callbacks is set to this, and as the DateCallback
 * for date picks. The overridden onGoal* methods and onDateSelected are the entry points that the
 * adapter, the swipe helper and the date picker reach.
 */
public class GoalFragment extends Fragment implements DialogResultListener, DateCallback {

    /**
     * Evaluates to zero.
     */
    public static final int DEFAULT_INDEX = -1 + 1;

    /**
     * Chosen in onCreate. It is this month's calendar skin from the database when that is not -1,
     * otherwise the "skinIdx" preference. It is sent to every launched activity and is built into
     * resource names such as "card_view_normal_" + skinIdx.
     */
    public int skinIdx;
    public Context context;
    public Activity activity;
    public RecordDbHelper dbHelper;
    public SharedPreferences prefs;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Set to this in onCreate.
     */
    public GoalFragment self;

    /**
     * Holds one count per area, for groupid 1 to 8, and is filled by loadGoalCounts. applyTheme
     * and applyLabels read indices 0 to 7 directly. They therefore need all eight entries, and the
     * initial empty list would make get(0) throw.
     */
    public ArrayList<Integer> goalCounts = new ArrayList<>();

    /**
     * refreshGoals looks for this as a substring of a daily goal's comma-separated days string, so
     * it must use the same day abbreviations those strings use.
     */
    public String weekdayCode = DateFormats.weekdayFormat.format(LocalDate.now());
    /**
     * The day key that goal records are read from and written to. Increments and decrements go to
     * this selected day, which is not always today.
     */
    public String dateKey = DateFormats.isoDateFormat.format(LocalDate.now());
    /**
     * The display form of the selected day, shown in goalDate.
     */
    public String dateText = DateFormats.monthDayWeekdayShortFormat.format(LocalDate.now());
    /**
     * Empty until onCreate or onDateSelected fills it. refreshGoals parses it as an ISO date for
     * every weekly goal, so it has to be set before the list is built.
     */
    public String weekEndDate = "";

    /**
     * Holds a mixed list: a GoalTodayItem header (true for due goals, false for the rest) followed
     * by DiaryTag rows. Adapter positions index straight into it. The increment and decrement
     * handlers cast the item at a position to DiaryTag, so they must only receive row positions,
     * never header positions.
     */
    public ArrayList<Object> listItems = new ArrayList<>();
    public ArrayList<DiaryTag> activeGoals = new ArrayList<>();
    public ArrayList<DiaryTag> completedGoals = new ArrayList<>();
    public GoalAdapter goalAdapter;
    public GoalDialogFragment goalDialog;
    /**
     * Points at this fragment, which is set in onCreate.
     */
    public DialogResultListener callbacks;
    public View rootView;
    public LinearLayout goalBox1, goalBox2, goalBox3, goalBox4, goalBox5, goalBox6, goalBox7, goalBox8;
    public TextView wheelTitle, wheelDesc, challengeDesc, challengeTitle;
    public TextView goalDesc1, goalDesc2, goalDesc3, goalDesc4, goalDesc5, goalDesc6, goalDesc7, goalDesc8;
    public TextView goalText1, goalText2, goalText3, goalText4, goalText5, goalText6, goalText7, goalText8;
    public Button titleButton, wheelButton, challengeButton, guideSearchInfo, guidePlusInfo;
    public TextView goalDate;
    public ImageButton archiveButton, plusButton, goalDateButton;
    public LinearLayout goalDoBox;
    public RadarChart radarChart;

    /**
     * Opens PlusActivity with the current skin through activityLauncher, so any result returns to
     * the same GoalResultCallback as the other launches. The button index passed as which is not
     * used.
     */
    public DialogInterface.OnClickListener plusDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(getContext(), PlusActivity.class);
            intent.putExtra("skinIdx", skinIdx);
            activityLauncher.launch(intent, null);
        }
    };

    /**
     * All four date strings are recomputed before refreshGoals because it reads dateKey,
     * weekdayCode and weekEndDate. goalCounts and the area labels are left alone since their
     * query does not depend on the date.
     */
    @Override
    public void onDateSelected(LocalDate date) {
        weekdayCode = DateFormats.weekdayFormat.format(date);
        dateKey = DateFormats.isoDateFormat.format(date);
        dateText = DateFormats.monthDayWeekdayShortFormat.format(date);
        // The week end depends on the "dayStart" preference, read with false as its default.
        // Weekly progress can therefore shift when that setting changes, even for the same picked
        // date.
        weekEndDate = DateFormats.formatWeekEnd(date, prefs.getBoolean("dayStart", false));
        goalDate.setText(dateText);
        refreshGoals();
        // refreshGoals put a new list into listItems. The adapter still points at the old one
        // until it is handed listItems here, and only then does notifyDataSetChanged show the new
        // rows.
        goalAdapter.items = listItems;
        goalAdapter.notifyDataSetChanged();
    }

    /**
     * Colors the whole screen from one of two palettes. When the "darkMode" preference is true it
     * uses fixed dark resources; otherwise it uses colors and drawables looked up by name with
     * skinIdx. The view argument is used only to find goal_bg, and everything else comes from
     * rootView and the bound fields. It therefore has to run after onCreateView binds them and
     * after loadGoalCounts fills goalCounts.
     */
    public final void applyTheme(View view) {
        ConstraintLayout bg = view.findViewById(R.id.goal_bg);
        // The status bar is colored on the host activity's window, so the color stays in place
        // after this fragment's views are gone.
        if (prefs.getBoolean("darkMode", false)) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.dark_bg));
        } else {
            activity.getWindow().setStatusBarColor(AppUtils.getColorId(context, skinIdx, "bg_"));
        }
        LinearLayout cardBox = rootView.findViewById(R.id.wheel_box);
        LinearLayout challengeBox = rootView.findViewById(R.id.challenge_box);
        // The challenge box gets the same named drawable in both modes, so it is set once before
        // the branch.
        ResourceNames.setBackgroundByName(context, getResources(), "challenge_bg", "drawable", challengeBox);
        if (prefs.getBoolean("darkMode", false)) {
            bg.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg));

            archiveButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            titleButton.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            plusButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", cardBox);
            wheelTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            wheelDesc.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            // In dark mode the button always uses the "save_btn_0" drawable, whatever skinIdx is.
            // In light mode the skin number goes into the name instead.
            wheelButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + 0, "drawable", context.getPackageName()));
            challengeDesc.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            challengeTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox1);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox2);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox3);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox4);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox5);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox6);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox7);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", goalBox8);
            goalText1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText6.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText7.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText8.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));

            // An area description is highlighted only when the area has at least one unarchived
            // goal. For example, with goalCounts [0, 3, ...], goalDesc1 gets dark_textDark and
            // goalDesc2 gets title_top_0. applyLabels uses the same zero test to choose the text.
            int size1 = goalCounts.get(0);
            if (size1==0) goalDesc1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc1.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            int size2 = goalCounts.get(1);
            if (size2==0) goalDesc2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc2.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            int size3 = goalCounts.get(2);
            if (size3==0) goalDesc3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc3.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            int size4 = goalCounts.get(3);
            if (size4==0) goalDesc4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc4.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            int size5 = goalCounts.get(4);
            if (size5==0) goalDesc5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc5.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            int size6 = goalCounts.get(5);
            if (size6==0) goalDesc6.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc6.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            int size7 = goalCounts.get(6);
            if (size7==0) goalDesc7.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc7.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            int size8 = goalCounts.get(7);
            if (size8==0) goalDesc8.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else goalDesc8.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));

            ResourceNames.setBackgroundByName(context, getResources(), "dark_linebg", "drawable", goalDoBox);
            goalDate.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalDateButton.setColorFilter(ContextCompat.getColor(context, R.color.title_top_0));
            guideSearchInfo.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            // getIdentifier looks the guide images up by name in the mipmap folder and returns 0
            // when no such resource exists. Passing 0 to setBackgroundResource removes the
            // background.
            guideSearchInfo.setBackgroundResource(getResources().getIdentifier("dark_guide_left_info", "mipmap", context.getPackageName()));
            guidePlusInfo.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            guidePlusInfo.setBackgroundResource(getResources().getIdentifier("dark_guide_plusminus_info", "mipmap", context.getPackageName()));
        }else {
            // In light mode the background and accent colors come from AppUtils.getColorId with a
            // prefix and skinIdx. For example, skinIdx 2 with "bg_" selects that skin's background
            // color.
            bg.setBackgroundColor(AppUtils.getColorId(context, skinIdx, "bg_"));

            archiveButton.setColorFilter(AppUtils.getColorId(context, skinIdx, "title_top_"));
            titleButton.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            plusButton.setColorFilter(AppUtils.getColorId(context, skinIdx, "title_top_"));
            // Skin drawables are found by building the name. For example, skinIdx 2 gives
            // "card_view_normal_2", and the same name goes on the wheel card and on all eight area
            // boxes.
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", cardBox);
            wheelTitle.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            wheelDesc.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            wheelButton.setBackgroundResource(getResources().getIdentifier("save_btn_" + skinIdx, "drawable", context.getPackageName()));
            challengeDesc.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            challengeTitle.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox1);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox2);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox3);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox4);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox5);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox6);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox7);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal_" + skinIdx, "drawable", goalBox8);
            goalText1.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText6.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText7.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText8.setTextColor(ContextCompat.getColor(context, R.color.textDark));

            // The same zero-or-not rule as the dark branch applies here. Areas with goals take the
            // skin's "title_top_" color and empty areas take the plain text color.
            int size1 = goalCounts.get(0);
            if (size1==0) goalDesc1.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc1.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            int size2 = goalCounts.get(1);
            if (size2==0) goalDesc2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc2.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            int size3 = goalCounts.get(2);
            if (size3==0) goalDesc3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc3.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            int size4 = goalCounts.get(3);
            if (size4==0) goalDesc4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc4.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            int size5 = goalCounts.get(4);
            if (size5==0) goalDesc5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc5.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            int size6 = goalCounts.get(5);
            if (size6==0) goalDesc6.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc6.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            int size7 = goalCounts.get(6);
            if (size7==0) goalDesc7.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc7.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            int size8 = goalCounts.get(7);
            if (size8==0) goalDesc8.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            else goalDesc8.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));

            // The date row's line background is also named per skin. For example, skinIdx 2 gives
            // "linebg_2".
            ResourceNames.setBackgroundByName(context, getResources(), "linebg_" + skinIdx, "drawable", goalDoBox);
            goalDate.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_"));
            goalDateButton.setColorFilter(AppUtils.getColorId(context, skinIdx, "title_top_"));
            guideSearchInfo.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_"));
            guideSearchInfo.setBackgroundResource(getResources().getIdentifier("guide_left_info", "mipmap", context.getPackageName()));
            guidePlusInfo.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_"));
            guidePlusInfo.setBackgroundResource(getResources().getIdentifier("guide_plusminus_info", "mipmap", context.getPackageName()));
        }
    }

    /**
     * Counts unarchived goals in each area with one query and stores the eight numbers in
     * goalCounts. Each count(*) has no GROUP BY, so it returns exactly one row even when the count
     * is zero. The result list always has eight entries, and the code reads them in query order,
     * so index 0 belongs to groupid 1.
     */
    public final void loadGoalCounts() {
        ArrayList<Integer> result = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // UNION ALL keeps every row. A plain UNION would merge equal counts, for example two areas
        // with 0, and leave fewer than eight entries for the fixed index reads.
        String query = "select count(*) as cnt from Goal where archive = 0 and groupid = 1\nUNION ALL\n" +
                "select count(*) as cnt from Goal where archive = 0 and groupid = 2\nUNION ALL\n" +
                "select count(*) as cnt from Goal where archive = 0 and groupid = 3\nUNION ALL\n" +
                "select count(*) as cnt from Goal where archive = 0 and groupid = 4\nUNION ALL\n" +
                "select count(*) as cnt from Goal where archive = 0 and groupid = 5\nUNION ALL\n" +
                "select count(*) as cnt from Goal where archive = 0 and groupid = 6\nUNION ALL\n" +
                "select count(*) as cnt from Goal where archive = 0 and groupid = 7\nUNION ALL\n" +
                "select count(*) as cnt from Goal where archive = 0 and groupid = 8";
        Cursor cursor = db.rawQuery(query, null);
        while (cursor.moveToNext()) {
            result.add(cursor.getInt(0));
        }
        cursor.close();
        // Closes the database taken from the helper at the start, after the cursor has been fully
        // read.
        db.close();
        // The field is swapped only after every row is read, so readers never see a list that is
        // partly filled.
        goalCounts = result;
    }

    /**
     * Sets up state that all later steps use: context, activity, database helper, preferences, the
     * date strings, the skin index and the result launcher. onCreateView and every refresh depend
     * on these being set, so this must finish first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getContext();
        this.activity = getActivity();
        this.dbHelper = new RecordDbHelper(getContext());
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The field initializers formatted today's date at construction. Doing it again here picks
        // up the date as it stands at creation, and also fills weekEndDate, which needs prefs.
        weekdayCode = DateFormats.weekdayFormat.format(LocalDate.now());
        dateKey = DateFormats.isoDateFormat.format(LocalDate.now());
        dateText = DateFormats.monthDayWeekdayShortFormat.format(LocalDate.now());
        // weekEndDate can only be computed now because it needs prefs for the "dayStart" setting.
        // Until this point it is empty.
        weekEndDate = DateFormats.formatWeekEnd(LocalDate.now(), prefs.getBoolean("dayStart", false));
        self = this;
        LocalDate monthDate = LocalDate.now();
        // The month key for the current year and month asks the database for a skin assigned to
        // this month. A result of -1 means none is set.
        int monthSkin = this.dbHelper.getCalSkin(DateFormats.yearMonthFormat.format(monthDate));
        int skinCode = prefs.getInt("skinIdx", -1);
        // The month skin wins when one exists. For example, monthSkin 5 with preference 3 gives 5,
        // and monthSkin -1 with preference 3 gives 3. If neither exists, both defaults are -1 and
        // skinIdx ends up -1.
        this.skinIdx = (monthSkin == -1 ? skinCode : monthSkin);
        this.callbacks = this;
        // The Activity Result API requires the launcher to be registered before the fragment is
        // started, so it is done here and not when a button is clicked. Every later launch goes
        // through this one launcher.
        this.activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GoalResultCallback(this));
    }

    /**
     * Binding order matters here. refreshGoals sets visibility on goalDoBox and the two guide
     * buttons, so those are bound before it runs. The chart needs prefs and skinIdx from onCreate.
     * loadGoalCounts must come before applyLabels and applyTheme, because both read goalCounts by
     * index.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal, container, false);

        archiveButton = rootView.findViewById(R.id.goal_archieve);
        archiveButton.setOnClickListener(new MultiClickListener(this, 1));

        titleButton = rootView.findViewById(R.id.goal_title_text);
        Float.parseFloat(getString(AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1))));
        titleButton.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));

        plusButton = rootView.findViewById(R.id.goal_plus);
        // The plus button and the challenge button get the same DialogClickListener with the same
        // argument 0, so both lead to the same action.
        plusButton.setOnClickListener(new DialogClickListener(this, 0));

        wheelTitle = rootView.findViewById(R.id.wheel_title);
        wheelDesc = rootView.findViewById(R.id.wheel_desc);

        wheelButton = rootView.findViewById(R.id.wheel_btn);
        // This listener also gets the container view group, unlike the other action listeners.
        wheelButton.setOnClickListener(new ActionClickListener(this, container, 1));

        guideSearchInfo = rootView.findViewById(R.id.guide_search_info);
        guideSearchInfo.setOnClickListener(new ActionClickListener3(this, 1));

        guidePlusInfo = rootView.findViewById(R.id.guide_plus_info);
        guidePlusInfo.setOnClickListener(new ScreenClickListener(this, 0));

        goalDateButton = rootView.findViewById(R.id.goal_date_btn);
        goalDateButton.setOnClickListener(new ActionClickListener2(this, 1));

        goalDate = rootView.findViewById(R.id.goal_date);
        goalDoBox = rootView.findViewById(R.id.goal_do_box);

        RecyclerView recyclerView = rootView.findViewById(R.id.goal_recyclerview);
        // A vertical, non-reversed list, so the due section comes first on screen, then the other
        // section.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(30);
        recyclerView.addItemDecoration(itemDecoration);

        // The list is built before the adapter is created, so the adapter starts out holding the
        // current listItems.
        refreshGoals();
        goalAdapter = new GoalAdapter(listItems, skinIdx, getContext(), getActivity(), this);
        recyclerView.setAdapter(goalAdapter);

        // Points swipe handling at this fragment through itemAction. The attached ItemTouchHelper
        // turns swipes on rows into those calls.
        SwipeCallback swipeCallback = new SwipeCallback();
        swipeCallback.itemAction = this;
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        ImageView boatImg = rootView.findViewById(R.id.boat_img);
        // The boat image starts its animation each time the view is created.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.boat_anim);
        boatImg.startAnimation(anim);

        challengeDesc = rootView.findViewById(R.id.challenge_desc);

        challengeButton = rootView.findViewById(R.id.challenge_btn);
        challengeButton.setOnClickListener(new DialogClickListener(this, 0));

        challengeTitle = rootView.findViewById(R.id.challenge_title);

        goalText1 = rootView.findViewById(R.id.goal_text_1);
        goalDesc1 = rootView.findViewById(R.id.goal_desc_1);
        goalText2 = rootView.findViewById(R.id.goal_text_2);
        goalDesc2 = rootView.findViewById(R.id.goal_desc_2);
        goalText3 = rootView.findViewById(R.id.goal_text_3);
        goalDesc3 = rootView.findViewById(R.id.goal_desc_3);
        goalText4 = rootView.findViewById(R.id.goal_text_4);
        goalDesc4 = rootView.findViewById(R.id.goal_desc_4);
        goalText5 = rootView.findViewById(R.id.goal_text_5);
        goalDesc5 = rootView.findViewById(R.id.goal_desc_5);
        goalText6 = rootView.findViewById(R.id.goal_text_6);
        goalDesc6 = rootView.findViewById(R.id.goal_desc_6);
        goalText7 = rootView.findViewById(R.id.goal_text_7);
        goalDesc7 = rootView.findViewById(R.id.goal_desc_7);
        goalText8 = rootView.findViewById(R.id.goal_text_8);
        goalDesc8 = rootView.findViewById(R.id.goal_desc_8);

        goalBox1 = rootView.findViewById(R.id.goal_box_1);
        goalBox2 = rootView.findViewById(R.id.goal_box_2);
        goalBox3 = rootView.findViewById(R.id.goal_box_3);
        goalBox4 = rootView.findViewById(R.id.goal_box_4);
        goalBox5 = rootView.findViewById(R.id.goal_box_5);
        goalBox6 = rootView.findViewById(R.id.goal_box_6);
        goalBox7 = rootView.findViewById(R.id.goal_box_7);
        goalBox8 = rootView.findViewById(R.id.goal_box_8);

        // Each area card opens its group by area number 1 to 8. These are the same numbers
        // loadGoalCounts uses as groupid, so card n matches goalCounts index n-1.
        goalBox1.setOnClickListener(new GoalGroupClickListener(this, container, 1));
        goalBox2.setOnClickListener(new GoalGroupClickListener(this, container, 2));
        goalBox3.setOnClickListener(new GoalGroupClickListener(this, container, 3));
        goalBox4.setOnClickListener(new GoalGroupClickListener(this, container, 4));
        goalBox5.setOnClickListener(new GoalGroupClickListener(this, container, 5));
        goalBox6.setOnClickListener(new GoalGroupClickListener(this, container, 6));
        goalBox7.setOnClickListener(new GoalGroupClickListener(this, container, 7));
        goalBox8.setOnClickListener(new GoalGroupClickListener(this, container, 8));

        radarChart = rootView.findViewById(R.id.chart);
        // The chart is built once per view creation and reads its data from the database directly,
        // not from goalCounts.
        setupRadarChart();

        loadGoalCounts();
        applyLabels();
        applyTheme(rootView);

        return rootView;
    }

    /**
     * Opens one goal for editing, with CallType 10, the skin, the area as groupIdx and the goal
     * id. Launching through activityLauncher means the result comes back to GoalResultCallback.
     */
    @Override
    public void onGoalEdit(int idx, int area) {
        Intent intent = new Intent(getContext(), GoalOneActivity.class);
        intent.putExtra("CallType", 10);
        intent.putExtra("skinIdx", skinIdx);
        intent.putExtra("groupIdx", area);
        intent.putExtra("goalId", idx);
        intent.putExtra("isEdit", true);
        this.activityLauncher.launch(intent, null);
    }

    /**
     * Lowers the selected day's number for the goal at a list position. A position of -1 is
     * ignored. Any other position must point at a DiaryTag row, because the item is cast without a
     * check.
     */
    @Override
    public void onGoalDecrement(int position) {
        DebugLog.log("callMinusData position==>", position, "");
        if (position == -1) return;
        DiaryTag tag = (DiaryTag) listItems.get(position);
        Log.d("", "minus====> " + tag.title + " / id" + tag.goalId + " / group" + tag.groupId + " / num" + tag.count);
        int count = tag.count;
        // A count of zero leaves everything unchanged. At 1 the day's record is deleted instead of
        // being stored as zero; above 1 the new total is written. For example, a count of 3 is
        // written as 2, and the list is rebuilt only when a write happened.
        if (count != 0) {
            if (count == 1) dbHelper.deleteGoalRecord(dateKey, tag.goalId);
            else dbHelper.insertGoalRecord(dateKey, tag.goalId, tag.groupId, count - 1);
            refreshGoals();
            goalAdapter.items = listItems;
            goalAdapter.notifyDataSetChanged(); // refresh view
        }
    }

    /**
     * Raises the selected day's number for the goal at a list position by one, with no upper limit
     * at the target. For example, a count of 2 is written as 3. A position of -1 is ignored; any
     * other position must point at a DiaryTag row.
     */
    @Override
    public void onGoalIncrement(int position) {
        DebugLog.log("callPlusData position==>", position, "");
        if (position == -1) return;
        DiaryTag tag = (DiaryTag) listItems.get(position);
        Log.d("", "plus====> " + tag.title + " / id" + tag.goalId + " / group" + tag.groupId + " / num" + tag.count);
        // The new total is passed as a full value, not as a change. insertGoalRecord is used to
        // both create and update the day's number under dateKey.
        dbHelper.insertGoalRecord(dateKey, tag.goalId, tag.groupId, tag.count + 1);
        refreshGoals();
        goalAdapter.items = listItems;
        goalAdapter.notifyDataSetChanged(); // refresh view
    }

    /**
     * Rebuilds the three lists from the database using dateKey, weekdayCode and weekEndDate, so
     * those fields must be set first. listItems is replaced with a new list rather than cleared,
     * so anything holding the old list, the adapter included, must be handed listItems again
     * afterwards. This method also sets visibility on goalDoBox and both guide buttons, so it can
     * only run after onCreateView has bound them.
     */
    public final void refreshGoals() {
        // Fresh lists are made instead of clearing the old ones. This leaves the adapter's current
        // list untouched until the caller hands it the new one.
        activeGoals = new ArrayList<>();
        completedGoals = new ArrayList<>();
        listItems = new ArrayList<>();

        // Walks every goal from getActiveGoals. A type of "D" means daily, with days listing
        // weekday names; any other type is treated as weekly, with days holding a number of days.
        ArrayList<DiaryEntry2> diaryEntries = dbHelper.getActiveGoals();
        for (DiaryEntry2 entry : diaryEntries) {
            String freqUnit = entry.type;
            if (freqUnit.equals("D")) {
                int goalCount = dbHelper.getGoalNumOnDate(entry.id, dateKey);
                // A daily goal is due when its days string contains the selected weekday.
                // Otherwise it goes to the second section with a progress of 0, so a goal not
                // scheduled today is listed with the met goals.
                if (entry.days.contains(weekdayCode))
                    activeGoals.add(new DiaryTag(entry.title, formatFrequency(entry.type, entry.days, 0), goalCount, 0, entry.target, entry.color, entry.id, entry.groupId));
                else completedGoals.add(new DiaryTag(entry.title, formatFrequency(entry.type, entry.days, 0), goalCount, 0, entry.target, entry.color, entry.id, entry.groupId));
            }else {
                // A day counts toward weekly progress only when that day's number reaches target.
                // A day below target adds nothing, no matter how close it was.
                int target = entry.target;
                // The weekly window is the seven days ending on weekEndDate, not on the selected
                // date. The number shown for today still comes from dateKey.
                LocalDate baseDate = LocalDate.parse(weekEndDate, DateFormats.isoDateFormat);
                // days of the week so far on which the target was reached
                int progressCount = 0;

                // Seven lookups run from weekEndDate minus 6 up to weekEndDate itself. For
                // example, with target 2 and daily numbers 2, 0, 3, 1, 2, 0, 0, three days reach
                // the target and progressCount is 3.
                if (dbHelper.getGoalNumOnDate(entry.id, DateFormats.isoDateFormat.format(baseDate.minusDays(6))) >= target) progressCount++;
                if (dbHelper.getGoalNumOnDate(entry.id, DateFormats.isoDateFormat.format(baseDate.minusDays(5))) >= target) progressCount++;
                if (dbHelper.getGoalNumOnDate(entry.id, DateFormats.isoDateFormat.format(baseDate.minusDays(4))) >= target) progressCount++;
                if (dbHelper.getGoalNumOnDate(entry.id, DateFormats.isoDateFormat.format(baseDate.minusDays(3))) >= target) progressCount++;
                if (dbHelper.getGoalNumOnDate(entry.id, DateFormats.isoDateFormat.format(baseDate.minusDays(2))) >= target) progressCount++;
                if (dbHelper.getGoalNumOnDate(entry.id, DateFormats.isoDateFormat.format(baseDate.minusDays(1))) >= target) progressCount++;
                if (dbHelper.getGoalNumOnDate(entry.id, DateFormats.isoDateFormat.format(baseDate)) >= target) progressCount++;

                // The count shown and changed in the row is the selected day's number, separate
                // from the weekly progress worked out above.
                int goalCount = dbHelper.getGoalNumOnDate(entry.id, dateKey);

                // For a weekly goal, days must hold a whole number or parseInt throws. For
                // example, with days "3", progress 2 keeps the goal due and progress 3 moves it to
                // the second section.
                if (progressCount < Integer.parseInt(entry.days))
                    activeGoals.add(new DiaryTag(entry.title, formatFrequency(entry.type, entry.days, progressCount), goalCount, progressCount, entry.target, entry.color, entry.id, entry.groupId));
                else completedGoals.add(new DiaryTag(entry.title, formatFrequency(entry.type, entry.days, progressCount), goalCount, progressCount, entry.target, entry.color, entry.id, entry.groupId));
            }
        }

        // Each non-empty section gets its header first, due goals before the rest. For example,
        // two due goals and one other give [header(true), due1, due2, header(false), other1],
        // which has five items.
        if (activeGoals.size() != 0) {
            listItems.add(new GoalTodayItem(true));
            for (DiaryTag tag : activeGoals) listItems.add(tag);
        }
        if (completedGoals.size() != 0) {
            listItems.add(new GoalTodayItem(false));
            for (DiaryTag tag : completedGoals) listItems.add(tag);
        }
        // With no goals at all, the date row and both guides are hidden.
        if (listItems.size() == 0) {
            goalDoBox.setVisibility(View.GONE);
            guideSearchInfo.setVisibility(View.GONE);
            guidePlusInfo.setVisibility(View.GONE);
        }
        else {
            goalDoBox.setVisibility(View.VISIBLE);
            guideSearchInfo.setVisibility(View.VISIBLE);
            guidePlusInfo.setVisibility(View.VISIBLE);
            // Each guide shows only until its preference flag is true. Both flags are read with
            // false as the default, so a fresh install shows both.
            if (prefs.getBoolean("guideGoalDateInfo", false)) guideSearchInfo.setVisibility(View.GONE);
            if (prefs.getBoolean("guideGoalCheckInfo", false)) guidePlusInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the group screen for an area with CallType 9 and the skin. An area of -1 is ignored,
     * and any other value is passed on unchanged.
     */
    @Override
    public void onGoalGroupOpen(int area) {
        DebugLog.log("#####area=====>", area, "");
        if (area == -1) return;

        Intent intent = new Intent(getContext(), GoalGroupActivity.class);
        intent.putExtra("CallType", 9);
        intent.putExtra("skinIdx", skinIdx);
        intent.putExtra("groupIdx", area);
        this.activityLauncher.launch(intent, null);
    }

    /**
     * Draws an eight-spoke radar chart with two filled data sets from the database. The web and
     * label colors follow dark mode or the skin. It needs prefs, context, activity and skinIdx
     * from onCreate, and radarChart bound.
     */
    public final void setupRadarChart() {
        radarChart.getDescription().setEnabled(false);

        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(1f);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);

        final ArrayList<String> arrayList = new ArrayList<String>();

        // Labels are added in area order 1 to 8. IndexAxisValueFormatter maps spoke index i to the
        // i-th label, so the order here must match the order of the entries below.
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_1, arrayList);
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_2, arrayList);
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_3, arrayList);
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_4, arrayList);
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_5, arrayList);
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_6, arrayList);
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_7, arrayList);
        LocaleUtils.addLocalizedText(prefs, "lang", "", activity, R.string.goal_group_8, arrayList);

        xAxis.setValueFormatter(new IndexAxisValueFormatter(arrayList));

        xAxis.setSpaceMin(0f);
        xAxis.setSpaceMax(0f);
        xAxis.setDrawLabels(true);

        if (prefs.getBoolean("darkMode", false)) {
            radarChart.setWebColor(ContextCompat.getColor(context, R.color.dark_radar_line));
            radarChart.setWebColorInner(ContextCompat.getColor(context, R.color.dark_radar_line));
            xAxis.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
        }else {
            radarChart.setWebColor(ContextCompat.getColor(context, R.color.radar_line));
            radarChart.setWebColorInner(ContextCompat.getColor(context, R.color.radar_line));
            xAxis.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_"));
        }

        YAxis yAxis = radarChart.getYAxis();
        // The value axis is fixed from 0 to 9 with its labels hidden, so spoke values are read
        // against that range and not scaled to the data.
        yAxis.setLabelCount(10);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(9f);
        yAxis.setDrawLabels(false);

        radarChart.getLegend().setEnabled(false);

        ArrayList<Integer> wheelCoordinate = dbHelper.getWheelC();
        ArrayList<Integer> wheelGoal = dbHelper.getWheelG();
        ArrayList<RadarEntry> values1 = new ArrayList<>();
        // With no stored coordinates every spoke is set to 1, so a flat shape is drawn instead of
        // an empty chart. A list that is not empty is read at indices 0 to 7, so it must hold at
        // least eight values.
        if (wheelCoordinate.size() == 0) {
            values1.add(new RadarEntry(1));
            values1.add(new RadarEntry(1));
            values1.add(new RadarEntry(1));
            values1.add(new RadarEntry(1));
            values1.add(new RadarEntry(1));
            values1.add(new RadarEntry(1));
            values1.add(new RadarEntry(1));
            values1.add(new RadarEntry(1));
        }
        else {
            values1.add(new RadarEntry((wheelCoordinate.get(0))));
            values1.add(new RadarEntry((wheelCoordinate.get(1))));
            values1.add(new RadarEntry((wheelCoordinate.get(2))));
            values1.add(new RadarEntry((wheelCoordinate.get(3))));
            values1.add(new RadarEntry((wheelCoordinate.get(4))));
            values1.add(new RadarEntry((wheelCoordinate.get(5))));
            values1.add(new RadarEntry((wheelCoordinate.get(6))));
            values1.add(new RadarEntry((wheelCoordinate.get(7))));
        }
        ArrayList<RadarEntry> values2 = new ArrayList<>();
        // The second set follows the same rule. It defaults to 1 on every spoke when getWheelG
        // returns nothing; otherwise its first eight values are read in area order.
        if (wheelGoal.size() == 0) {
            values2.add(new RadarEntry(1));
            values2.add(new RadarEntry(1));
            values2.add(new RadarEntry(1));
            values2.add(new RadarEntry(1));
            values2.add(new RadarEntry(1));
            values2.add(new RadarEntry(1));
            values2.add(new RadarEntry(1));
            values2.add(new RadarEntry(1));
        }
        else {
            values2.add(new RadarEntry((wheelGoal.get(0))));
            values2.add(new RadarEntry((wheelGoal.get(1))));
            values2.add(new RadarEntry((wheelGoal.get(2))));
            values2.add(new RadarEntry((wheelGoal.get(3))));
            values2.add(new RadarEntry((wheelGoal.get(4))));
            values2.add(new RadarEntry((wheelGoal.get(5))));
            values2.add(new RadarEntry((wheelGoal.get(6))));
            values2.add(new RadarEntry((wheelGoal.get(7))));
        }

        RadarDataSet set1 = new RadarDataSet(values1, "set1");
        RadarDataSet set2 = new RadarDataSet(values2, "set2");

        // set1, from getWheelC, uses radar_2 and set2, from getWheelG, uses radar_1. Both are
        // filled with 2-pixel outlines, and highlights show a circle without indicator lines.
        set1.setColor(ContextCompat.getColor(context, R.color.radar_2));
        set1.setFillColor(ContextCompat.getColor(context, R.color.radar_2));
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);

        set2.setColor(ContextCompat.getColor(context, R.color.radar_1));
        set2.setFillColor(ContextCompat.getColor(context, R.color.radar_1));
        set2.setDrawFilled(true);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        IRadarDataSet[] sets = {set1, set2};

        // Both sets are passed together, set1 first. Value labels are turned off, so the text size
        // set next has no visible effect.
        RadarData data = new RadarData(sets);
        data.setDrawValues(false);
        data.setValueTextSize(8f);

        radarChart.setData(data);
        // Both axes animate over 5000 ms with an ease-in-out curve each time the chart is set up.
        radarChart.animateXY(5000, 5000, Easing.EaseInOutQuart);
    }

    /**
     * Builds the frequency text shown on a goal row. For daily goals it reads the weekday list;
     * for weekly goals it reads the required day count together with progressCount. All text is
     * localized through the "lang" preference, which defaults to an empty string.
     */
    public final String formatFrequency(String unit, String daySlot, int progressCount) {
        String freqString = "";
        if (unit.equals("D")) {
            // Only exact strings get a short phrase: all seven days, Monday to Friday, or Saturday
            // and Sunday. The same days in another order or spelling fall through to the
            // day-by-day text below.
            if (daySlot.equals("Mon,Tue,Wed,Thu,Fri,Sat,Sun")) freqString = LocaleUtils.getLocalizedString(activity, R.string.goal_num_default, prefs.getString("lang", ""));
            else if (daySlot.equals("Mon,Tue,Wed,Thu,Fri"))freqString = LocaleUtils.getLocalizedString(activity, R.string.fre_day_days, prefs.getString("lang", ""));
            else if (daySlot.equals("Sat,Sun"))freqString = LocaleUtils.getLocalizedString(activity, R.string.fre_day_week, prefs.getString("lang", ""));
            else {
                // With "en" the stored list is shown as it is. For example, "Mon,Wed" stays
                // "Mon,Wed".
                if (prefs.getString("lang", "").equals("en")) freqString = daySlot;
                else {
                    // For other languages each abbreviation is replaced by the day_1 to day_7
                    // string. For example, "Mon,Wed" becomes the day_1 text, a comma, then the
                    // day_3 text.
                    freqString = daySlot.replace("Mon", LocaleUtils.getLocalizedString(activity, R.string.day_1, prefs.getString("lang", "")))
                            .replace("Tue", LocaleUtils.getLocalizedString(activity, R.string.day_2, prefs.getString("lang", "")))
                            .replace("Wed", LocaleUtils.getLocalizedString(activity, R.string.day_3, prefs.getString("lang", "")))
                            .replace("Thu", LocaleUtils.getLocalizedString(activity, R.string.day_4, prefs.getString("lang", "")))
                            .replace("Fri", LocaleUtils.getLocalizedString(activity, R.string.day_5, prefs.getString("lang", "")))
                            .replace("Sat", LocaleUtils.getLocalizedString(activity, R.string.day_6, prefs.getString("lang", "")))
                            .replace("Sun", LocaleUtils.getLocalizedString(activity, R.string.day_7, prefs.getString("lang", "")));
                }
            }
        }
        else {
            StringBuilder builder = new StringBuilder();
            int resId;
            // Weekly day counts 1 to 7 each map to their own fre_week_N phrase. Any other value
            // returns an empty string at once, with no progress added.
            switch (daySlot) {
                case "1":
                    resId = R.string.fre_week_1;
                    break;
                case "2":
                    resId = R.string.fre_week_2;
                    break;
                case "3":
                    resId = R.string.fre_week_3;
                    break;
                case "4":
                    resId = R.string.fre_week_4;
                    break;
                case "5":
                    resId = R.string.fre_week_5;
                    break;
                case "6":
                    resId = R.string.fre_week_6;
                    break;
                case "7":
                    resId = R.string.fre_week_7;
                    break;
                default:
                    return "";
            }
            LocaleUtils.appendLocalizedText(prefs, "lang", "", activity, resId, builder, "(");
            // The text ends with progress over the required count and a closing bracket. For
            // example, progressCount 2 with days "3" ends in "2/3)".
            freqString = builder.append(progressCount).append("/").append(daySlot).append(")").toString();
        }
        return freqString;
    }

    /**
     * Sets every fixed label from localized strings, the title font and the per-area description
     * text. It needs goalCounts to hold eight entries, so onCreateView calls it after
     * loadGoalCounts.
     */
    public final void applyLabels() {
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_title, titleButton);
        // The title size is a string resource chosen by font index, parsed as a float and applied
        // in dip. The resource must hold a number, or parseFloat throws.
        float fontSize = Float.parseFloat(getString(AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1))));
        titleButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        titleButton.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.wheel_front, wheelTitle);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.wheel_box_desc, wheelDesc);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.wheel_btn, wheelButton);

        goalDate.setText(dateText);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.wheel_add, challengeDesc);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.wheel_start, challengeButton);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goals_title, challengeTitle);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_1, goalText1);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_2, goalText2);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_3, goalText3);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_4, goalText4);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_5, goalText5);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_6, goalText6);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_7, goalText7);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_group_8, goalText8);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_edit_info, guideSearchInfo);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_swipe_info, guidePlusInfo);

        // An area with no goals shows the goal_area_view text. Otherwise the count, a space and
        // the goal_area_ing text are joined; for example, 4 goals give "4 " followed by that
        // localized string. The other seven areas below follow the same rule.
        if (goalCounts.get(0)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc1);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(0)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc1.setText(desc.toString());
        }

        if (goalCounts.get(1)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc2);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(1)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc2.setText(desc.toString());
        }

        if (goalCounts.get(2)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc3);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(2)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc3.setText(desc.toString());
        }

        if (goalCounts.get(3)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc4);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(3)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc4.setText(desc.toString());
        }

        if (goalCounts.get(4)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc5);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(4)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc5.setText(desc.toString());
        }

        if (goalCounts.get(5)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc6);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(5)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc6.setText(desc.toString());
        }

        if (goalCounts.get(6)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc7);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(6)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc7.setText( desc.toString());
        }

        if (goalCounts.get(7)==0) LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_area_view, goalDesc8);
        else {
            StringBuilder desc = new StringBuilder();
            desc.append(goalCounts.get(7)).append(" ");
            desc.append(LocaleUtils.getLocalizedString(activity, R.string.goal_area_ing, prefs.getString("lang", "")));
            goalDesc8.setText( desc.toString());
        }
    }
}
