/*
 * Shows a radar chart that compares current scores with goal scores across eight areas, and
 * suggests the three areas with the biggest shortfall. onCreate reads the skin index and call
 * types from the launching Intent. It then sizes the info panel from the "wheelInfo" preference
 * and binds the views and their listeners. After that it calls setupChart, applies either
 * dark-mode colours or skin colours, and fills in localized text. setupChart loads both score
 * lists from RecordDbHelper, draws them, and reads the latest Wheel date. It stores the chosen
 * top-three area numbers in public fields, so code holding this activity can read them.
 */
package kr.co.brivitia.bokgi.goal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.support.AppUtils;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import app.stats.ActionClickListener2;
import app.stats.ActionClickListener4;

import app.db.RecordDbHelper;

import cache.ActivityResultHandler;

import app.goal.ui.WheelTypeClickListener;

import app.listeners.ActionClickListener;
import app.listeners.NavClickListener;

import app.ui.DateFormats;
import app.ui.LocaleUtils;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

/**
 * Every field is public, so the listener objects built with this activity can reach views and
 * state directly. onCreate must assign the views before setupChart runs, because setupChart writes
 * to topBox, testDateText and the top titles.
 */
public class WheelActivity extends AppCompatActivity {

    /**
     * Radar chart with eight spokes, one per goal group, filled in by setupChart.
     */
    public RadarChart chart;

    /**
     * Default shared preferences. Keys read here are "wheelInfo", "darkMode" and "lang".
     */
    public SharedPreferences prefs;

    /**
     * Holds this activity as a Context and is assigned in onCreate.
     */
    public Context activity;

    /**
     * Source of the current and goal score lists, and of the Wheel table read in setupChart.
     */
    public RecordDbHelper recordDbHelper;

    public ConstraintLayout wheelBgBox;
    public LinearLayout infoWheel;
    public TextView wheelDesc, wheelTitleName;
    public Button wishBtn, currBtn, toggleBtn, top1Start, top2Start, top3Start;
    public TextView chartTextWish, chartTextCurr, testDateText, top3Text, top1Title, top2Title, top3Title;
    public ImageButton wheelCloseBtn, historyBtn;
    public ConstraintLayout graphBox;
    public LinearLayout top1Box, top2Box, top3Box, topBox;

    /**
     * Fallback for every missing Intent extra. It also sets the starting value of the three int
     * fields below.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Skin number used to build colour lookups and drawable names such as "save_btn_" + skinIdx.
     * It is ignored while dark mode is on.
     */
    public int skinIdx = DEFAULT_VALUE;
    /**
     * Read from the "CallType" extra; it stays 0 when the extra is absent.
     */
    public int callType = DEFAULT_VALUE;
    public int callType2 = DEFAULT_VALUE;

    /**
     * One-based area numbers (1..8) for the three largest gaps. They are set only when setupChart
     * finds both score lists non-empty; otherwise they stay at their default of 0.
     */
    public int top1Index, top2Index, top3Index;

