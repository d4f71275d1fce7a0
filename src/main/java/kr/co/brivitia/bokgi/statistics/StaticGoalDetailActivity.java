package kr.co.brivitia.bokgi.statistics;

import android.animation.ObjectAnimator;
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

import androidx.constraintlayout.widget.ConstraintLayout;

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

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.PlusActivity;

public class StaticGoalDetailActivity extends f.e {
    public SharedPreferences prefs;
    public int skinIndex = 0;

    public RecordDbHelper database;
    public androidx.activity.result.c_2<Intent> plusLauncher;

    public int goalId = 0;
    public DiaryEntry2 goal;

    public hg.f_2 selectedDate;
    public boolean isWeekView = true;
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
        // Both default to 0 when the caller leaves the extra out.
        skinIndex = intent.getIntExtra("skinIdx", 0);
        goalId = intent.getIntExtra("goalId", 0);
        boolean isStatistics = intent.getBooleanExtra("isStatistics", false);

        rootLayout = findViewById(R.id.bg_box); // 배경 색상
        titleView = findViewById(R.id.title_name); // 제목

        closeButton = findViewById(R.id.close_btn); // 닫기
        closeButton.setOnClickListener(new ScreenClickListener(this, 9));

        menuSwitch = findViewById(R.id.menu_switch); // 메뉴교체
        menuSwitch.setOnClickListener(new SwitchClickListener(this, 9));

        weekMenu = findViewById(R.id.menu_week); // 주간
        monthMenu = findViewById(R.id.menu_month); // 월간

        leftArrow = findViewById(R.id.left_arrow); // 좌측 화살표
        leftArrow.setOnClickListener(new ActionClickListener2(this, 8));
        rightArrow = findViewById(R.id.right_arrow); // 우측 화살표
        rightArrow.setOnClickListener(new ActionClickListener3(this, 10));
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
        restoreButton.setOnClickListener(new MultiClickListener(this, 11));
        deleteButton = findViewById(R.id.delete_btn); // 삭제버튼
        deleteButton.setOnClickListener(new ActionClickListener(this, 9));
        // When opened from statistics, restore and delete are hidden and only the numbers are
        // shown.
        if(isStatistics) {
            restoreButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }

        plusLauncher = H(new d.d_2(), TaskResultHandler.STATISTICS_HANDLER);

        // Week view is anchored on the last day of the current week, and its other six days are
        // counted backwards from here. The same dayStart flag later picks the chart's day labels,
        // so the two must stay in step.
        selectedDate = DateFormats.getWeekEnd(hg.f_2.R0(), prefs.getBoolean("dayStart", false));
        updateDateTitle(selectedDate);

        // The goal must be loaded before its title, frequency and target are read below and before
        // the stats and chart are built.
        goal = database.getGoal(goalId);

        chart = findViewById(R.id.chart); // 차트
        chart.getAxisRight().a = false;
        chart.getLegend().a = false;
        // 1500ms 애니메이션
        r3.a_2 chartAnimator = chart.O;
        ObjectAnimator yAnimator = chartAnimator.a(1500, r3.b_2.a);
        yAnimator.addUpdateListener(chartAnimator.a);
        yAnimator.start();
        chart.setDragEnabled(false);// 드래그 불가능
        chart.setScaleEnabled(false);   // 확대/축소 불가능
        chart.setPinchZoom(false);  // 핀치로 확대/축소 불가능
        chart.getDescription().a = false; // 설명

        // Runs after every view is looked up, and uses isWeekView to highlight the week tab on
        // first show.
        applyTheme();

        titleView.setText(goal.title);

