/*
 * Shows one goal's record history as a week or month line chart with summary counts. onCreate
 * reads the skin index and goal id from the launching intent, loads the goal through
 * RecordDbHelper, binds views and listeners, and writes the goal's schedule text. updateStats
 * fills dailyValues with one record count per day and tallies the total, the days that met the
 * target and the days that exceeded it. updateChart must run after it, because it plots those same
 * values by index against a dashed target line. The shared fields selectedDate and isWeekView
 * choose the window, and applyTheme, updateDateTitle, updateStats and updateChart all read them.
 */
package kr.co.brivitia.bokgi.statistics;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.db.DiaryEntry2;
import app.db.RecordDbHelper;
import app.filter.dialog.ChartValueFormatter;
import app.stats.ActionClickListener;
import app.stats.ActionClickListener2;
import app.stats.ActionClickListener3;
import app.stats.MultiClickListener;
import app.stats.ScreenClickListener;
import app.stats.SwitchClickListener;
import app.backup.drive.TaskResultHandler;
import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.LocaleUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;

/**
 * All state lives in public fields, and each listener object created in onCreate receives this
 * activity as its first argument.
 */
public class StaticGoalDetailActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    /**
     * Skin number from the intent extra skinIdx, 0 when absent; in the light theme it is appended
     * to color and drawable name prefixes such as item_bg_on_ and card_view_calendar_.
     */
    public int skinIndex = 0;

    public RecordDbHelper database;
    public ActivityResultLauncher<Intent> plusLauncher;

    /**
     * Comes from the intent extra goalId, 0 when absent, and is only used to look up goal in
     * onCreate.
     */
    public int goalId = 0;
    /**
     * Loaded once in onCreate; its title, type, days and target drive every label, and its id keys
     * every per-day query.
     */
    public DiaryEntry2 goal;

    /**
     * In week view this is the last of the seven charted days; in month view only its year and
     * month are used.
     */
    public LocalDate selectedDate;
    /**
     * true shows the seven days ending at selectedDate, false shows every day of selectedDate's
     * calendar month; the screen starts in week view.
     */
    public boolean isWeekView = true;
    /**
     * Rebuilt by every updateStats call: seven values oldest first in week view, or one value per
     * day of the month with index 0 for day 1; updateChart uses the index as the x position.
     */
    public ArrayList<Float> dailyValues;


    public ConstraintLayout rootLayout;
    public TextView titleView;
    public ImageButton closeButton;
    public LinearLayout menuSwitch;
    public TextView weekMenu;
    public TextView monthMenu;
    public ImageButton leftArrow;
    public ImageButton rightArrow;
    public TextView dateView;

    public LinearLayout chartBox;
    public LineChart chart;

    public LinearLayout goalBox;
    public TextView goalTitleView;
    public TextView goalInfoView;

    public TextView goalNumView;
    public TextView goalNumInfoView;

    public LinearLayout goalCountBox;
    public TextView doView;
    public TextView doCountView;
    public TextView daysView;
    public TextView daysCountView;
    public TextView bonusView;
    public TextView bonusCountView;

    public TextView restoreButton;
    public TextView deleteButton;

    /**
     * Each flag is read from preferences in onCreate and is false when its key is missing.
     */
    public boolean purchasedTest;
    public boolean purchasedLifetime;
    public boolean purchasedYear;
    public boolean purchasedSaleYear;
    public boolean purchasedMonth;
    public boolean purchased3Month;
    public boolean purchasedHalf;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_goal_detail);

        // prefs supplies lang, darkMode and dayStart to every method below, so it must be set
        // before any of them runs.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        database = new RecordDbHelper(getBaseContext());
        purchasedTest = prefs.getBoolean("purTest", false);
        purchasedLifetime = prefs.getBoolean("purLifetime", false);
        purchasedYear = prefs.getBoolean("purYear", false);
        purchasedSaleYear = prefs.getBoolean("purSaleYear", false);
        purchasedMonth = prefs.getBoolean("purMonth", false);
        purchased3Month = prefs.getBoolean("pur3Month", false);
        purchasedHalf = prefs.getBoolean("purHalf", false);

        Intent intent = getIntent();
        skinIndex = intent.getIntExtra("skinIdx", 0);
        goalId = intent.getIntExtra("goalId", 0);
        // Defaults to false, so a launch without this extra keeps the restore and delete buttons
        // visible.
        boolean isStatistics = intent.getBooleanExtra("isStatistics", false);

        rootLayout = findViewById(R.id.bg_box); // 배경 색상
        titleView = findViewById(R.id.title_name); // 제목

        closeButton = findViewById(R.id.close_btn); // 닫기
        // Click behavior lives in the listener classes; each is built with this activity and a
        // numeric code.
        closeButton.setOnClickListener(new ScreenClickListener(this, 9));

        menuSwitch = findViewById(R.id.menu_switch); // 메뉴교체
        menuSwitch.setOnClickListener(new MultiClickListener(this, 9));

        weekMenu = findViewById(R.id.menu_week); // 주간
        monthMenu = findViewById(R.id.menu_month); // 월간

        leftArrow = findViewById(R.id.left_arrow); // 좌측 화살표
        leftArrow.setOnClickListener(new SwitchClickListener(this, 9));
        rightArrow = findViewById(R.id.right_arrow); // 우측 화살표
        rightArrow.setOnClickListener(new ActionClickListener2(this, 10));
        dateView = findViewById(R.id.title_date); // 날짜

        chartBox = findViewById(R.id.chart_box); // 차트

        goalBox = findViewById(R.id.goal_box); // 목표텍스트
        goalTitleView = findViewById(R.id.goal_title); // 목표
        goalInfoView = findViewById(R.id.goal_title_info); // 목표 상세
        goalNumView = findViewById(R.id.goal_num); // 목표횟수
        goalNumInfoView = findViewById(R.id.goal_num_info); // 목표횟수 상세

        goalCountBox = findViewById(R.id.goal_cnt_box); // 목표성취
        doView = findViewById(R.id.goal_do); // 총합
        doCountView = findViewById(R.id.goal_do_info);
        daysView = findViewById(R.id.goal_days); // 달성일
        daysCountView = findViewById(R.id.goal_days_info);
        bonusView = findViewById(R.id.goal_bonus); // 초과달성
        bonusCountView = findViewById(R.id.goal_bonus_info);

        restoreButton = findViewById(R.id.restore_btn); // 복구버튼
        restoreButton.setOnClickListener(new ActionClickListener3(this, 11));
        deleteButton = findViewById(R.id.delete_btn); // 삭제버튼
        deleteButton.setOnClickListener(new ActionClickListener(this, 9));
        // Opened with isStatistics true, the restore and delete actions are removed from the
        // layout with GONE, not just hidden.
        if(isStatistics) {
            restoreButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        // AndroidX requires registering before the activity is started, so this must stay in
        // onCreate; plusClickListener launches through it and the result goes to
        // TaskResultHandler.STATISTICS_HANDLER.
        plusLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), TaskResultHandler.STATISTICS_HANDLER);

        // Today is passed through shiftToWeekEnd with the dayStart preference; the weekday labels
        // in updateChart are fixed arrays, so they line up with the seven values only when this
        // date is the last day of that week layout.
        selectedDate = DateFormats.shiftToWeekEnd(LocalDate.now(), prefs.getBoolean("dayStart", false));
        // dateView was bound above and isWeekView is still true here, so the title shows the
        // seven-day range ending at selectedDate.
        updateDateTitle(selectedDate);

        // Must come before the title, schedule text, updateStats and updateChart, all of which
        // read goal.
        goal = database.getGoal(goalId);

        chart = findViewById(R.id.chart); // 차트
        // Only the left axis carries values and the target line, and dragging and zooming are off
        // so every day stays in view.
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);
        // 1500ms 애니메이션
        chart.animateY(1500);
        chart.setDragEnabled(false);// 드래그 불가능
        chart.setScaleEnabled(false);   // 확대/축소 불가능
        chart.setPinchZoom(false);  // 핀치로 확대/축소 불가능
        chart.getDescription().setEnabled(false); // 설명

        // Needs every view above already bound, since it colors each one; chart colors are set
        // separately in updateChart.
        applyTheme();

        titleView.setText(goal.title);

        // Every label is looked up with the lang preference, passing an empty string when it is
        // unset.
        weekMenu.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_week, prefs.getString("lang", "")));
        monthMenu.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_month, prefs.getString("lang", "")));
        goalTitleView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_num, prefs.getString("lang", "")));
        goalNumView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_count, prefs.getString("lang", "")));
        doView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_sum, prefs.getString("lang", "")));
        daysView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_done, prefs.getString("lang", "")));
        bonusView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_over, prefs.getString("lang", "")));
        restoreButton.setText(LocaleUtils.getLocalizedString(this, R.string.goal_recovery, prefs.getString("lang", "")));
        deleteButton.setText(LocaleUtils.getLocalizedString(this, R.string.goal_del, prefs.getString("lang", "")));

        // Type D goals list weekdays; any other type reads days as a per-week count from 1 to 7.
        switch (goal.type) {
            case "D":
                String infoText = "";
                // Only these three exact strings get a single phrase; any other combination,
                // including the same days stored in a different order, falls to default.
                switch (goal.days) {
                    case "Mon,Tue,Wed,Thu,Fri,Sat,Sun":
                        infoText = LocaleUtils.getLocalizedString(this, R.string.goal_num_default, prefs.getString("lang", ""));
                        break;
                    case "Mon,Tue,Wed,Thu,Fri":
                        infoText = LocaleUtils.getLocalizedString(this, R.string.fre_day_days, prefs.getString("lang", ""));
                        break;
                    case "Sat,Sun":
                        infoText = LocaleUtils.getLocalizedString(this, R.string.fre_day_week, prefs.getString("lang", ""));
                        break;
                    default:
                        // The checks run Mon to Sun, so labels come out in that order whatever
                        // order days was stored in; contains matches anywhere in the string.
                        ArrayList<String> goalDays = new ArrayList();
                        if(goal.days.contains("Mon")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_mon, prefs.getString("lang", "")));
                        if(goal.days.contains("Tue")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_tue, prefs.getString("lang", "")));
                        if(goal.days.contains("Wed")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_wed, prefs.getString("lang", "")));
                        if(goal.days.contains("Thu")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_thu, prefs.getString("lang", "")));
                        if(goal.days.contains("Fri")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_fri, prefs.getString("lang", "")));
                        if(goal.days.contains("Sat")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_sat, prefs.getString("lang", "")));
                        if(goal.days.contains("Sun")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_sun, prefs.getString("lang", "")));

                        // Joins the labels with commas: for labels A and B, pass 0 appends the
                        // empty infoText and A giving A, pass 1 appends A, then a comma, then B
                        // giving A,B.
                        for(int i = 0; i < goalDays.size(); i++) {
                            String oriStr = infoText;
                            StringBuilder newStr = new StringBuilder();

                            if(i != 0) {
                                newStr.append(infoText);
                                oriStr = ",";
                            }

                            newStr.append(oriStr);
                            newStr.append(goalDays.get(i));
                            infoText = newStr.toString();
                        }
                        break;
                }
                // A fixed escaped prefix string is placed before the schedule text.
                goalInfoView.setText("\uD83C\uDF31 " + infoText);
                break;
            default:
                // A value outside 1 to 7 matches no case and leaves goalInfoView with its layout
                // text.
                switch (goal.days) {
                    case "1":
                        goalInfoView.setText("\uD83C\uDF31 " + LocaleUtils.getLocalizedString(this, R.string.fre_week_1, prefs.getString("lang", "")));
                        break;
                    case "2":
                        goalInfoView.setText("\uD83C\uDF31 " + LocaleUtils.getLocalizedString(this, R.string.fre_week_2, prefs.getString("lang", "")));
                        break;
                    case "3":
                        goalInfoView.setText("\uD83C\uDF31 " + LocaleUtils.getLocalizedString(this, R.string.fre_week_3, prefs.getString("lang", "")));
                        break;
                    case "4":
                        goalInfoView.setText("\uD83C\uDF31 " + LocaleUtils.getLocalizedString(this, R.string.fre_week_4, prefs.getString("lang", "")));
                        break;
                    case "5":
                        goalInfoView.setText("\uD83C\uDF31 " + LocaleUtils.getLocalizedString(this, R.string.fre_week_5, prefs.getString("lang", "")));
                        break;
                    case "6":
                        goalInfoView.setText("\uD83C\uDF31 " + LocaleUtils.getLocalizedString(this, R.string.fre_week_6, prefs.getString("lang", "")));
                        break;
                    case "7":
                        goalInfoView.setText("\uD83C\uDF31 " + LocaleUtils.getLocalizedString(this, R.string.fre_week_7, prefs.getString("lang", "")));
                        break;
                }
                break;
        }

        // The same target value sets the chart's limit line and the met and exceeded tests in
        // updateStats.
        goalNumInfoView.setText("" + goal.target);

        // updateStats must run first, since updateChart reads dailyValues and fails on a null
        // list.
        updateStats();
        updateChart();
    }

    /**
     * Dark mode uses fixed dark colors; otherwise colors and drawables are looked up by prefix
     * plus skinIndex. In both themes isWeekView decides which menu tab gets the on background.
     */
    public final void applyTheme() {
        if(prefs.getBoolean("darkMode", false)) {
            closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            rootLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            titleView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            // getIdentifier resolves a drawable by name at runtime and returns 0 for an unknown
            // name, and setBackgroundResource(0) removes the background.
            menuSwitch.setBackgroundResource(getResources().getIdentifier("dark_item_bg_outline", "drawable", getPackageName()));
            weekMenu.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            monthMenu.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            leftArrow.setColorFilter(ContextCompat.getColor(this, R.color.title_top_0));
            rightArrow.setColorFilter(ContextCompat.getColor(this, R.color.title_top_0));
            dateView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            chartBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
            goalBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
            goalTitleView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            goalInfoView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            goalNumView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            goalNumInfoView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            goalCountBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
            doView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            doCountView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            daysView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            daysCountView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            bonusView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            bonusCountView.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));

            restoreButton.setTextColor(ContextCompat.getColor(this, R.color.title_top_0));

            // In dark mode only the tab backgrounds change with the view; tab text keeps the dark
            // text color set above.
            if(isWeekView) {
                weekMenu.setBackgroundResource(getResources().getIdentifier("dark_item_bg_on", "drawable", getPackageName()));
                monthMenu.setBackgroundResource(getResources().getIdentifier("item_bg_off", "drawable", getPackageName()));
            } else {
                weekMenu.setBackgroundResource(getResources().getIdentifier("item_bg_off", "drawable", getPackageName()));
                monthMenu.setBackgroundResource(getResources().getIdentifier("dark_item_bg_on", "drawable", getPackageName()));
            }
        } else {
            closeButton.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            rootLayout.setBackgroundColor(AppUtils.getColorId(this, skinIndex, "bg_"));
            titleView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            // For skinIndex 2 this asks for item_bg_outline_2; an index with no such drawable
            // yields 0 and an empty background.
            menuSwitch.setBackgroundResource(getResources().getIdentifier("item_bg_outline_" + skinIndex, "drawable", getPackageName()));
            weekMenu.setBackgroundResource(getResources().getIdentifier("item_bg_on_" + skinIndex, "drawable", getPackageName()));
            leftArrow.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            rightArrow.setColorFilter(AppUtils.getColorId(this, skinIndex, "title_top_"));
            dateView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            chartBox.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIndex, "drawable", getPackageName()));
            goalBox.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIndex, "drawable", getPackageName()));
            goalTitleView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            goalInfoView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            goalNumView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            goalNumInfoView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            goalCountBox.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIndex, "drawable", getPackageName()));
            doView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            doCountView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            daysView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            daysCountView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            bonusView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            bonusCountView.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));

            restoreButton.setTextColor(AppUtils.getColorId(this, skinIndex, "title_top_"));

            // The active tab gets the skin's on background and title_sub_ text color, and the
            // other gets item_bg_off and textDark_.
            if(isWeekView) {
                weekMenu.setBackgroundResource(getResources().getIdentifier("item_bg_on_" + skinIndex, "drawable", getPackageName()));
                monthMenu.setBackgroundResource(getResources().getIdentifier("item_bg_off", "drawable", getPackageName()));
                weekMenu.setTextColor(AppUtils.getColorId(this, skinIndex, "title_sub_"));
                monthMenu.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
            } else {
                weekMenu.setBackgroundResource(getResources().getIdentifier("item_bg_off", "drawable", getPackageName()));
                monthMenu.setBackgroundResource(getResources().getIdentifier("item_bg_on_" + skinIndex, "drawable", getPackageName()));
                weekMenu.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));
                monthMenu.setTextColor(AppUtils.getColorId(this, skinIndex, "title_sub_"));
            }
        }

        // The delete label is red in both themes.
        deleteButton.setTextColor(ContextCompat.getColor(this, R.color.red));

        // The status bar follows the same background color as rootLayout.
        Window window = getWindow();
        if(prefs.getBoolean("darkMode", false)) window.setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        else window.setStatusBarColor(AppUtils.getColorId(this, skinIndex, "bg_"));
    }

    /**
     * Week view shows the day six days before date through date itself, seven days inclusive;
     * month view reads its year and month from the selectedDate field.
     */
    public final void updateDateTitle(LocalDate date) {
        String dateStr = "";

        if(isWeekView) {
            // Only lang equal to ko gets the Korean formats; any other value, including empty,
            // uses the dot formats.
            if(prefs.getString("lang", "").equals("ko")) dateStr = DateFormats.koreanFullDateFormat.format(date.minusDays(6L)) + " ~ " + DateFormats.koreanMonthDayFormat.format(date);
            else dateStr = DateFormats.dotFullDateFormat.format(date.minusDays(6L)) + " ~ " + DateFormats.dotDayMonthFormat.format(date);
        } else {
            if(prefs.getString("lang", "").equals("ko")) dateStr = DateFormats.koreanYearMonthFormat.format(selectedDate);
            else dateStr = DateFormats.monthYearFormat.format(selectedDate);
        }

        dateView.setText(dateStr);
    }

    /**
     * Computes the total records, the days that met the target and the days that exceeded it, for
     * the same window that updateChart will plot.
     */
    public final void updateStats() {
        dailyValues = new ArrayList();
        int doCount = 0;
        int everCount = 0;
        int overCount = 0;

        if(isWeekView) {
            // Queries run newest first, but values are added oldest first, so index 0 is six days
            // before selectedDate and index 6 is selectedDate.
            int dailyRecord = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(selectedDate));
            int dailyRecord1 = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(selectedDate.minusDays(1L)));
            int dailyRecord2 = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(selectedDate.minusDays(2L)));
            int dailyRecord3 = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(selectedDate.minusDays(3L)));
            int dailyRecord4 = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(selectedDate.minusDays(4L)));
            int dailyRecord5 = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(selectedDate.minusDays(5L)));
            int dailyRecord6 = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(selectedDate.minusDays(6L)));

            dailyValues.add(Float.valueOf("" + dailyRecord6));
            dailyValues.add(Float.valueOf("" + dailyRecord5));
            dailyValues.add(Float.valueOf("" + dailyRecord4));
            dailyValues.add(Float.valueOf("" + dailyRecord3));
            dailyValues.add(Float.valueOf("" + dailyRecord2));
            dailyValues.add(Float.valueOf("" + dailyRecord1));
            dailyValues.add(Float.valueOf("" + dailyRecord));

            // Example with target 3 and values 0,2,3,5,3,0,4: total is 17, met is 4 (3,5,3,4) and
            // exceeded is 2 (5,4).
            doCount = dailyRecord + dailyRecord1 + dailyRecord2 + dailyRecord3 + dailyRecord4
                    + dailyRecord5 + dailyRecord6;

            // The met test uses >= and the exceeded test below uses >, so a day exactly on target
            // counts only as met; with target 0 every day counts as met.
            if(dailyRecord >= goal.target) everCount++;
            if(dailyRecord1 >= goal.target) everCount++;
            if(dailyRecord2 >= goal.target) everCount++;
            if(dailyRecord3 >= goal.target) everCount++;
            if(dailyRecord4 >= goal.target) everCount++;
            if(dailyRecord5 >= goal.target) everCount++;
            if(dailyRecord6 >= goal.target) everCount++;

            if(dailyRecord > goal.target) overCount++;
            if(dailyRecord1 > goal.target) overCount++;
            if(dailyRecord2 > goal.target) overCount++;
            if(dailyRecord3 > goal.target) overCount++;
            if(dailyRecord4 > goal.target) overCount++;
            if(dailyRecord5 > goal.target) overCount++;
            if(dailyRecord6 > goal.target) overCount++;
        } else {
            // The day-of-month of the date returned by lastDayOfMonth is used as the number of
            // days in the month. The loop below and the month labels in updateChart both rely on
            // it, so they produce the same count, e.g. 30 for a 30-day month.
            int monthEndDate = Integer.parseInt(DateFormats.dayOfMonthFormat.format(DateFormats.lastDayOfMonth(selectedDate)));
            // Day 1 of selectedDate's month; adding i days for i from 0 to monthEndDate minus 1
            // covers the whole month without crossing into the next.
            LocalDate monthStartDate = LocalDate.of(selectedDate.getYear(), selectedDate.getMonthValue(), 1);

            // One database query per day, so a 31-day month issues 31 queries.
            for(int i = 0; i < monthEndDate; i++) {
                LocalDate dailyDate = monthStartDate.plusDays(i);
                int dailyRecord = database.getGoalNumOnDate(goal.id, DateFormats.isoDateFormat.format(dailyDate));
                dailyValues.add(Float.valueOf("" + dailyRecord));
            }

            for(Float countData : dailyValues) {
                // The values come from ints, so adding through double and casting back keeps
                // whole-number sums, e.g. 2, 0 and 5 give 7.
                doCount = (int) ((double) doCount + countData);
            }

            for(Float countData : dailyValues) {
                if(countData >= goal.target) everCount++;
            }
            for(Float countData : dailyValues) {
                if(countData > goal.target) overCount++;
            }
        }
        // Counts are shown as plain integers via string concatenation.
        doCountView.setText("" + doCount);
        daysCountView.setText("" + everCount);
        bonusCountView.setText("" + overCount);
    }

    /**
     * Rebuilds the whole chart from dailyValues, goal.target and the current view mode, so it must
     * follow updateStats.
     */
    public final void updateChart() {
        // 목표 기준선
        LimitLine limitLine = new LimitLine(Float.parseFloat("" + goal.target), LocaleUtils.getLocalizedString(this, R.string.goal_count, prefs.getString("lang", "")));
        limitLine.setLineWidth(4f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);

        if(prefs.getBoolean("darkMode", false)) limitLine.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        else limitLine.setTextColor(AppUtils.getColorId(this, skinIndex, "textDark_"));

        YAxis leftAxis = chart.getAxisLeft();
        XAxis xAxis = chart.getXAxis();
        // The x position is the index into dailyValues, and labels below map that index to a day
        // name or day number.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        if(isWeekView) {
            // Forcing exactly seven labels puts one under each of the seven values.
            xAxis.setLabelCount(7, true);
            xAxis.setTextSize(10f);
            String[] days;

            // dayStart true puts Monday first and Sunday last; otherwise Sunday first and Saturday
            // last. These names follow the order of dailyValues, oldest first.
            if(prefs.getBoolean("dayStart", false)) {
                days = new String[]{
                        LocaleUtils.getLocalizedString(this, R.string.week_mon, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_tue, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_wed, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_thu, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_fri, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_sat, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_sun, prefs.getString("lang", ""))};
            } else {
                days = new String[]{
                        LocaleUtils.getLocalizedString(this, R.string.week_sun, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_mon, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_tue, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_wed, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_thu, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_fri, prefs.getString("lang", "")),
                        LocaleUtils.getLocalizedString(this, R.string.week_sat, prefs.getString("lang", ""))};
            }

            // IndexAxisValueFormatter turns x index 0 into days[0], index 1 into days[1], and so
            // on.
            xAxis.setValueFormatter(new IndexAxisValueFormatter(days));
        } else {
            // One forced label per day of the month, with smaller text to fit up to 31 labels.
            xAxis.setLabelCount(dailyValues.size(), true);
            xAxis.setTextSize(7f);
            int monthEndDate = Integer.parseInt(DateFormats.dayOfMonthFormat.format(DateFormats.lastDayOfMonth(selectedDate)));

            String[] days = new String[monthEndDate];

            // Labels are the day numbers, so days[0] is 1 and matches dailyValues index 0, the
            // first of the month.
            for(int i = 1; i <= monthEndDate; i++) {
                days[i - 1] = "" + i;
            }

            xAxis.setValueFormatter(new IndexAxisValueFormatter(days));
        }

        if(prefs.getBoolean("darkMode", false)) {
            xAxis.setGridColor(ContextCompat.getColor(this, R.color.dark_bg_sub));
            xAxis.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            leftAxis.setGridColor(ContextCompat.getColor(this, R.color.dark_bg_sub));
            leftAxis.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        } else {
            xAxis.setGridColor(ContextCompat.getColor(this, R.color.grid));
            xAxis.setTextColor(ContextCompat.getColor(this, R.color.graph_label));
            leftAxis.setGridColor(ContextCompat.getColor(this, R.color.grid));
            leftAxis.setTextColor(ContextCompat.getColor(this, R.color.graph_label));
        }
        // Clearing first keeps repeated redraws after week/month or date changes from stacking
        // target lines.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(limitLine);

        // 최대값의 1.5배 (최소 8)
        float maxValue = 0;
        // Sets headroom above the highest day: a maximum of 5 gives 7.5, raised to the floor of 8;
        // a maximum of 10 gives 15.
        for (float value : dailyValues) if (value > maxValue) maxValue = value;
        maxValue = maxValue * (float) 1.5;
        if (maxValue <= 8) maxValue = (float) 8.0;
        leftAxis.setAxisMaximum(maxValue);
        // The axis always starts at zero so zero-record days sit on the baseline.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < dailyValues.size(); i++) {
            Entry entry;

            // Only days with records get the graph_icon drawable, one fresh drawable per such day;
            // zero days get no icon.
            if (dailyValues.get(i) != 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.graph_icon);
                entry = new Entry(i, dailyValues.get(i), drawable);
            } else {
                entry = new Entry(i, dailyValues.get(i), null);
            }

            entries.add(entry);
        }

        // The label is empty because the legend is disabled in onCreate.
        LineDataSet dataSet = new LineDataSet(entries, "");
        dataSet.setDrawIcons(true);
        // Points are joined by a smoothed curve with filled area underneath and no circle markers.
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(true);

        // The fill follows the same dark or skin color choice as the rest of the screen.
        if(prefs.getBoolean("darkMode", false)) {
            dataSet.setFillColor(ContextCompat.getColor(this, R.color.title_top_0));
            dataSet.setCircleColor(ContextCompat.getColor(this, R.color.title_top_0));
            dataSet.setValueTextColor(ContextCompat.getColor(this, R.color.title_top_0));
        } else {
            dataSet.setFillColor(AppUtils.getColorId(this, skinIndex, "title_top_"));
            dataSet.setCircleColor(AppUtils.getColorId(this, skinIndex, "title_top_"));
            dataSet.setValueTextColor(AppUtils.getColorId(this, skinIndex, "title_top_"));
        }

        dataSet.enableDashedLine(10f, 10f, 10f);
        dataSet.setLineWidth(2f);
        dataSet.setDrawCircleHole(false);
        dataSet.setValueTextSize(8f);
        dataSet.setFormLineWidth(1f);
        dataSet.setFormSize(15f);
        // Value text above each point is formatted by ChartValueFormatter.
        dataSet.setValueFormatter(new ChartValueFormatter());

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        LineData chartData = new LineData(dataSets);
        // Setting new data replaces any previous data set, so switching views or dates does not
        // add lines.
        chart.setData(chartData);
        chart.invalidate(); // refresh the view
    }

    /**
     * Dialog button handler that opens PlusActivity with the current skin index; the which
     * argument is not checked, so any button wired to it launches the screen.
     */
    public DialogInterface.OnClickListener plusClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent newIntent = new Intent(getBaseContext(), PlusActivity.class);
            newIntent.putExtra("skinIdx", skinIndex);
            plusLauncher.launch(newIntent);
        }
    };
}