    /**
     * Launcher whose results go to an ActivityResultHandler built with this activity and the code
     * 3.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated here, before any findViewById call below, or those lookups
        // return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The database helper gets the base context rather than the activity itself.
        Context context = getBaseContext();
        recordDbHelper = new RecordDbHelper(context);

        activity = this;

        // 스킨 인덱스를 받아옴
        Intent intent = getIntent();
        // Extra keys are case-sensitive: "skinIdx" in lower camel case, "CallType" and "CallType2"
        // capitalised.
        skinIdx = intent.getIntExtra("skinIdx", DEFAULT_VALUE);
        callType = intent.getIntExtra("CallType", DEFAULT_VALUE);
        callType2 = intent.getIntExtra("CallType2", DEFAULT_VALUE);

        // Activity Result API launchers must be registered before the activity reaches the STARTED
        // state, which is why this happens in onCreate and not in a click handler.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultHandler(this, 3)
        );

        // infoWheel and wheelDesc must be found before the branch below, which resizes and reflows
        // them.
        wheelBgBox = findViewById(R.id.wheel_bg_box);
        infoWheel = findViewById(R.id.info_wheel);
        wheelDesc = findViewById(R.id.wheel_desc);

        // When "wheelInfo" is false the panel is collapsed to 80dp with a one-line description;
        // when it is true the panel is 550dp and the text can wrap. applyDimension multiplies dp
        // by the display density and the cast drops the fraction. For example, at density 2.0,
        // 80dp gives 160px and 550dp gives 1100px. The new LayoutParams replace whatever the
        // layout XML set for this view.
        if (!prefs.getBoolean("wheelInfo", false)) {
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    heightPx
            );
            infoWheel.setLayoutParams(params);
            wheelDesc.setSingleLine(true);
        } else {
            int heightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 550, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    heightPx
            );
            infoWheel.setLayoutParams(params);
            wheelDesc.setSingleLine(false);
        }

        wheelTitleName = findViewById(R.id.wheel_title_name);
        toggleBtn = findViewById(R.id.toggle_btn);
        // The toggle, close, history and type buttons each share a listener class with other
        // screens, and the int tells that class which action to run. Wish uses type 1 and current
        // uses type 2.
        toggleBtn.setOnClickListener(new ActionClickListener(this, 7));
        wheelCloseBtn = findViewById(R.id.wheel_close_btn);
        wheelCloseBtn.setOnClickListener(new NavClickListener(this, 9));
        graphBox = findViewById(R.id.graph_box);
        historyBtn = findViewById(R.id.history_btn);
        historyBtn.setOnClickListener(new ActionClickListener2(this, 6));
        wishBtn = findViewById(R.id.wish_btn);
        wishBtn.setOnClickListener(new WheelTypeClickListener(this, 1));
        currBtn = findViewById(R.id.curr_btn);
        currBtn.setOnClickListener(new WheelTypeClickListener(this, 2));
        top3Text = findViewById(R.id.top3_text);
        top1Box = findViewById(R.id.top1_box);
        top2Box = findViewById(R.id.top2_box);
        top3Box = findViewById(R.id.top3_box);
        topBox = findViewById(R.id.top_box);
        top1Title = findViewById(R.id.top1_title);
        top1Start = findViewById(R.id.top1_start);
        // The three start buttons differ only in the rank passed to createStartClickListener: 1, 2
        // or 3.
        top1Start.setOnClickListener(createStartClickListener(1));
        top2Title = findViewById(R.id.top2_title);
        top2Start = findViewById(R.id.top2_start);
        top2Start.setOnClickListener(createStartClickListener(2));
        top3Title = findViewById(R.id.top3_title);
        top3Start = findViewById(R.id.top3_start);
        top3Start.setOnClickListener(createStartClickListener(3));
        chartTextWish = findViewById(R.id.chart_text_wish);
        chartTextCurr = findViewById(R.id.chart_text_curr);
        testDateText = findViewById(R.id.test_date_text);

        chart = findViewById(R.id.chart);
        // setupChart needs chart, prefs, recordDbHelper and the top-box views already assigned, so
        // it cannot move above these lookups.
        setupChart();

        // Dark mode uses fixed dark_* colours and drawables. Otherwise each colour or drawable is
        // looked up from the skin index; for example, skinIdx 2 selects "linebg_2" and
        // "card_view_calendar_2".
        if(prefs.getBoolean("darkMode", false)) {
            wheelCloseBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            wheelBgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
            wheelTitleName.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            // getIdentifier resolves drawables by name at run time, so a renamed or missing
            // drawable is not caught at build time; the lookup returns 0 instead.
            infoWheel.setBackgroundResource(getResources().getIdentifier("dark_linebg", "drawable", getPackageName()));
            graphBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
            historyBtn.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
            top3Text.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
            // In dark mode all three top boxes use "save_btn_0", the same drawable the light theme
            // uses for skin 0.
            top1Box.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            top2Box.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            top3Box.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", getPackageName()));
            chartTextWish.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            chartTextCurr.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            testDateText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
            wheelDesc.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
        } else {
            wheelCloseBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            wheelBgBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            wheelTitleName.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            infoWheel.setBackgroundResource(getResources().getIdentifier("linebg_" + skinIdx, "drawable", getPackageName()));
            graphBox.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIdx, "drawable", getPackageName()));
            historyBtn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
            top3Text.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));
            top1Box.setBackgroundResource(getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getPackageName()));
            top2Box.setBackgroundResource(getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getPackageName()));
            top3Box.setBackgroundResource(getResources().getIdentifier("save_btn_" + skinIdx, "drawable", getPackageName()));
            chartTextWish.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            chartTextCurr.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            testDateText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            wheelDesc.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
        }

        // 상태 바 색상 설정
        Window window;

        // The status bar colour follows the same choice as the screen background, dark_bg or the
        // skin's "bg_" colour, so the two blend.
        if(prefs.getBoolean("darkMode", false)) {
            window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
        } else {
            window = getWindow();
            window.setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
        }

        // Each string goes through LocaleUtils with the "lang" preference, defaulting to "",
        // instead of plain getString, so the app language can differ from the device language.
        wheelTitleName.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_title, prefs.getString("lang", "")));

        // The toggle label follows the same "wheelInfo" flag as the panel height above: when
        // collapsed it shows the open label, and when expanded the close label.
        if (!prefs.getBoolean("wheelInfo", false)) {
            toggleBtn.setText(LocaleUtils.getLocalizedString(this, R.string.toggle_open, prefs.getString("lang", "")));
        } else {
            toggleBtn.setText(LocaleUtils.getLocalizedString(this, R.string.toggle_close, prefs.getString("lang", "")));
        }

        wheelDesc.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_desc, prefs.getString("lang", "")));

        // Highlighting is only applied for "ko" because the markers are Korean phrases inside the
        // Korean wheel_desc text. It has to run after wheelDesc.setText above, because the spans
        // are placed on that text.
        if (prefs.getString("lang", "").equals("ko")) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(wheelDesc.getText().toString());

            String fullText = wheelDesc.getText().toString();
            // Each span runs from where one fixed phrase starts up to where a later phrase starts,
            // and colours that range radar_2. EXCLUSIVE_EXCLUSIVE keeps text later inserted at
            // either edge out of the colour. The first and last spans use lastIndexOf for their
            // end marker, so the end is the final occurrence of that phrase.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.radar_2)), fullText.indexOf("총 8개 영역에 대한 현재의 만족도와 원하는 수준을 점수로"), fullText.lastIndexOf(" 매기세요."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.radar_2)), fullText.indexOf("현재 당신이 있는"), fullText.indexOf("들수록 삶이 더욱"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.radar_2)), fullText.indexOf("행복하고 만족"), fullText.indexOf("스럽게 느껴집니다."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.radar_2)), fullText.indexOf("개선을 위한"), fullText.indexOf("행동을"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.radar_2)), fullText.indexOf("챌린지에 추가"), fullText.lastIndexOf("해보세요."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            wheelDesc.setText(spannable);
        }

        wishBtn.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_goal, prefs.getString("lang", "")));
        currBtn.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_now, prefs.getString("lang", "")));
        top3Text.setText(LocaleUtils.getLocalizedString(this, R.string.goal_top_title, prefs.getString("lang", "")));
        top1Start.setText(LocaleUtils.getLocalizedString(this, R.string.goal_start, prefs.getString("lang", "")));
        top2Start.setText(LocaleUtils.getLocalizedString(this, R.string.goal_start, prefs.getString("lang", "")));
        top3Start.setText(LocaleUtils.getLocalizedString(this, R.string.goal_start, prefs.getString("lang", "")));
        chartTextWish.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_goal, prefs.getString("lang", "")));
        chartTextCurr.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_now, prefs.getString("lang", "")));

    }

    /**
     * Builds a start-button listener from this activity, the button's rank (1..3) and a constant
     * 1. The rank is passed, not the area number, so the listener has to map the rank to an area
     * itself.
     */
    public final View.OnClickListener createStartClickListener(int topIndex) {
        return new ActionClickListener4(this, topIndex, 1);
    }