        weekMenu.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_week, prefs.getString("lang", "")));
        monthMenu.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_month, prefs.getString("lang", "")));
        goalTitleView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_num, prefs.getString("lang", "")));
        goalNumView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_count, prefs.getString("lang", "")));
        doView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_sum, prefs.getString("lang", "")));
        daysView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_done, prefs.getString("lang", "")));
        bonusView.setText(LocaleUtils.getLocalizedString(this, R.string.goal_stat_over, prefs.getString("lang", "")));
        restoreButton.setText(LocaleUtils.getLocalizedString(this, R.string.goal_recovery, prefs.getString("lang", "")));
        deleteButton.setText(LocaleUtils.getLocalizedString(this, R.string.goal_del, prefs.getString("lang", "")));

        switch (goal.frequencyType) {
            case "D":
                String infoText = "";
                // Whole-string matches for every day, weekdays and weekend get their own phrase.
                // Any other list, including these days stored in another order, falls through to
                // the per-day join below.
                switch (goal.frequencyValue) {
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
                        // Day names are collected in Monday-to-Sunday order whatever order the
                        // stored list uses, matched by substring.
                        ArrayList<String> goalDays = new ArrayList();
                        if(goal.frequencyValue.contains("Mon")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_mon, prefs.getString("lang", "")));
                        if(goal.frequencyValue.contains("Tue")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_tue, prefs.getString("lang", "")));
                        if(goal.frequencyValue.contains("Wed")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_wed, prefs.getString("lang", "")));
                        if(goal.frequencyValue.contains("Thu")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_thu, prefs.getString("lang", "")));
                        if(goal.frequencyValue.contains("Fri")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_fri, prefs.getString("lang", "")));
                        if(goal.frequencyValue.contains("Sat")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_sat, prefs.getString("lang", "")));
                        if(goal.frequencyValue.contains("Sun")) goalDays.add(LocaleUtils.getLocalizedString(this, R.string.week_sun, prefs.getString("lang", "")));

                        // Joins the names with commas and no spaces: the first is appended to the
                        // empty text, each later one after ",". "Mon,Wed" gives the localized
                        // Monday, then ",", then Wednesday. If no day matches, the text stays
                        // empty and only the emoji shows.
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
                goalInfoView.setText("\uD83C\uDF31 " + infoText);
                break;
            default:
                // Any type other than "D" expects a count "1" to "7", each with its own string.
                // Any other value leaves goalInfoView with its layout text.
                switch (goal.frequencyValue) {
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

        goalNumInfoView.setText("" + goal.targetCount);

        updateStats();
        updateChart();
    }

    /**
     * Dark mode uses fixed dark colors. Otherwise every color and drawable is looked up by a name
     * prefix plus skinIndex, so each skin index needs its own set of resources. The week/month
     * highlight depends on isWeekView, so this must run again after the view is switched.
     */
    public final void applyTheme() {
        if(prefs.getBoolean("darkMode", false)) {
            closeButton.setColorFilter(c0.a_2.d_2.a(this, R.color.dark_title_top));
            rootLayout.setBackgroundColor(c0.a_2.d_2.a(this, R.color.dark_bg));
            titleView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            menuSwitch.setBackgroundResource(getResources().getIdentifier("dark_item_bg_outline", "drawable", getPackageName()));
            weekMenu.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            monthMenu.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            leftArrow.setColorFilter(c0.a_2.d_2.a(this, R.color.title_top_0));
            rightArrow.setColorFilter(c0.a_2.d_2.a(this, R.color.title_top_0));
            dateView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            chartBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
            goalBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
            goalTitleView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            goalInfoView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            goalNumView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            goalNumInfoView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            goalCountBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
            doView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            doCountView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            daysView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            daysCountView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            bonusView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));
            bonusCountView.setTextColor(c0.a_2.d_2.a(this, R.color.dark_textDark));

            restoreButton.setTextColor(c0.a_2.d_2.a(this, R.color.title_top_0));

            // In dark mode only the backgrounds mark the selected tab; both labels keep the same
            // text color.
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
            // getIdentifier returns 0 for a name that does not exist, and setBackgroundResource(0)
            // removes the background instead of failing.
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

        // The delete button is red in every theme.
        deleteButton.setTextColor(c0.a_2.d_2.a(this, R.color.red));

        // The status bar follows the screen background so the top edge blends in.
        Window window = getWindow();
        if(prefs.getBoolean("darkMode", false)) window.setStatusBarColor(c0.a_2.d_2.a(this, R.color.dark_bg));
        else window.setStatusBarColor(AppUtils.getColorId(this, skinIndex, "bg_"));
    }

    /**
     * In week view the range runs from six days before the given date through that date, so a week
     * ending on the 14th shows 8th ~ 14th. Month view takes its title from selectedDate, not from
     * the argument, so the field must already hold the new month.
     */
    public final void updateDateTitle(hg.f_2 date) {
        String dateStr = "";

        if(isWeekView) {
            // Korean formats are used only when the stored language is exactly "ko"; every other
            // value, including the empty default, gets the other formats.
            if(prefs.getString("lang", "").equals("ko")) dateStr = DateFormats.weekStartKoFormat.b(date.O0(6L)) + " ~ " + DateFormats.weekEndKoFormat.b(date);
            else dateStr = DateFormats.weekStartFormat.b(date.O0(6L)) + " ~ " + DateFormats.weekEndFormat.b(date);
        } else {
            if(prefs.getString("lang", "").equals("ko")) dateStr = DateFormats.monthTitleKoFormat.b(selectedDate);
            else dateStr = DateFormats.monthTitleFormat.b(selectedDate);
        }

        dateView.setText(dateStr);
    }

    /**
     * Rebuilds dailyValues from the database, one value per day of the week or month on screen.
     * updateChart reads this list, so this must run first after any change to selectedDate or
     * isWeekView.
     */
    public final void updateStats() {
        dailyValues = new ArrayList();
        int doCount = 0;
        int everCount = 0;
        int overCount = 0;

        if(isWeekView) {
            int dailyRecord = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(selectedDate));
            int dailyRecord1 = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(selectedDate.O0(1L)));
            int dailyRecord2 = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(selectedDate.O0(2L)));
            int dailyRecord3 = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(selectedDate.O0(3L)));
            int dailyRecord4 = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(selectedDate.O0(4L)));
            int dailyRecord5 = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(selectedDate.O0(5L)));
            int dailyRecord6 = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(selectedDate.O0(6L)));

            // Added oldest first, so index 0 is six days before selectedDate and index 6 is
            // selectedDate itself. updateChart labels index i with the i-th weekday name, so this
            // order must not change.
            dailyValues.add(Float.valueOf("" + dailyRecord6));
            dailyValues.add(Float.valueOf("" + dailyRecord5));
            dailyValues.add(Float.valueOf("" + dailyRecord4));
            dailyValues.add(Float.valueOf("" + dailyRecord3));
            dailyValues.add(Float.valueOf("" + dailyRecord2));
            dailyValues.add(Float.valueOf("" + dailyRecord1));
            dailyValues.add(Float.valueOf("" + dailyRecord));

            doCount = dailyRecord + dailyRecord1 + dailyRecord2 + dailyRecord3 + dailyRecord4
                    + dailyRecord5 + dailyRecord6;

            // A day counts as achieved at or above targetCount, and as over-achieved only strictly
            // above it. For target 3 and days [0, 3, 5], achieved is 2 and over is 1. With a
            // target of 0 every day counts as achieved.
            if(dailyRecord >= goal.targetCount) everCount++;
            if(dailyRecord1 >= goal.targetCount) everCount++;
            if(dailyRecord2 >= goal.targetCount) everCount++;
            if(dailyRecord3 >= goal.targetCount) everCount++;
            if(dailyRecord4 >= goal.targetCount) everCount++;
            if(dailyRecord5 >= goal.targetCount) everCount++;
            if(dailyRecord6 >= goal.targetCount) everCount++;

            if(dailyRecord > goal.targetCount) overCount++;
            if(dailyRecord1 > goal.targetCount) overCount++;
            if(dailyRecord2 > goal.targetCount) overCount++;
            if(dailyRecord3 > goal.targetCount) overCount++;
            if(dailyRecord4 > goal.targetCount) overCount++;
            if(dailyRecord5 > goal.targetCount) overCount++;
            if(dailyRecord6 > goal.targetCount) overCount++;
        } else {
            // The day-of-month of the date returned by nextMonthStart is used as the number of
            // days in the month. The loop below and the month labels in updateChart both rely on
            // it, so they produce the same count, e.g. 30 for a 30-day month.
            int monthEndDate = Integer.parseInt(DateFormats.dayOfMonthFormat.b(DateFormats.nextMonthStart(selectedDate)));
            // First day of selectedDate's month; day i of the loop is this date plus i days, so
            // index 0 is the 1st.
            hg.f_2 monthStartDate = hg.f_2.S0(selectedDate.v, selectedDate.H0().g(), 1);

            for(int i = 0; i < monthEndDate; i++) {
                hg.f_2 dailyDate = monthStartDate.Z0(i);
                int dailyRecord = database.getGoalNumOnDate(goal.id, DateFormats.dbDateFormat.b(dailyDate));
                dailyValues.add(Float.valueOf("" + dailyRecord));
            }

            for(Float countData : dailyValues) {
                // Sums through double and truncates each step. The values are whole counts parsed
                // from ints, so nothing is lost.
                doCount = (int) ((double) doCount + countData);
            }

            for(Float countData : dailyValues) {
                if(countData >= goal.targetCount) everCount++;
            }
            for(Float countData : dailyValues) {
                if(countData > goal.targetCount) overCount++;
            }
        }
        doCountView.setText("" + doCount);
        daysCountView.setText("" + everCount);
        bonusCountView.setText("" + overCount);
    }

    /**
     * Reads dailyValues from updateStats, so it must run after it; both run again whenever the
     * period changes.
     */
    public final void updateChart() {
        // 목표 기준선
        u3.g_2 limitLine = new u3.g_2(Float.parseFloat("" + goal.targetCount), LocaleUtils.getLocalizedString(this, R.string.goal_count, prefs.getString("lang", "")));
        limitLine.g = d4.g_2.d(4f);
        limitLine.k = new DashPathEffect(new float[]{10f, 10f}, 0f);
        limitLine.l = 3;
        limitLine.a(10f);

        if(prefs.getBoolean("darkMode", false)) limitLine.e = c0.a_2.d_2.a(this, R.color.dark_textDark);
        else limitLine.e = AppUtils.getColorId(this, skinIndex, "textDark_");

        u3.i_2 leftAxis = chart.getAxisLeft();
        u3.h_2 xAxis = chart.getXAxis();
        xAxis.G = 2;

        if(isWeekView) {
            // Seven labeled slots, one per day of the week.
            xAxis.j(7);
            xAxis.p = true;
            xAxis.a(10f);
            String[] days;

            // Index i of these labels names dailyValues[i]. The order must agree with the weekday
            // that getWeekEnd picks as the week's last day for the same dayStart flag:
            // Monday-first here, ending on Sunday.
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

            xAxis.f = new w3.c_2(days);
        } else {
            // One label per day of the month, numbered "1" to the month's last day.
            xAxis.j(dailyValues.size());
            xAxis.p = true;
            xAxis.a(7f);
            int monthEndDate = Integer.parseInt(DateFormats.dayOfMonthFormat.b(DateFormats.nextMonthStart(selectedDate)));

            String[] days = new String[monthEndDate];

            for(int i = 1; i <= monthEndDate; i++) {
                days[i - 1] = "" + i;
            }

            xAxis.f = new w3.c_2(days);
        }

        if(prefs.getBoolean("darkMode", false)) {
            xAxis.g = c0.a_2.d_2.a(this, R.color.dark_bg_sub);
            xAxis.e = c0.a_2.d_2.a(this, R.color.dark_textDark);
            leftAxis.g = c0.a_2.d_2.a(this, R.color.dark_bg_sub);
            leftAxis.e = c0.a_2.d_2.a(this, R.color.dark_textDark);
        } else {
            xAxis.g = c0.a_2.d_2.a(this, R.color.grid);
            xAxis.e = c0.a_2.d_2.a(this, R.color.graph_label);
            leftAxis.g = c0.a_2.d_2.a(this, R.color.grid);
            leftAxis.e = c0.a_2.d_2.a(this, R.color.graph_label);
        }
        // Clearing first keeps repeated redraws after week/month or date changes from stacking
        // target lines. With exactly one line left, the size check below never warns.
        leftAxis.t.clear();
        leftAxis.t.add(limitLine);
        if (leftAxis.t.size() > 6) {
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
        }

        // 최대값의 1.5배 (최소 8)
        float maxValue = 0;
        for (float value : dailyValues) if (value > maxValue) maxValue = value;
        maxValue = maxValue * (float) 1.5;
        if (maxValue <= 8) maxValue = (float) 8.0;
        leftAxis.h(maxValue);
        leftAxis.i(0f);
        leftAxis.u = true;

        ArrayList<v3.o_2> entries = new ArrayList<>();
        for (int i = 0; i < dailyValues.size(); i++) {
            v3.o_2 entry;

            // Only days with a nonzero count get the marker icon, so empty days show as bare
            // points on the line.
            if (dailyValues.get(i) != 0) {
                Drawable drawable = getResources().getDrawable(R.drawable.graph_icon);
                entry = new v3.o_2(i, dailyValues.get(i), drawable);
            } else {
                entry = new v3.o_2(i, dailyValues.get(i), null);
            }

            entries.add(entry);
        }

        // Empty label; the legend is turned off in onCreate.
        v3.q_2 dataSet = new v3.q_2(entries, "");
        dataSet.k = true;
        dataSet.B = 3;
        dataSet.J = false;
        dataSet.A = true;

        // The line, circles and value color follow the same theme rule as the rest of the screen.
        if(prefs.getBoolean("darkMode", false)) {
            dataSet.x = c0.a_2.d_2.a(this, R.color.title_top_0);
            dataSet.L0(c0.a_2.d_2.a(this, R.color.title_top_0));
            dataSet.b.clear();
            dataSet.b.add(Integer.valueOf(c0.a_2.d_2.a(this, R.color.title_top_0)));
        } else {
            dataSet.x = AppUtils.getColorId(this, skinIndex, "title_top_");
            dataSet.L0(AppUtils.getColorId(this, skinIndex, "title_top_"));
            dataSet.b.clear();
            dataSet.b.add(Integer.valueOf(AppUtils.getColorId(this, skinIndex, "title_top_")));
        }

        dataSet.H = new DashPathEffect(new float[]{10f, 10f}, 10f);
        dataSet.R0(2f);
        dataSet.K = false;
        dataSet.m = d4.g_2.d(8f);
        dataSet.i = 1f;
        dataSet.h = 15f;
        dataSet.f = new ChartValueFormatter();

        ArrayList<z3.f_2> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        v3.p chartData = new v3.p(dataSets);
        // Replacing the data does not redraw by itself; invalidate triggers the redraw.
        chart.setData(chartData);
        chart.invalidate(); // refresh the view
    }

    /**
     * Opens PlusActivity with the current skin so it matches this screen. Results arrive through
     * plusLauncher, which is only set in onCreate.
     */
    public DialogInterface.OnClickListener plusClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            Intent newIntent = new Intent(getBaseContext(), PlusActivity.class);
            newIntent.putExtra("skinIdx", skinIndex);
            plusLauncher.a(newIntent, null);
        }
    };
}
