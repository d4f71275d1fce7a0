/*
 * Builds a goal statistics screen with a radar chart and two goal lists. onCreate loads
 * preferences, the database helper and launch extras, binds the views, and then fills each list
 * through buildGroupItems and buildWeekItems. Both builders merge the active goals with the goals
 * returned for each day of one week, and both set their container's height from the row count.
 * setupRadarChart draws two eight-axis data sets from stored current and goal scores. The builders
 * read baseDate, prefs, goalRepository and their container views, so onCreate must assign those
 * first; afterwards it moves baseDate to the shifted week end, which setNaviDate labels.
 */
package kr.co.brivitia.bokgi.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.Button;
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

import app.diary.picker.GoalAdapter;
import app.diary.picker.GoalMainAdapter;

import app.di.ResultCallback;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import app.db.DiaryEntry2;
import app.db.RecordDbHelper;

import callbacks.GoalHost;

import dialog.DialogUtils;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

import model.BasicGoal;
import model.EmptyWeekItem;
import model.GoalGroupHeader;
import model.GoalItem;

import app.stats.ActionClickListener;
import app.stats.ActionClickListener3;
import app.stats.MultiClickListener;
import app.stats.ScreenClickListener;

import app.support.AppUtils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import app.ui.DateFormats;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

/**
 * Goal statistics screen: a radar chart comparing current and goal scores across eight goal
 * groups, a list of goals grouped by goal group with a day count each, and a weekly check grid. Both
 * lists cover the active goals plus any goal returned for one of the seven days of the week that
 * ends at baseDate.
 */
public class StaticGoalMainActivity extends AppCompatActivity implements GoalHost {
    public Context context;
    public SharedPreferences prefs;
    public RecordDbHelper goalRepository;
    public ConstraintLayout bgBox;
    /**
     * Palette number from the "skinIdx" extra, 0 when absent. In light mode it is appended to
     * color prefixes and drawable names such as "card_view_calendar_", so each value needs a
     * matching set of resources.
     */
    public int skinIndex = 0;
    public TextView titleText;
    public ImageButton closeButton;
    /**
     * Reference day shared by the two list builders, which both pass it through
     * DateFormats.shiftToWeekEnd with the dayStart preference to find the last day of the
     * displayed week.
     */
    public LocalDate baseDate;
    public ConstraintLayout graphBox;
    public LinearLayout infoWheel;
    public TextView wheelDescText;
    public RecyclerView goalRecycler;
    public GoalAdapter goalWeekAdapter;
    public GoalMainAdapter goalGroupAdapter;
    public TextView wishText;
    public TextView currentText;
    public ImageButton naviLeftButton;
    public ImageButton naviRightButton;
    public TextView naviDateText;
    public RadarChart radarChart;
    public LinearLayout goalBox;
    public RecyclerView goalWeekRecycler;
    public LinearLayout goalGroupBox;
    public Button testButton;
    public ActivityResultLauncher<Intent> resultLauncher;
    public static final int ZERO_INT = 0;
    /**
     * Taken from the "CallType" intent extra, and 0 when the extra is absent.
     */
    public int callType = 0;
    /**
     * 주간 목표 체크 목록
     */
    public ArrayList<Object> weekItems = new ArrayList<>();
    /**
     * 그룹별 목표 목록
     */
    public ArrayList<Object> groupItems = new ArrayList<>();

