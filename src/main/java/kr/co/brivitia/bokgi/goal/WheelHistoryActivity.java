/*
 * Shows a screen that compares a saved "current" wheel against the goal wheel on an eight-axis
 * radar chart, with a list of saved dates below it. onCreate reads preferences and the skin index,
 * then fills historyItems from the Wheel table through loadHistory before it builds the adapter on
 * that list. It then draws the default chart with loadRadarChart(""). The "darkMode" preference
 * chooses fixed dark colours, and otherwise colours are looked up by skinIdx. The "lang"
 * preference picks the language of every label.
 */
package kr.co.brivitia.bokgi.goal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import goals.adapter.WheelHistoryAdapter;

import callback.HistoryClickListener;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import app.db.RecordDbHelper;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

import app.goal.ui.WheelCloseListener;

import model.WheelHistoryItem;

import app.support.AppUtils;

import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;

/**
 * WheelHistoryActivity - 과거 수레바퀴 기록을 조회하는 Activity
 *
 * 수레바퀴를 레이더 차트로 표시하며,
 * 아래에는 저장된 날짜를 RecyclerView로 표시한다.
 */
public class WheelHistoryActivity extends AppCompatActivity implements HistoryClickListener {

	/**
	 * Skin number taken from the launching Intent, 0 if absent; it is appended to colour and
	 * drawable name prefixes, for example "card_view_calendar_" with 2 gives
	 * "card_view_calendar_2".
	 */
	public int skinIdx = 0;

	public RadarChart radarChart;
	public ConstraintLayout graphBox;
	public TextView wishText;
	public TextView currentText;
	public TextView selectedDateText;

	public SharedPreferences prefs;
	public RecordDbHelper dbHelper;

	public RecyclerView historyRecycler;
	/**
	 * loadHistory replaces this reference with a new list, so the adapter only sees the list that
	 * existed when it was built.
	 */
	public ArrayList<WheelHistoryItem> historyItems = new ArrayList<>();
	public WheelHistoryAdapter historyAdapter;

	public ConstraintLayout wheelBgBox;
	public TextView titleText;
	public ImageButton closeButton;