    // 차트 데이터 설정 및 초기화 함수
    public final void setupChart() {

        // Local alias for the chart field; all setup goes through this one object.
        RadarChart chart = this.chart; // MPAndroidChart의 RadarChart 객체

        chart.getDescription().setEnabled(false);
        // Outer and inner web lines share a 1f width, and below they get the same colour, so the
        // grid looks uniform.
        chart.setWebLineWidth(1f);
        chart.setWebLineWidthInner(1f);
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(9f);

        // Labels must follow the same order as the entries below: list position i labels spoke i,
        // which is goal_group_(i+1).
        final ArrayList<String> names = new ArrayList<>();

        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")));
        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")));
        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")));
        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", "")));
        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", "")));
        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", "")));
        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", "")));
        names.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", "")));

        // IndexAxisValueFormatter turns each x index into the label at that position in names.
        // Zero space at both ends keeps the eight labels on their spokes.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(names));
        xAxis.setSpaceMin(0f);
        xAxis.setSpaceMax(0f);
        xAxis.setDrawLabels(true);

        if(prefs.getBoolean("darkMode", false)) {
            chart.setWebColor(ContextCompat.getColor(this, R.color.dark_radar_line));
            chart.setWebColorInner(ContextCompat.getColor(this, R.color.dark_radar_line));
            xAxis.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));
        } else {
            chart.setWebColor(ContextCompat.getColor(this, R.color.radar_line));
            chart.setWebColorInner(ContextCompat.getColor(this, R.color.radar_line));
            xAxis.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
        }

        // The value axis is fixed to 0..9 so both polygons share one scale whatever the scores
        // are. Its ten grid levels (0 through 9) are drawn without number labels.
        YAxis yl = chart.getYAxis();
        yl.setLabelCount(10);

        yl.setAxisMinimum(0f);
        yl.setAxisMaximum(9f);
        yl.setDrawLabels(false);

        // With the legend off, the dataset labels "set1" and "set2" are never displayed.
        chart.getLegend().setEnabled(false);

        // Both lists are read by fixed positions 0..7, so a non-empty list must hold at least
        // eight values.
        ArrayList<Integer> wheelCinfo = recordDbHelper.getWheelC();

        ArrayList<Integer> wheelGinfo = recordDbHelper.getWheelG();

        // Current scores: with no record, every spoke gets 1f so a small uniform octagon is drawn
        // instead of an empty chart.
        ArrayList<RadarEntry> entriesC = new ArrayList<>();

        // wheelCinfo가 비어 있다면 기본값 1로 채워서 사용
        if (wheelCinfo.size() == 0) {
            entriesC.add(new RadarEntry(1f));
            entriesC.add(new RadarEntry(1f));
            entriesC.add(new RadarEntry(1f));
            entriesC.add(new RadarEntry(1f));
            entriesC.add(new RadarEntry(1f));
            entriesC.add(new RadarEntry(1f));
            entriesC.add(new RadarEntry(1f));
            entriesC.add(new RadarEntry(1f));
        } else {
            // Stored ints are passed as float values of the entries; an entry's spoke is its
            // position in entriesC.
            entriesC.add(new RadarEntry(wheelCinfo.get(0)));
            entriesC.add(new RadarEntry(wheelCinfo.get(1)));
            entriesC.add(new RadarEntry(wheelCinfo.get(2)));
            entriesC.add(new RadarEntry(wheelCinfo.get(3)));
            entriesC.add(new RadarEntry(wheelCinfo.get(4)));
            entriesC.add(new RadarEntry(wheelCinfo.get(5)));
            entriesC.add(new RadarEntry(wheelCinfo.get(6)));
            entriesC.add(new RadarEntry(wheelCinfo.get(7)));
        }

        // Goal scores use the same empty-list rule and the same fixed positions as the current
        // scores above.
        ArrayList<RadarEntry> entriesG = new ArrayList<>();

        // wheelGinfo가 비어 있다면 기본값 1로 채워서 사용
        if (wheelGinfo.size() == 0) {
            entriesG.add(new RadarEntry(1f));
            entriesG.add(new RadarEntry(1f));
            entriesG.add(new RadarEntry(1f));
            entriesG.add(new RadarEntry(1f));
            entriesG.add(new RadarEntry(1f));
            entriesG.add(new RadarEntry(1f));
            entriesG.add(new RadarEntry(1f));
            entriesG.add(new RadarEntry(1f));
        } else {
            entriesG.add(new RadarEntry(wheelGinfo.get(0)));
            entriesG.add(new RadarEntry(wheelGinfo.get(1)));
            entriesG.add(new RadarEntry(wheelGinfo.get(2)));
            entriesG.add(new RadarEntry(wheelGinfo.get(3)));
            entriesG.add(new RadarEntry(wheelGinfo.get(4)));
            entriesG.add(new RadarEntry(wheelGinfo.get(5)));
            entriesG.add(new RadarEntry(wheelGinfo.get(6)));
            entriesG.add(new RadarEntry(wheelGinfo.get(7)));
        }

        // setC (current) is drawn in radar_2 and setG (goal) in radar_1. Both are filled with 2f
        // lines, and highlighting shows a circle without crosshair lines.
        RadarDataSet setC = new RadarDataSet(entriesC,"set1");
        RadarDataSet setG = new RadarDataSet(entriesG,"set2");

        setC.setColor(ContextCompat.getColor(this, R.color.radar_2));
        setC.setFillColor(ContextCompat.getColor(this, R.color.radar_2));
        setC.setDrawFilled(true);
        setC.setLineWidth(2f);
        setC.setDrawHighlightCircleEnabled(true);
        setC.setDrawHighlightIndicators(false);

        setG.setColor(ContextCompat.getColor(this, R.color.radar_1));
        setG.setFillColor(ContextCompat.getColor(this, R.color.radar_1));
        setG.setDrawFilled(true);
        setG.setLineWidth(2f);
        setG.setDrawHighlightCircleEnabled(true);
        setG.setDrawHighlightIndicators(false);

        IRadarDataSet[] sets = {setC, setG};

        // Sets are passed in the order current, then goal.
        RadarData data = new RadarData(sets);
        data.setDrawValues(false);
        data.setValueTextSize(8f);

        chart.setData(data);

        // The top-three box is hidden only when there are no current scores. INVISIBLE keeps its
        // space in the layout, so the chart does not move.
        if (wheelCinfo.size() == 0) {
            topBox.setVisibility(View.INVISIBLE);
        } else {
            topBox.setVisibility(View.VISIBLE);

            String dbDate = "";

            // Dates are sorted descending, so the first row holds the most recent date for the
            // caption.
            SQLiteDatabase db = recordDbHelper.getReadableDatabase();
            Cursor recordCursor = db.rawQuery("select date from Wheel order by date desc", null);

            // 가장 최근 날짜(첫 행)만 읽음
            while (recordCursor.moveToNext() && recordCursor.isFirst()) {
                // The loop condition stops once the cursor passes the first row, so only the
                // newest date is kept. When the table has no rows, dbDate stays "".
                dbDate = recordCursor.getString(0);
            }
            recordCursor.close();
            db.close();

            // 날짜를 다시 변환함
            String formattedDate = DateFormats.isoDateFormat.format(DateFormats.dateTimeFormat.parse(dbDate));

            // The caption is the localized wheel_last label, one space, then the date reformatted
            // from dateTimeFormat into isoDateFormat.
            String dateStr = LocaleUtils.getLocalizedString(this, R.string.wheel_last, prefs.getString("lang", "")) + " " + formattedDate;
            testDateText.setText(dateStr);

            // 원하는 값과 비교 후 격차가 큰 항목 찾기 (Top1 ~ Top3)
            if(wheelCinfo.size() != 0 && wheelGinfo.size() != 0) {

                // 격차가 있는 항목이 없으면 기본값 1, 2, 3 사용
                int topIndex = 1;
                int secondTopIndex = 2;
                int thirdTopIndex = 3;

                // A positive diff means the goal is above the current score. Example: goal
                // [8,5,6,9,4,7,6,3] minus current [5,5,6,4,4,5,5,4] gives diff [3,0,0,5,0,2,1,-1].
                int[] diff = {
                        wheelGinfo.get(0) - wheelCinfo.get(0),
                        wheelGinfo.get(1) - wheelCinfo.get(1),
                        wheelGinfo.get(2) - wheelCinfo.get(2),
                        wheelGinfo.get(3) - wheelCinfo.get(3),
                        wheelGinfo.get(4) - wheelCinfo.get(4),
                        wheelGinfo.get(5) - wheelCinfo.get(5),
                        wheelGinfo.get(6) - wheelCinfo.get(6),
                        wheelGinfo.get(7) - wheelCinfo.get(7)
                };

                // 격차가 가장 큰 항목 (Top1)
                int maxDiff = 0;
                // Only gaps above 0 can win, and the strict > keeps the lowest area on ties. In
                // the example, area 1 takes the lead with 3, then area 4 replaces it with 5, so
                // Top1 is 4. If no gap is positive, Top1 stays 1.
                for (int i = 0; i < diff.length; i++) {
                    if (diff[i] > maxDiff) {
                        maxDiff = diff[i];
                        topIndex = i + 1; // 인덱스는 1부터 시작
                    }
                }

                // Top1을 제외하고 격차가 가장 큰 항목 (Top2)
                int secondMaxDiff = 0;
                // Only the area picked as Top1 is skipped. In the example, area 1 (gap 3) is
                // picked. If no other positive gap exists, the default of 2 remains, or 1 when
                // area 2 is Top1.
                if (secondTopIndex == topIndex) secondTopIndex = 1;
                // The same scan as Top1, skipping the Top1 area. In the example, area 1 becomes
                // Top2 with 3, and area 6's gap of 2 does not beat that.
                for (int i = 0; i < diff.length; i++) {
                    if (diff[i] > secondMaxDiff && (i + 1) != topIndex) {
                        secondMaxDiff = diff[i];
                        secondTopIndex = i + 1;
                    }
                }

                // Top1, Top2를 제외하고 격차가 가장 큰 항목 (Top3)
                int thirdMaxDiff = 0;
                // In the example, area 6 (gap 2) is picked. If no positive gap is left, the
                // highest of areas 3, 2, 1 not already picked remains.
                while (thirdTopIndex == topIndex || thirdTopIndex == secondTopIndex) thirdTopIndex--;
                // Skips both earlier picks. Because every pick needs a gap above 0, a zero or
                // negative gap is never chosen over a default.
                for (int i = 0; i < diff.length; i++) {
                    if (diff[i] > thirdMaxDiff && (i + 1) != topIndex && (i + 1) != secondTopIndex) {
                        thirdMaxDiff = diff[i];
                        thirdTopIndex = i + 1;
                    }
                }

                // Copied to the fields only after all three scans finish, so they always hold a
                // complete set of three distinct areas.
                top1Index = topIndex;
                top2Index = secondTopIndex;
                top3Index = thirdTopIndex;

                // Top1 항목 이름 표시
                switch (topIndex) {
                    // Maps the area number 1..8 to its goal_group label. Area 1, and any value
                    // outside 2..8, falls to the default case.
                    case 2:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")));
                        break;
                    case 3:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")));
                        break;
                    case 4:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", "")));
                        break;
                    case 5:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", "")));
                        break;
                    case 6:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", "")));
                        break;
                    case 7:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", "")));
                        break;
                    case 8:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", "")));
                        break;
                    default:
                        top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")));
                        break;
                }

                // Top2 항목 이름 표시
                switch (secondTopIndex) {
                    // Same mapping as for Top1, applied to the Top2 area.
                    case 2:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")));
                        break;
                    case 3:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")));
                        break;
                    case 4:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", "")));
                        break;
                    case 5:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", "")));
                        break;
                    case 6:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", "")));
                        break;
                    case 7:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", "")));
                        break;
                    case 8:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", "")));
                        break;
                    default:
                        top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")));
                        break;
                }

                // Top3 항목 이름 표시
                switch (thirdTopIndex) {
                    // Same mapping again, applied to the Top3 area.
                    case 2:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")));
                        break;
                    case 3:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")));
                        break;
                    case 4:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", "")));
                        break;
                    case 5:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", "")));
                        break;
                    case 6:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", "")));
                        break;
                    case 7:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", "")));
                        break;
                    case 8:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", "")));
                        break;
                    default:
                        top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")));
                        break;
                }
            } else {
                // Reached when current scores exist but goal scores do not. Areas 1 to 3 are shown
                // as placeholders, the date caption set above is cleared, and top1Index to
                // top3Index keep their earlier values.
                top1Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")));
                top2Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")));
                top3Title.setText(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")));
                testDateText.setText("");
            }
        }

        // Both axes animate for 5000 ms with ease-in-out quart. The animation starts after setData
        // so the loaded polygons grow in from the centre.
        chart.animateXY(5000, 5000, Easing.EaseInOutQuart);

    }

}