    /**
     * Wires the screen in a fixed order: the fields and views each builder reads are assigned
     * before the builder is called, the adapters are created only after their lists exist, and
     * colors and texts are applied last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_goal_main);

        // Every preference read on this screen comes from this default store: dayStart, darkMode
        // and lang.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        goalRepository = new RecordDbHelper(this);
        // Must be set before buildGroupItems and buildWeekItems run below, because both shift this
        // value to find the week they query.
        baseDate = LocalDate.now(); // 일 혹은 주의 기준 날짜

        context = this;
        Intent intent = getIntent();
        // The default of 0 selects the first skin's colors and drawables when the caller passes no
        // skin.
        skinIndex = intent.getIntExtra("skinIdx", 0);
        callType = intent.getIntExtra("CallType", 0);

        bgBox = findViewById(R.id.bg_box);
        titleText = findViewById(R.id.title_name);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new ScreenClickListener(this, 10));
        graphBox = findViewById(R.id.graph_box);
        // Bound before buildGroupItems runs, because that method ends by writing this box's layout
        // height.
        goalGroupBox = findViewById(R.id.goal_group_box);
        infoWheel = findViewById(R.id.info_wheel);
        wheelDescText = findViewById(R.id.wheel_desc);
        currentText = findViewById(R.id.chart_text_curr);
        wishText = findViewById(R.id.chart_text_wish);
        testButton = findViewById(R.id.test_btn);
        testButton.setOnClickListener(new ActionClickListener(this, 10));


        goalRecycler = findViewById(R.id.goal_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        goalRecycler.setLayoutManager(linearLayoutManager);
        goalRecycler.addItemDecoration(new SpacingItemDecoration(30));

        // Must run before the adapter is created: it assigns a new list to groupItems, and the
        // adapter receives whichever list the field holds at construction.
        buildGroupItems();

        // Gets the list built just above. Calling buildGroupItems again later puts a new list in
        // groupItems and does not pass it to this adapter.
        goalGroupAdapter = new GoalMainAdapter(groupItems, skinIndex, this, this, this);
        goalRecycler.setAdapter(goalGroupAdapter);

        naviLeftButton = findViewById(R.id.navi_left);
        naviLeftButton.setOnClickListener(new ActionClickListener3(this, 12));
        naviRightButton = findViewById(R.id.navi_right);
        naviRightButton.setOnClickListener(new MultiClickListener(this, 10));
        naviDateText = findViewById(R.id.navi_date);

        radarChart = findViewById(R.id.chart);
        // Depends on context, prefs and skinIndex, which are all assigned above; it reads the
        // chart scores from goalRepository once, here.
        setupRadarChart();

        // Bound before buildWeekItems, which ends by writing this box's layout height.
        goalBox = findViewById(R.id.goal_box);
        goalWeekRecycler = findViewById(R.id.goal_week2_recyclerview);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        goalWeekRecycler.setLayoutManager(linearLayoutManager2);
        goalWeekRecycler.addItemDecoration(new SpacingItemDecoration(5));

        // Rebuilds weekItems with a leading placeholder row, then adds one check row per merged
        // goal, for the same week used by the group list.
        buildWeekItems();

        // As with the group adapter, this receives the weekItems list as it stands after
        // buildWeekItems; a later rebuild creates a different list object.
        goalWeekAdapter = new GoalAdapter(weekItems, skinIndex, context, 1);
        goalWeekRecycler.setAdapter(goalWeekAdapter);

        // Registered during onCreate because AndroidX requires activity-result callbacks to be
        // registered before the activity reaches the STARTED state. Results are handled by
        // ResultCallback, which receives this activity.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ResultCallback(this, 6));

        // Both item lists above were built while baseDate still held today unshifted. From this
        // line on, baseDate holds the week end derived from today, and in onCreate only the
        // navigation label reads it.
        baseDate = LocalDate.now();
        // setNaviDate expects a week end, so today is shifted by the same dayStart rule the list
        // builders apply.
        LocalDate selectedDate = DateFormats.shiftToWeekEnd(baseDate, prefs.getBoolean("dayStart",false));
        baseDate = selectedDate;

        // Passes the shifted week end, so the label runs from six days before it up to it, the
        // same seven days the two lists were built from.
        setNaviDate(baseDate);
        // skins
        if (prefs.getBoolean("darkMode", false)) {
            // Dark mode uses fixed dark color resources and ignores skinIndex for these views.
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            bgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            titleText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
            // then clears the background instead of throwing.
            graphBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", this.getPackageName()));
            infoWheel.setBackgroundResource(getResources().getIdentifier("dark_linebg", "drawable", this.getPackageName()));

            naviLeftButton.setColorFilter(ContextCompat.getColor(this, R.color.title_top_0));
            naviRightButton.setColorFilter(ContextCompat.getColor(this, R.color.title_top_0));
            naviDateText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            goalBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", this.getPackageName()));
            wheelDescText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            testButton.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));
            currentText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            wishText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

        } else {
            // Light mode looks colors up by prefix and skinIndex through AppUtils.getColorId, so
            // each skin number needs its own color for every prefix used here.
            closeButton.setColorFilter(AppUtils.getColorId(this,skinIndex, "title_top_"));
            bgBox.setBackgroundColor(AppUtils.getColorId(this,skinIndex, "bg_"));
            titleText.setTextColor(AppUtils.getColorId(this,skinIndex, "textDark_"));
            // The drawable name is built by appending skinIndex, so index 3 looks up
            // "card_view_calendar_3" and "linebg_3".
            graphBox.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIndex, "drawable", this.getPackageName()));
            infoWheel.setBackgroundResource(getResources().getIdentifier("linebg_" + skinIndex, "drawable", this.getPackageName()));

            naviLeftButton.setColorFilter(AppUtils.getColorId(this,skinIndex, "title_top_"));
            naviRightButton.setColorFilter(AppUtils.getColorId(this,skinIndex, "title_top_"));
            naviDateText.setTextColor(AppUtils.getColorId(this,skinIndex, "textDark_"));
            goalBox.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIndex, "drawable", this.getPackageName()));
            wheelDescText.setTextColor(AppUtils.getColorId(this,skinIndex, "textDark_"));

            testButton.setTextColor(AppUtils.getColorId(this,skinIndex, "title_top_"));
            currentText.setTextColor(AppUtils.getColorId(this,skinIndex, "textDark_"));
            wishText.setTextColor(AppUtils.getColorId(this,skinIndex, "textDark_"));

        }

        // status bar color
        if (prefs.getBoolean("darkMode", false)) {
            // Chosen by the same darkMode flag as above, so the status bar matches bgBox: dark_bg
            // in dark mode, otherwise the skin's "bg_" color.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this,skinIndex, "bg_"));
        }

        // Each text is resolved for the "lang" preference, not the device locale; the default ""
        // is passed unchanged to LocaleUtils.
        titleText.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat, prefs.getString("lang", "")));
        wheelDescText.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_desc, prefs.getString("lang", "")));
        testButton.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_btn, prefs.getString("lang", "")));
        currentText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_now, prefs.getString("lang", "")));
        wishText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_goal, prefs.getString("lang", "")));
    }

    /**
     * Rebuilds groupItems from scratch, so repeated calls do not stack rows. It adds a header plus
     * goal rows for each non-empty group 1 to 8, in group order, then sizes goalGroupBox to fit
     * every row. It reads baseDate and prefs, and needs goalGroupBox set.
     */
    public final void buildGroupItems() {

        // Assigning a new list instead of clearing the old one leaves any list an adapter already
        // holds untouched.
        groupItems = new ArrayList<>();
        ///////////////////////////////////////////////////////////////////////
        ArrayList<DiaryEntry2> goals = goalRepository.getActiveGoals();

        // The week ends at baseDate shifted by the dayStart preference. The seven queries below
        // cover that day and the six before it.
        LocalDate weekEnd = DateFormats.shiftToWeekEnd(baseDate, prefs.getBoolean("dayStart",false));
        ArrayList<DiaryEntry2> a = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd));
        ArrayList<DiaryEntry2> b = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(1)));
        ArrayList<DiaryEntry2> c = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(2)));
        ArrayList<DiaryEntry2> d = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(3)));
        ArrayList<DiaryEntry2> e = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(4)));
        ArrayList<DiaryEntry2> f = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(5)));
        ArrayList<DiaryEntry2> g = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(6)));
        // ArrayList.contains compares with DiaryEntry2.equals, so whether a goal returned for
        // several days is added once depends on how that class defines equality. The merged order
        // is the active goals first, then new goals from weekEnd, then new goals from each earlier
        // day.
        for (DiaryEntry2 x : a)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : b)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : c)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : d)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : e)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : f)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : g)
            if (!goals.contains(x))
                goals.add(x);
        // One bucket per goal group; the buckets are read in order 1 to 8 below, so group order,
        // not merge order, decides how rows are arranged.
        ArrayList<DiaryEntry2> group1 = new ArrayList<>();
        ArrayList<DiaryEntry2> group2 = new ArrayList<>();
        ArrayList<DiaryEntry2> group3 = new ArrayList<>();
        ArrayList<DiaryEntry2> group4 = new ArrayList<>();
        ArrayList<DiaryEntry2> group5 = new ArrayList<>();
        ArrayList<DiaryEntry2> group6 = new ArrayList<>();
        ArrayList<DiaryEntry2> group7 = new ArrayList<>();
        ArrayList<DiaryEntry2> group8 = new ArrayList<>();

        // Only groupId values 1 through 8 are kept. A goal with any other groupId value is left out of
        // the list without an error.
        for (DiaryEntry2 goal : goals) {
            switch (goal.groupId) {
                case 1:
                    group1.add(goal);
                    break;
                case 2:
                    group2.add(goal);
                    break;
                case 3:
                    group3.add(goal);
                    break;
                case 4:
                    group4.add(goal);
                    break;
                case 5:
                    group5.add(goal);
                    break;
                case 6:
                    group6.add(goal);
                    break;
                case 7:
                    group7.add(goal);
                    break;
                case 8:
                    group8.add(goal);
                    break;
            }
        }
        // The header shows the number of goals in the group, and the group gets no header or rows
        // when it has no goals.
        if (group1.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")), group1.size()));
            for (DiaryEntry2 goal : group1) {
                // An empty string here means the goal has no record yet, and today then stands in
                // for the earliest record date. goal.date must be in yyyy-MM-dd form, or parsing
                // fails.
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                // goal.date is the goal's own start date. The earlier of it and the first record
                // date is where the day count begins.
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")) {
                    firstRecord = LocalDate.now();
                } else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                // 두 날짜 중 앞선 날짜부터 현재까지의 일수
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                // The count runs to today, not to weekEnd, and the +1 counts both end days. A goal
                // started 10 days ago whose first record was 3 days ago counts from 10 days ago:
                // between gives 10, so 11 is shown. A goal started today with no record shows 1.
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        // Groups 2 to 8 repeat the group 1 steps with their own header string, so a change to the
        // day count must be made in all eight blocks.
        if (group2.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")), group2.size()));
            for (DiaryEntry2 goal : group2) {
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")) {
                    firstRecord = LocalDate.now();
                } else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        if (group3.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")), group3.size()));
            for (DiaryEntry2 goal : group3) {
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")) {
                    firstRecord = LocalDate.now();
                } else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        if (group4.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", "")), group4.size()));
            for (DiaryEntry2 goal : group4) {
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")) {
                    firstRecord = LocalDate.now();
                } else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        if (group5.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", "")), group5.size()));
            for (DiaryEntry2 goal : group5) {
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")){
                    firstRecord = LocalDate.now();
                }
                else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        if (group6.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", "")), group6.size()));
            for (DiaryEntry2 goal : group6) {
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")) {
                    firstRecord = LocalDate.now();
                }
                else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        if (group7.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", "")), group7.size()));
            for (DiaryEntry2 goal : group7) {
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")) {
                    firstRecord = LocalDate.now();
                }
                else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        if (group8.size() != 0) {
            groupItems.add(new GoalGroupHeader(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", "")), group8.size()));
            for (DiaryEntry2 goal : group8) {
                String earliestRecordDate = goalRepository.getEarliestGoalRecordDate(goal.id);
                LocalDate goalStart = LocalDate.parse(goal.date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                LocalDate firstRecord;
                if (earliestRecordDate.equals("")) {
                    firstRecord = LocalDate.now();
                }
                else {
                    firstRecord = LocalDate.parse(earliestRecordDate, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                }
                long diff = ChronoUnit.DAYS.between(goalStart.isBefore(firstRecord) ? goalStart : firstRecord, LocalDate.now(ZoneId.systemDefault()));
                groupItems.add(new GoalItem(goal.title, goal.id, (int) diff+1, goal.color));
            }
        }
        // Each row, header or goal, is given 70 dp. Two groups holding five goals in total make 7
        // rows and a 490 dp box. That value is converted with the DIP unit and truncated to an
        // int.
        int size = groupItems.size() * 70;
        int calsize = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size);
        // Writes into the params object the box already holds, so the box needs layout params, as
        // views inflated by setContentView have.
        goalGroupBox.getLayoutParams().height = calsize;

    }

    /**
     * Rebuilds weekItems as one placeholder row followed by one BasicGoal per merged goal, each
     * holding seven completion flags for the shifted week. The merge repeats buildGroupItems's but
     * keeps goals of any groupId. It reads baseDate, prefs and goalRepository, and it sets
     * goalBox's height, so goalBox must be bound first.
     */
    public final void buildWeekItems() {

        weekItems = new ArrayList<>();
        // The EmptyWeekItem is always at index 0, ahead of every goal row, and it counts toward
        // the height computed at the end.
        weekItems.add(new EmptyWeekItem());
        ///////////////////////////////////////////////////////////////////////
        ArrayList<DiaryEntry2> goals = goalRepository.getActiveGoals();

        // Same shift and same seven queries as in buildGroupItems, so both lists cover the same
        // days when baseDate is unchanged between the two calls.
        LocalDate weekEnd = DateFormats.shiftToWeekEnd(baseDate, prefs.getBoolean("dayStart",false));
        ArrayList<DiaryEntry2> a = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd));
        ArrayList<DiaryEntry2> b = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(1)));
        ArrayList<DiaryEntry2> c = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(2)));
        ArrayList<DiaryEntry2> d = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(3)));
        ArrayList<DiaryEntry2> e = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(4)));
        ArrayList<DiaryEntry2> f = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(5)));
        ArrayList<DiaryEntry2> g = goalRepository.getGoalsForDate(DateFormats.isoDateFormat.format(weekEnd.minusDays(6)));
        for (DiaryEntry2 x : a)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : b)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : c)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : d)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : e)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : f)
            if (!goals.contains(x))
                goals.add(x);
        for (DiaryEntry2 x : g)
            if (!goals.contains(x))
                goals.add(x);
        // Unlike buildGroupItems, goals are not filtered by group here, so every merged goal gets
        // a row.
        for (DiaryEntry2 h : goals) {
            // Seven isGoalCompleted queries per goal, so the number of database calls here grows
            // as seven times the number of merged goals.
            ArrayList<Boolean> isChecked = new ArrayList<>();
            // The flags run from the first day of the week to the last: index 0 is weekEnd
            // minus 6, and index 6 is weekEnd itself, in the order of the adapter's day columns.
            isChecked.add(goalRepository.isGoalCompleted(h.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(6))));
            isChecked.add(goalRepository.isGoalCompleted(h.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(5))));
            isChecked.add(goalRepository.isGoalCompleted(h.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(4))));
            isChecked.add(goalRepository.isGoalCompleted(h.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(3))));
            isChecked.add(goalRepository.isGoalCompleted(h.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(2))));
            isChecked.add(goalRepository.isGoalCompleted(h.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(1))));
            isChecked.add(goalRepository.isGoalCompleted(h.id, DateFormats.isoDateFormat.format(weekEnd)));
            // The flags list is built fresh for each goal, so no two rows share one list.
            weekItems.add(new BasicGoal(h.title, h.id, isChecked, h.color));
        }
        // Each row gets 31 dp plus 30 dp extra. With the placeholder and four goals, 5 × 31 + 30 =
        // 185 dp, converted with the DIP unit. With no goals, only the placeholder remains: 61 dp.
        int size = weekItems.size() * 31 + 30;
        int calsize = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size);
        goalBox.getLayoutParams().height = calsize;
    }

    /**
     * Styles the chart and loads its data in one pass: eight axis labels, a 0 to 9 value scale,
     * and two filled data sets, current scores from getWheelC and goal scores from getWheelG. It
     * reads prefs, skinIndex and context, so those must be assigned before it runs. It ends by
     * starting the animation.
     */
    public final void setupRadarChart() {
        radarChart.getDescription().setEnabled(false);
        radarChart.setWebLineWidth(1f);
        radarChart.setWebLineWidthInner(1f);

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setTextSize(9f);

        // Label order fixes axis order: IndexAxisValueFormatter maps axis index 0 to group 1 up to
        // index 7 to group 8, so entry i of each data set is drawn on group i+1's axis.
        final ArrayList<String> xAxisLabel = new ArrayList<>();
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_1, prefs.getString("lang", "")));
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_2, prefs.getString("lang", "")));
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_3, prefs.getString("lang", "")));
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_4, prefs.getString("lang", "")));
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_5, prefs.getString("lang", "")));
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_6, prefs.getString("lang", "")));
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_7, prefs.getString("lang", "")));
        xAxisLabel.add(LocaleUtils.getLocalizedString(StaticGoalMainActivity.this, R.string.goal_group_8, prefs.getString("lang", "")));

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xAxisLabel);
        xAxis.setValueFormatter(formatter);


        // Zero space on both ends keeps the eight axes to the data positions alone, with no extra
        // spacing added at the start or end of the x axis.
        xAxis.setSpaceMin(0f);
        xAxis.setSpaceMax(0f);
        xAxis.setDrawLabels(true);
        // The web lines and axis text follow darkMode, while the two data set colors set further
        // down are the same in both modes.
        if (prefs.getBoolean("darkMode", false)) {
            radarChart.setWebColor(ContextCompat.getColor(context,R.color.dark_radar_line));
            radarChart.setWebColorInner(ContextCompat.getColor(context, R.color.dark_radar_line));
            xAxis.setTextColor(ContextCompat.getColor(context,R.color.dark_title_top));
        }
        else {
            radarChart.setWebColor(ContextCompat.getColor(context,R.color.radar_line));
            radarChart.setWebColorInner(ContextCompat.getColor(context, R.color.radar_line));
            xAxis.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
        }

        YAxis yAxis = radarChart.getYAxis();
        // The scale is fixed at 0 to 9 whatever the stored scores are, so the polygons keep the
        // same size from one load to the next; value labels on this axis are hidden.
        yAxis.setLabelCount(10);
        yAxis.setAxisMinimum(0f);
        yAxis.setAxisMaximum(9f);
        yAxis.setDrawLabels(false);

        Legend legend = radarChart.getLegend();
        legend.setEnabled(false);

        // Both lists come from the database helper; an empty list means no score is stored for
        // that set.
        ArrayList<Integer> wheelC = goalRepository.getWheelC();
        ArrayList<Integer> wheelG = goalRepository.getWheelG();
        ArrayList<RadarEntry> wheelCurr = new ArrayList<>();
        // With no stored current scores, every axis gets 1, so a small regular octagon is drawn
        // instead of an empty chart.
        if (wheelC.size() == 0) {
            wheelCurr.add(new RadarEntry(1));
            wheelCurr.add(new RadarEntry(1));
            wheelCurr.add(new RadarEntry(1));
            wheelCurr.add(new RadarEntry(1));
            wheelCurr.add(new RadarEntry(1));
            wheelCurr.add(new RadarEntry(1));
            wheelCurr.add(new RadarEntry(1));
            wheelCurr.add(new RadarEntry(1));
        } else {
            // A non-empty list is read at indices 0 to 7, so it must hold at least eight values; a
            // shorter non-empty list throws IndexOutOfBoundsException, and values past index 7 are
            // ignored.
            wheelCurr.add(new RadarEntry(wheelC.get(0)));
            wheelCurr.add(new RadarEntry(wheelC.get(1)));
            wheelCurr.add(new RadarEntry(wheelC.get(2)));
            wheelCurr.add(new RadarEntry(wheelC.get(3)));
            wheelCurr.add(new RadarEntry(wheelC.get(4)));
            wheelCurr.add(new RadarEntry(wheelC.get(5)));
            wheelCurr.add(new RadarEntry(wheelC.get(6)));
            wheelCurr.add(new RadarEntry(wheelC.get(7)));
        }
        ArrayList<RadarEntry> goalCurr = new ArrayList<>();
        // Same fallback for goal scores: all eight axes get 1 when none are stored.
        if (wheelG.size() == 0) {
            goalCurr.add(new RadarEntry(1));
            goalCurr.add(new RadarEntry(1));
            goalCurr.add(new RadarEntry(1));
            goalCurr.add(new RadarEntry(1));
            goalCurr.add(new RadarEntry(1));
            goalCurr.add(new RadarEntry(1));
            goalCurr.add(new RadarEntry(1));
            goalCurr.add(new RadarEntry(1));
        } else {
            goalCurr.add(new RadarEntry(wheelG.get(0)));
            goalCurr.add(new RadarEntry(wheelG.get(1)));
            goalCurr.add(new RadarEntry(wheelG.get(2)));
            goalCurr.add(new RadarEntry(wheelG.get(3)));
            goalCurr.add(new RadarEntry(wheelG.get(4)));
            goalCurr.add(new RadarEntry(wheelG.get(5)));
            goalCurr.add(new RadarEntry(wheelG.get(6)));
            goalCurr.add(new RadarEntry(wheelG.get(7)));
        }

        // set1 holds current scores and is drawn in radar_2, while set2 holds goal scores in
        // radar_1. The "set1" and "set2" labels are never shown because the legend is disabled
        // above.
        RadarDataSet set1 = new RadarDataSet(wheelCurr, "set1");
        RadarDataSet set2 = new RadarDataSet(goalCurr, "set2");

        set1.setColor(ContextCompat.getColor(context, R.color.radar_2));
        set1.setFillColor(ContextCompat.getColor(context, R.color.radar_2));
        set1.setDrawFilled(true);
        set1.setLineWidth(2f);
        // Highlight circles stay on while the crosshair lines and per-point values are off, so
        // selecting a point marks it without printing numbers.
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawValues(false);
        set1.setDrawHighlightIndicators(false);

        set2.setColor(ContextCompat.getColor(context, R.color.radar_1));
        set2.setFillColor(ContextCompat.getColor(context, R.color.radar_1));
        set2.setDrawFilled(true);
        set2.setLineWidth(2f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawValues(false);
        set2.setDrawHighlightIndicators(false);

        // Passing set1 before set2 fixes their data set indices as 0 for current and 1 for goal.
        RadarData data = new RadarData(set1, set2);

        // Values are hidden for the whole data object as well as for each set, so the text size
        // set next has no visible effect while values stay hidden.
        data.setDrawValues(false);
        data.setValueTextSize(8f);

        radarChart.setData(data);

        // Both axes animate over 5000 ms with the EaseInOutQuart curve, starting once the data is
        // set.
        radarChart.animateXY(5000, 5000, Easing.EaseInOutQuart);
    }

    /**
     * Expects the last day of the week. The label shows the first day (date minus 6) in the
     * longer format first, then " ~ ", then the last day in the shorter format. "ko" selects the
     * Korean formats; any other value selects the dotted ones.
     */
    public final void setNaviDate(LocalDate date) {
        // With date as the week end, the first day is date minus 6; a Sunday week end yields a
        // label from the Monday before it through that Sunday.
        String weekString = "";
        // The default "" for lang is not "ko", so a user who never set a language gets the dotted
        // formats.
        if (prefs.getString("lang", "").equals("ko")) {
            weekString = DateFormats.koreanFullDateFormat.format(date.minusDays(6)) + " ~ " + DateFormats.koreanMonthDayFormat.format(date);
        } else {
            weekString = DateFormats.dotFullDateFormat.format(date.minusDays(6)) + " ~ " + DateFormats.dotDayMonthFormat.format(date);
        }
        naviDateText.setText(weekString);
    }
}