	/**
	 * Runs a query for the date of every type 'C' row, newest first, and wraps each date in a
	 * WheelHistoryItem. Repeated dates produce repeated items, and an empty table leaves the list
	 * empty. The dates are collected first so the cursor and database are closed before the items
	 * are built.
	 */
	public final void loadHistory() {
		historyItems = new ArrayList<>();
		ArrayList<String> wheelDateList = new ArrayList<>();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select date from Wheel where type = 'C' order by date desc", null);
		while (cursor.moveToNext()) {
			wheelDateList.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		for (String date : wheelDateList) {
			historyItems.add(new WheelHistoryItem(date));
		}
	}

	/**
	 * 레이더 차트를 로드하는 코드
	 *
	 * 선택된 날짜에 따라 목표 수레바퀴와 현재 수레바퀴를 비교하여 표시한다.
	 * 날짜가 빈 문자열이면 기본 C(Current) 타입 기록을 로드한다.
	 *
	 * @param date 수레바퀴를 로드할 날짜 (빈 문자열이면 기본 기록 로드)
	 */
	public final void loadRadarChart(String date) {
		// 차트 스타일 설정
		radarChart.getDescription().setEnabled(false);
		radarChart.setWebLineWidth(1f);
		radarChart.setWebLineWidthInner(1f);

		// X축 설정
		XAxis xAxis = radarChart.getXAxis();
		// Eight labels are added in group order; IndexAxisValueFormatter maps entry index 0 to the
		// first label through index 7 to the eighth, so labels and entries must stay in the same
		// order.
		xAxis.setTextSize(9f);

		ArrayList<String> xAxisLabels = new ArrayList<>();
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_1, prefs.getString("lang", "")));
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_2, prefs.getString("lang", "")));
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_3, prefs.getString("lang", "")));
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_4, prefs.getString("lang", "")));
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_5, prefs.getString("lang", "")));
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_6, prefs.getString("lang", "")));
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_7, prefs.getString("lang", "")));
		xAxisLabels.add(LocaleUtils.getLocalizedString(this, R.string.goal_group_8, prefs.getString("lang", "")));

		IndexAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(xAxisLabels);

		xAxis.setValueFormatter(xAxisFormatter);

		// Zero padding at both ends of the X axis keeps the eight spokes evenly spaced around the
		// web.
		xAxis.setSpaceMin(0f);
		xAxis.setSpaceMax(0f);
		xAxis.setDrawLabels(true);

		if (prefs.getBoolean("darkMode", false)) {
			radarChart.setWebColor(ContextCompat.getColor(this, R.color.dark_radar_line));
			radarChart.setWebColorInner(ContextCompat.getColor(this, R.color.dark_radar_line));
			xAxis.setTextColor(ContextCompat.getColor(this, R.color.dark_title_top));

		} else {
			radarChart.setWebColor(ContextCompat.getColor(this, R.color.radar_line));
			radarChart.setWebColorInner(ContextCompat.getColor(this, R.color.radar_line));
			xAxis.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
		}

		// Y축 설정
		YAxis yAxis = radarChart.getYAxis();
		// The range is fixed at 0 to 9 with hidden labels, so a score of 9 reaches the outer ring
		// whatever values are loaded.
		yAxis.setLabelCount(10);
		yAxis.setAxisMinimum(0f);
		yAxis.setAxisMaximum(9f);
		yAxis.setDrawLabels(false);

		// 범례 설정
		radarChart.getLegend().setEnabled(false);

		// 날짜가 없으면 기본 C(Current) 타입 기록 로드, 있으면 해당 날짜의 C 타입 기록 로드
		ArrayList<Integer> source_c = new ArrayList<>();
		// An empty date asks the helper for its default current wheel; any other string is matched
		// exactly against the stored date text.
		if (date.equals("")) {
			source_c = dbHelper.getWheelC();
		} else {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cursor = db.rawQuery("select group1, group2, group3, group4, group5, group6, group7, group8 from Wheel where type == 'C' and date = ? order by date desc",
					new String[]{date});
			// 첫 번째 행만 읽는다
			while (cursor.moveToNext() && cursor.isFirst()) {
				source_c.add(cursor.getInt(0));
				source_c.add(cursor.getInt(1));
				source_c.add(cursor.getInt(2));
				source_c.add(cursor.getInt(3));
				source_c.add(cursor.getInt(4));
				source_c.add(cursor.getInt(5));
				source_c.add(cursor.getInt(6));
				source_c.add(cursor.getInt(7));
			}
			cursor.close();
			db.close();
		}
		// The goal wheel is always loaded the same way and does not depend on the selected date,
		// so only the current shape changes between dates.
		ArrayList<Integer> source_g = dbHelper.getWheelG();

		// 기록이 없으면 모든 항목을 1로 채운다
		ArrayList<RadarEntry> sourceArray_c = new ArrayList<>();
		// An empty result draws a small uniform octagon of eight 1s. A non-empty list must hold at
		// least eight values, because indices 0 to 7 are read directly.
		if (source_c.size() == 0) {
			sourceArray_c.add(new RadarEntry(1f));
			sourceArray_c.add(new RadarEntry(1f));
			sourceArray_c.add(new RadarEntry(1f));
			sourceArray_c.add(new RadarEntry(1f));
			sourceArray_c.add(new RadarEntry(1f));
			sourceArray_c.add(new RadarEntry(1f));
			sourceArray_c.add(new RadarEntry(1f));
			sourceArray_c.add(new RadarEntry(1f));
		} else {
			float group1 = source_c.get(0);
			sourceArray_c.add(new RadarEntry(group1));

			float group2 = source_c.get(1);
			sourceArray_c.add(new RadarEntry(group2));

			float group3 = source_c.get(2);
			sourceArray_c.add(new RadarEntry(group3));

			float group4 = source_c.get(3);
			sourceArray_c.add(new RadarEntry(group4));

			float group5 = source_c.get(4);
			sourceArray_c.add(new RadarEntry(group5));

			float group6 = source_c.get(5);
			sourceArray_c.add(new RadarEntry(group6));

			float group7 = source_c.get(6);
			sourceArray_c.add(new RadarEntry(group7));

			float group8 = source_c.get(7);
			sourceArray_c.add(new RadarEntry(group8));
		}

		ArrayList<RadarEntry> sourceArray_g = new ArrayList<>();
		// Same fallback for the goal wheel: eight 1s when getWheelG returns nothing.
		if (source_g.size() == 0) {
			sourceArray_g.add(new RadarEntry(1f));
			sourceArray_g.add(new RadarEntry(1f));
			sourceArray_g.add(new RadarEntry(1f));
			sourceArray_g.add(new RadarEntry(1f));
			sourceArray_g.add(new RadarEntry(1f));
			sourceArray_g.add(new RadarEntry(1f));
			sourceArray_g.add(new RadarEntry(1f));
			sourceArray_g.add(new RadarEntry(1f));
		} else {
			float group1 = source_g.get(0);
			sourceArray_g.add(new RadarEntry(group1));

			float group2 = source_g.get(1);
			sourceArray_g.add(new RadarEntry(group2));

			float group3 = source_g.get(2);
			sourceArray_g.add(new RadarEntry(group3));

			float group4 = source_g.get(3);
			sourceArray_g.add(new RadarEntry(group4));

			float group5 = source_g.get(4);
			sourceArray_g.add(new RadarEntry(group5));

			float group6 = source_g.get(5);
			sourceArray_g.add(new RadarEntry(group6));

			float group7 = source_g.get(6);
			sourceArray_g.add(new RadarEntry(group7));

			float group8 = source_g.get(7);
			sourceArray_g.add(new RadarEntry(group8));
		}

		// 데이터셋 생성
		RadarDataSet set1 = new RadarDataSet(sourceArray_c, "set1");
		RadarDataSet set2 = new RadarDataSet(sourceArray_g, "set2");

		set1.setColor(ContextCompat.getColor(this, R.color.radar_2));
		set1.setFillColor(ContextCompat.getColor(this, R.color.radar_2));
		set1.setDrawFilled(true);
		set1.setLineWidth(2f);
		set1.setDrawHighlightCircleEnabled(true);
		set1.setDrawHighlightIndicators(false);

		set2.setColor(ContextCompat.getColor(this, R.color.radar_1));
		set2.setFillColor(ContextCompat.getColor(this, R.color.radar_1));
		set2.setDrawFilled(true);
		set2.setLineWidth(2f);
		set2.setDrawHighlightCircleEnabled(true);
		set2.setDrawHighlightIndicators(false);

		// 데이터 설정
		IRadarDataSet[] dataSets = {set1, set2};
		RadarData data = new RadarData(dataSets);

		// Point values are hidden, so the text size set on the next line has no visible effect
		// while drawing stays off.
		data.setDrawValues(false);
		data.setValueTextSize(8f);

		// 레이더 차트에 데이터 적용
		radarChart.setData(data);

		// 차트 애니메이션 부여
		radarChart.animateXY(5000, 5000, Easing.EaseInOutQuart);
	}


	/**
	 * Activity 생성 시 호출되는 initializer
	 *
	 * 레이더 차트, RecyclerView 등 필요한 View를 초기화하고
	 * 테마 설정 및 클릭 리스너를 등록한다.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wheel_history);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The helper is created before loadHistory and loadRadarChart, because both read from it.
		dbHelper = new RecordDbHelper(getBaseContext());

		// Intent에서 데이터 받기
		Intent intent = getIntent();
		skinIdx = intent.getIntExtra("skinIdx", 0);

		// 화면의 View 찾기
		wheelBgBox = findViewById(R.id.wheel_bg_box);
		titleText = findViewById(R.id.wheel_title_name);
		closeButton = findViewById(R.id.wheel_close_btn);

		// The close button gets a WheelCloseListener built with this activity.
		closeButton.setOnClickListener(new WheelCloseListener(this));

		graphBox = findViewById(R.id.graph_box);
		wishText = findViewById(R.id.chart_text_wish);
		currentText = findViewById(R.id.chart_text_curr);
		selectedDateText = findViewById(R.id.sel_text);

		historyRecycler = findViewById(R.id.history_recyclerview);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		historyRecycler.setLayoutManager(linearLayoutManager);
		// Adds 20 units of spacing between history rows through SpacingItemDecoration.
		historyRecycler.addItemDecoration(new SpacingItemDecoration(20));
		// This must run before the adapter is constructed, because the adapter receives the
		// historyItems reference that exists at that moment.
		loadHistory();
		// Passes the activity twice; it is both a Context and the HistoryClickListener this class
		// implements.
		historyAdapter = new WheelHistoryAdapter(historyItems, this, this);

		historyRecycler.setAdapter(historyAdapter);

		// 첫 화면에 보여줄 레이더 차트
		radarChart = findViewById(R.id.chart);

		// The first render uses the empty date, so the helper's default current wheel is shown
		// until a date is chosen.
		loadRadarChart("");

		// 다크모드 또는 스킨별 테마 설정
		if (prefs.getBoolean("darkMode", false)) {
			closeButton.setColorFilter(ContextCompat.getColor(this, R.color.dark_title_top));
			wheelBgBox.setBackgroundColor(ContextCompat.getColor(this, R.color.dark_bg));
			titleText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
			// The card background drawable is resolved by name at runtime. A missing name gives
			// identifier 0, which the resource lookup cannot resolve.
			graphBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", getPackageName()));
			wishText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
			currentText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
			selectedDateText.setTextColor(ContextCompat.getColor(this, R.color.dark_textDark));
		} else {
			closeButton.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));
			wheelBgBox.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
			titleText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
			graphBox.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIdx, "drawable", getPackageName()));
			wishText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
			currentText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
			selectedDateText.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
		}
		// The status bar uses the same background colour as wheelBgBox, so the window edge blends
		// with the screen.
		if (prefs.getBoolean("darkMode", false)) {
			this.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.dark_bg));
		} else {
			this.getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
		}

		// Every visible caption is localized through the stored "lang" preference instead of the
		// system locale, matching the chart axis labels.
		titleText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_history, prefs.getString("lang", "")));
		wishText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_goal, prefs.getString("lang", "")));
		currentText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_now, prefs.getString("lang", "")));
		selectedDateText.setText(LocaleUtils.getLocalizedString(this, R.string.wheel_seldate, prefs.getString("lang", "")));
	}

}
