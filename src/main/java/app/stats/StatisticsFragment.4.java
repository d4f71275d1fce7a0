package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import app.diary.picker.GoalAdapter;
import callbacks.ChartListener;
import compat.ThemeColors;
import core.AppState;
import app.db.Block;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.filter.dialog.HoursAxisFormatter;
import kr.co.brivitia.bokgi.R;
import listeners.AdTestClickListener;
import app.listeners.MenuClickListener;
import app.listeners.NavClickListener;
import time.CalendarDate;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.SpacingItemDecoration;
import app.ui.SwipeTouchListener;
import app.support.AppUtils;

import java.util.ArrayList;

// Statistics screen: binds the views, sets the labels and the chart, wires the buttons,
// and offers helpers for block lookup and duration parsing.
public class StatisticsFragment extends Fragment implements ChartListener {

    public StatisticsFragment instance;
    public RecordDbHelper diaryDb;
    public SharedPreferences prefs;
    public View rootView;
    public Context context;
    public Activity activity;
    public CalendarDate currentDate;
    public int dayStart;
    public int weekStart;
    public int monthStart;
    /**
     * This is passed to GoalAdapter when the view is created, so it must be set before then for
     * the adapter to use it.
     */
    public int skinIndex = 0;

    public Button goalButton;
    public TextView dayLabel2, habitMsgView, rateMsgView, trafficMsgView, associatedMsgView, moodMsgView, dayMsgView, sleepMsgView;
    public TextView dayLabel17;
    public ImageView day6Icon, day5Icon, day4Icon, day3Icon, day2Icon, day1Icon, day0Icon;
    public TextView day6Label, day5Label, day4Label, day3Label, day2Label, day1Label, day0Label;
    public TextView dayText22;
    public LinearLayout achieveBarFive, achieveBarFour, achieveBarThree, achieveBarTwo, achieveBarOne;
    public ImageView achieveImageOne, achieveImageTwo, achieveImageThree, achieveImageFour, achieveImageFive;
    public TextView achieveTextOne, achieveTextTwo, achieveTextThree, achieveTextFour, achieveTextFive;
    public GoalAdapter chartHolder;
    public LinearLayout activityBox;
    public TextView goalText;
    public TextView activityBlockText;
    public TextView icon_seq_1, icon_seq_2, icon_seq_3, icon_seq_4, icon_seq_5;
    public ImageView dayIcon1, dayIcon2, dayIcon3, dayIcon4, dayIcon5;
    public TextView icon_text_1, icon_text_2, icon_text_3, icon_text_4, icon_text_5;
    public TextView icon_cnt_1, icon_cnt_2, icon_cnt_3, icon_cnt_4, icon_cnt_5;
    public ImageView dayIcon7, dayIcon10, dayIcon13, dayIcon16, dayIcon19;
    public TextView dayLabel27, dayLabel28, dayLabel29, dayLabel30, dayLabel31;
    public TextView dayText17, dayText20, dayText23;
    public LinearLayout rowIcons2, rowLayout2, rowLayout4, dayBarMain, rowLayout8, dayBarTop;
    public TextView dayText25, dayText26, dayText27, dayText28, dayText29;
    public ImageView dayIcon26, dayIcon27, dayIcon28, dayIcon29, dayIcon30;
    public TextView dayText30, dayText31, dayText33, dayText34, dayText35;
    public TextView dayText36, dayText37, dayText38, dayText39, avgWakeText;
    public ImageButton trafficGreenButton, trafficYellowButton, trafficRedButton;
    public ImageButton achieveActButtonFive, achieveActButtonFour, achieveActButtonThree, achieveActButtonTwo, achieveActButtonOne;
    public TextView achieveActSeqOne, achieveActSeqTwo, achieveActSeqThree, achieveActSeqFour, achieveActSeqFive;
    public ImageView achieveActImageOne, achieveActImageTwo, achieveActImageThree, achieveActImageFour, achieveActImageFive;
    public TextView achieveActTextOne, achieveActTextTwo, achieveActTextThree, achieveActTextFour, achieveActTextFive;
    public TextView achieveActCountOne, achieveActCountTwo, achieveActCountThree, achieveActCountFour, achieveActCountFive;
    public LinearLayout detailRow1, detailRow2, detailRow3, detailRow4, detailRow5;
    public ImageView detailIcon1, detailIcon2, detailIcon3, detailIcon4, detailIcon5;
    public LinearLayout daysBarOne, daysBarTwo, daysBarThree, daysBarFour, daysBarFive, daysBarSix, daysBarSeven;
    public ImageView daysFaceFive, daysFaceFour, daysFaceThree, daysFaceTwo, daysFaceOne;
    public TextView sleepTime1, sleepTime2, sleepTime3;
    public CombinedChart chart;

    public ArrayList<IconItem> iconItems = new ArrayList<>();
    public ArrayList<Block> achieveItems = new ArrayList<>();
    /**
     * 0 is the starting block id. If no block has this id, findBlockIndex falls back to the first
     * position.
     */
    public int currentBlockId = 0;
    /**
     * This list is final so that the adapter given it in onCreateView keeps the same instance for
     * the fragment's lifetime.
     */
    public final ArrayList<Object> adapterItems = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle paramBundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Attaching it here as well would add it to the container twice.
        rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        // Swiping left moves forward one period and swiping right moves back one. currentDate is
        // reassigned from the call's result before refreshView, so it must be non-null before the
        // first swipe.
        rootView.setOnTouchListener(new SwipeTouchListener(getContext()) {
            @Override
            public void onSwipeLeft() {
                currentDate = currentDate.nextPeriod(1);
                refreshView();
            }

            @Override
            public void onSwipeRight() {
                currentDate = currentDate.previousPeriod(1);
                refreshView();
            }
        });
        goalButton = rootView.findViewById(R.id.statistics_title);
        // prefs, context, activity and diaryDb are public fields that this method reads but never
        // assigns. They must all be set before the fragment's view is created, or this line and
        // the later lookups throw NullPointerException. The string resource is picked by fontIdx
        // and must hold plain numeric text, or parseFloat throws.
        float fontSize = Float.parseFloat(getString(AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1))));
        // The size is applied in dip, so the same fontIdx gives the same physical size on any
        // screen density.
        goalButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        goalButton.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));
        dayLabel2 = rootView.findViewById(R.id.static_days_msg);
        habitMsgView = rootView.findViewById(R.id.static_habit_msg);
        rateMsgView = rootView.findViewById(R.id.static_rate_msg);
        trafficMsgView = rootView.findViewById(R.id.static_traffic_msg);
        associatedMsgView = rootView.findViewById(R.id.static_associated_msg);
        moodMsgView = rootView.findViewById(R.id.static_mood_msg);
        dayMsgView = rootView.findViewById(R.id.static_day_msg);
        sleepMsgView = rootView.findViewById(R.id.static_sleep_msg);

        activityBlockText = rootView.findViewById(R.id.activity_block);

        icon_seq_1 = rootView.findViewById(R.id.icon_seq_1);
        icon_seq_2 = rootView.findViewById(R.id.icon_seq_2);
        icon_seq_3 = rootView.findViewById(R.id.icon_seq_3);
        icon_seq_4 = rootView.findViewById(R.id.icon_seq_4);
        icon_seq_5 = rootView.findViewById(R.id.icon_seq_5);
        icon_text_1 = rootView.findViewById(R.id.icon_text_1);
        icon_text_2 = rootView.findViewById(R.id.icon_text_2);
        icon_text_3 = rootView.findViewById(R.id.icon_text_3);
        icon_text_4 = rootView.findViewById(R.id.icon_text_4);
        icon_text_5 = rootView.findViewById(R.id.icon_text_5);
        icon_cnt_1 = rootView.findViewById(R.id.icon_cnt_1);
        icon_cnt_2 = rootView.findViewById(R.id.icon_cnt_2);
        icon_cnt_3 = rootView.findViewById(R.id.icon_cnt_3);
        icon_cnt_4 = rootView.findViewById(R.id.icon_cnt_4);
        icon_cnt_5 = rootView.findViewById(R.id.icon_cnt_5);
        achieveActSeqOne = rootView.findViewById(R.id.achieve_act_seq_1);
        achieveActSeqTwo = rootView.findViewById(R.id.achieve_act_seq_2);
        achieveActSeqThree = rootView.findViewById(R.id.achieve_act_seq_3);
        achieveActSeqFour = rootView.findViewById(R.id.achieve_act_seq_4);
        achieveActSeqFive = rootView.findViewById(R.id.achieve_act_seq_5);
        achieveActTextOne = rootView.findViewById(R.id.achieve_act_text_1);
        achieveActTextTwo = rootView.findViewById(R.id.achieve_act_text_2);
        achieveActTextThree = rootView.findViewById(R.id.achieve_act_text_3);
        achieveActTextFour = rootView.findViewById(R.id.achieve_act_text_4);
        achieveActTextFive = rootView.findViewById(R.id.achieve_act_text_5);
        achieveActCountOne = rootView.findViewById(R.id.achieve_act_cnt_1);
        achieveActCountTwo = rootView.findViewById(R.id.achieve_act_cnt_2);
        achieveActCountThree = rootView.findViewById(R.id.achieve_act_cnt_3);
        achieveActCountFour = rootView.findViewById(R.id.achieve_act_cnt_4);
        achieveActCountFive = rootView.findViewById(R.id.achieve_act_cnt_5);
        sleepTime1 = rootView.findViewById(R.id.sleep_time1);
        sleepTime2 = rootView.findViewById(R.id.sleep_time2);
        sleepTime3 = rootView.findViewById(R.id.sleep_time3);
        daysBarOne = rootView.findViewById(R.id.days_bar_1);
        daysBarTwo = rootView.findViewById(R.id.days_bar_2);
        daysBarThree = rootView.findViewById(R.id.days_bar_3);
        daysBarFour = rootView.findViewById(R.id.days_bar_4);
        daysBarFive = rootView.findViewById(R.id.days_bar_5);
        daysBarSix = rootView.findViewById(R.id.days_bar_6);
        daysBarSeven = rootView.findViewById(R.id.days_bar_7);
        // The mood rows are bound in reverse: detailRow1 holds moodbar_5 and detailRow5 holds
        // moodbar_1. Code that walks these fields by number must follow this mapping.
        detailRow1 = rootView.findViewById(R.id.moodbar_5);
        detailRow2 = rootView.findViewById(R.id.moodbar_4);
        detailRow3 = rootView.findViewById(R.id.moodbar_3);
        detailRow4 = rootView.findViewById(R.id.moodbar_2);
        detailRow5 = rootView.findViewById(R.id.moodbar_1);

        // The title always shows AppState's today, not currentDate, so swiping between periods
        // does not change it. A "lang" value of "ko" selects the Korean pattern and any other
        // value selects the default.
        if (prefs.getString("lang", "").equals("ko")) {
            ((TextView) rootView.findViewById(R.id.statistics_title)).setText(DateFormats.titleFormatKo.format(AppState.getInstance().today));
        } else {
            ((TextView) rootView.findViewById(R.id.statistics_title)).setText(DateFormats.titleFormat.format(AppState.getInstance().today));
        }
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_basic, ((TextView) rootView.findViewById(R.id.static_basic_title)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_days, ((TextView) rootView.findViewById(R.id.static_days_title)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_days_msg, dayLabel2);

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_success, ((TextView) rootView.findViewById(R.id.static_success_title)));

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_habit, ((TextView) rootView.findViewById(R.id.static_habit_title)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_habit_msg, habitMsgView);

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_advanced, ((TextView) rootView.findViewById(R.id.static_advanced)));

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_rate, ((TextView) rootView.findViewById(R.id.static_rate)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_rate_msg, rateMsgView);

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_traffic, ((TextView) rootView.findViewById(R.id.static_traffic)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_traffic_msg, trafficMsgView);

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_associated, ((TextView) rootView.findViewById(R.id.static_associated)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_associated_msg, associatedMsgView);

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_mood, ((TextView) rootView.findViewById(R.id.static_mood)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_mood_msg, moodMsgView);

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_day, ((TextView) rootView.findViewById(R.id.static_day)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_day_msg, dayMsgView);

        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_sleep, ((TextView) rootView.findViewById(R.id.static_sleep)));
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.static_sleep_msg, sleepMsgView);


        goalButton.setOnClickListener(new ActionClickListener(this, 1));


        dayLabel17 = (TextView) rootView.findViewById(R.id.week_done);
        // The week images are bound in reverse as well: day6Icon is week_img_1 and day0Icon is
        // week_img_7, so the number in the field name counts down as the position moves right. The
        // labels below follow the same order.
        day6Icon = (ImageView) rootView.findViewById(R.id.week_img_1);
        day5Icon = (ImageView) rootView.findViewById(R.id.week_img_2);
        day4Icon = (ImageView) rootView.findViewById(R.id.week_img_3);
        day3Icon = (ImageView) rootView.findViewById(R.id.week_img_4);
        day2Icon = (ImageView) rootView.findViewById(R.id.week_img_5);
        day1Icon = (ImageView) rootView.findViewById(R.id.week_img_6);
        day0Icon = (ImageView) rootView.findViewById(R.id.week_img_7);
        day6Label = (TextView) rootView.findViewById(R.id.week_text_1);
        day5Label = (TextView) rootView.findViewById(R.id.week_text_2);
        day4Label = (TextView) rootView.findViewById(R.id.week_text_3);
        day3Label = (TextView) rootView.findViewById(R.id.week_text_4);
        day2Label = (TextView) rootView.findViewById(R.id.week_text_5);
        day1Label = (TextView) rootView.findViewById(R.id.week_text_6);
        day0Label = (TextView) rootView.findViewById(R.id.week_text_7);
        dayText22 = (TextView) rootView.findViewById(R.id.week_total);
        achieveBarFive = (LinearLayout) rootView.findViewById(R.id.achieve_bar5);
        achieveBarFour = (LinearLayout) rootView.findViewById(R.id.achieve_bar4);
        achieveBarThree = (LinearLayout) rootView.findViewById(R.id.achieve_bar3);
        achieveBarTwo = (LinearLayout) rootView.findViewById(R.id.achieve_bar2);
        achieveBarOne = (LinearLayout) rootView.findViewById(R.id.achieve_bar1);
        achieveImageOne = (ImageView) rootView.findViewById(R.id.achieve_img1);
        achieveImageTwo = (ImageView) rootView.findViewById(R.id.achieve_img2);
        achieveImageThree = (ImageView) rootView.findViewById(R.id.achieve_img3);
        achieveImageFour = (ImageView) rootView.findViewById(R.id.achieve_img4);
        achieveImageFive = (ImageView) rootView.findViewById(R.id.achieve_img5);
        achieveTextOne = (TextView) rootView.findViewById(R.id.achieve_text1);
        achieveTextTwo = (TextView) rootView.findViewById(R.id.achieve_text2);
        achieveTextThree = (TextView) rootView.findViewById(R.id.achieve_text3);
        achieveTextFour = (TextView) rootView.findViewById(R.id.achieve_text4);
        achieveTextFive = (TextView) rootView.findViewById(R.id.achieve_text5);
        goalText = rootView.findViewById(R.id.static_goal_title);
        activityBox = rootView.findViewById(R.id.goal_box);
        RecyclerView recyclerView = rootView.findViewById(R.id.goal_recyclerview);
        // 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal rather than
        // reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(5));
        // This runs before chartHolder is assigned below. On the first creation chartHolder is
        // still null here, and on later creations it still refers to the adapter built for the
        // previous view.
        refreshWeekView();
        // The adapter gets the final field list, not a copy made here. Items must be changed in
        // that same list for the adapter to see them.
        ArrayList<Object> adapterItems = this.adapterItems;
        int skinIndex = this.skinIndex;
        android.content.Context context2 = getContext();
        GoalAdapter chartAdapter = new GoalAdapter(adapterItems, skinIndex, context2, 0);
        chartHolder = chartAdapter;
        recyclerView.setAdapter(chartAdapter);

        // container is passed on unchanged. It is null when the fragment has no parent view group.
        rootView.findViewById(R.id.static_goal_btn).setOnClickListener(new MultiActionClickListener(this, container, 1));

        ((ImageButton) rootView.findViewById(R.id.activity_left_arrow)).setOnClickListener(new ScreenClickListener(this, 1));
        ((ImageButton) rootView.findViewById(R.id.activity_right_arrow)).setOnClickListener(new StepClickListener(this, 2));

        activityBlockText.setOnClickListener(new MultiClickListener(this, 3));


        dayIcon1 = (ImageView) rootView.findViewById(R.id.icon_img_1);
        dayIcon2 = (ImageView) rootView.findViewById(R.id.icon_img_2);
        dayIcon3 = (ImageView) rootView.findViewById(R.id.icon_img_3);
        dayIcon4 = (ImageView) rootView.findViewById(R.id.icon_img_4);
        dayIcon5 = (ImageView) rootView.findViewById(R.id.icon_img_5);
        dayIcon7 = (ImageView) rootView.findViewById(R.id.icon_arrow_1);
        dayIcon10 = (ImageView) rootView.findViewById(R.id.icon_arrow_2);
        dayIcon13 = (ImageView) rootView.findViewById(R.id.icon_arrow_3);
        dayIcon16 = (ImageView) rootView.findViewById(R.id.icon_arrow_4);
        dayIcon19 = (ImageView) rootView.findViewById(R.id.icon_arrow_5);
        dayLabel27 = (TextView) rootView.findViewById(R.id.icon_updown_1);
        dayLabel28 = (TextView) rootView.findViewById(R.id.icon_updown_2);
        dayLabel29 = (TextView) rootView.findViewById(R.id.icon_updown_3);
        dayLabel30 = (TextView) rootView.findViewById(R.id.icon_updown_4);
        dayLabel31 = (TextView) rootView.findViewById(R.id.icon_updown_5);


        dayText17 = rootView.findViewById(R.id.traffic_green);
        dayText20 = rootView.findViewById(R.id.traffic_yellow);
        dayText23 = rootView.findViewById(R.id.traffic_red);
        // Each traffic colour has a box and a colour layout, taken in green, yellow and red order.
        // The field names do not show which colour each layout belongs to, so check the ids when
        // changing them.
        rowIcons2 = (LinearLayout) rootView.findViewById(R.id.traffic_green_box);
        rowLayout2 = (LinearLayout) rootView.findViewById(R.id.traffic_green_color);
        rowLayout4 = (LinearLayout) rootView.findViewById(R.id.traffic_yellow_box);
        dayBarMain = (LinearLayout) rootView.findViewById(R.id.traffic_yellow_color);
        rowLayout8 = (LinearLayout) rootView.findViewById(R.id.traffic_red_box);
        dayBarTop = (LinearLayout) rootView.findViewById(R.id.traffic_red_color);


        ImageButton trafficLeftArrow = (ImageButton) rootView.findViewById(R.id.traffic_left_arrow);
        Object colorLock = ThemeColors.lock;
        trafficLeftArrow.setColorFilter(ThemeColors.ColorResolver.getColor(context, R.color.white));
        trafficLeftArrow.setOnClickListener(new SwitchClickListener(this, 2));
        ImageButton trafficRightArrow = (ImageButton) rootView.findViewById(R.id.traffic_right_arrow);
        trafficRightArrow.setColorFilter(ThemeColors.ColorResolver.getColor(context, R.color.white));
        trafficRightArrow.setOnClickListener(new PageClickListener(this, 2));

        dayText25 = (TextView) rootView.findViewById(R.id.traffic_act_seq_1);
        dayText26 = (TextView) rootView.findViewById(R.id.traffic_act_seq_2);
        dayText27 = (TextView) rootView.findViewById(R.id.traffic_act_seq_3);
        dayText28 = (TextView) rootView.findViewById(R.id.traffic_act_seq_4);
        dayText29 = (TextView) rootView.findViewById(R.id.traffic_act_seq_5);
        dayIcon26 = (ImageView) rootView.findViewById(R.id.traffic_act_img_1);
        dayIcon27 = (ImageView) rootView.findViewById(R.id.traffic_act_img_2);
        dayIcon28 = (ImageView) rootView.findViewById(R.id.traffic_act_img_3);
        dayIcon29 = (ImageView) rootView.findViewById(R.id.traffic_act_img_4);
        dayIcon30 = (ImageView) rootView.findViewById(R.id.traffic_act_img_5);
        dayText30 = (TextView) rootView.findViewById(R.id.traffic_act_text_1);
        dayText31 = (TextView) rootView.findViewById(R.id.traffic_act_text_2);
        dayText33 = (TextView) rootView.findViewById(R.id.traffic_act_text_3);
        dayText34 = (TextView) rootView.findViewById(R.id.traffic_act_text_4);
        dayText35 = (TextView) rootView.findViewById(R.id.traffic_act_text_5);
        dayText36 = (TextView) rootView.findViewById(R.id.traffic_act_cnt_1);
        dayText37 = (TextView) rootView.findViewById(R.id.traffic_act_cnt_2);
        dayText38 = (TextView) rootView.findViewById(R.id.traffic_act_cnt_3);
        dayText39 = (TextView) rootView.findViewById(R.id.traffic_act_cnt_4);
        // Despite its name, avgWakeText holds the fifth traffic count cell and follows dayText36
        // to dayText39.
        avgWakeText = (TextView) rootView.findViewById(R.id.traffic_act_cnt_5);
        trafficGreenButton = (ImageButton) rootView.findViewById(R.id.traffic_green_btn);
        // Codes 1, 2 and 3 stand for the green, yellow and red buttons. The same code must be
        // passed for the same colour wherever a face listener is created.
        trafficGreenButton.setOnClickListener(createFaceClickListener(1));

        trafficYellowButton = (ImageButton) rootView.findViewById(R.id.traffic_yellow_btn);
        trafficYellowButton.setOnClickListener(createFaceClickListener(2));

        trafficRedButton = (ImageButton) rootView.findViewById(R.id.traffic_red_btn);
        trafficRedButton.setOnClickListener(createFaceClickListener(3));

        ((ImageButton) rootView.findViewById(R.id.achieve_act_left_arrow)).setOnClickListener(new NavClickListener(this, 4));

        ((ImageButton) rootView.findViewById(R.id.achieve_act_right_arrow)).setOnClickListener(new MenuClickListener(this, 3));

        achieveActButtonFive = (ImageButton) rootView.findViewById(R.id.achieve_act_btn_5);
        // Each button passes its own number, from 5 down to 1, so the listener can tell which of
        // the five rows was tapped.
        achieveActButtonFive.setOnClickListener(new PurchaseCheckClickListener(this, 5));

        achieveActButtonFour = (ImageButton) rootView.findViewById(R.id.achieve_act_btn_4);
        achieveActButtonFour.setOnClickListener(new PurchaseCheckClickListener(this, 4));

        achieveActButtonThree = (ImageButton) rootView.findViewById(R.id.achieve_act_btn_3);
        achieveActButtonThree.setOnClickListener(new PurchaseCheckClickListener(this, 3));

        achieveActButtonTwo = (ImageButton) rootView.findViewById(R.id.achieve_act_btn_2);
        achieveActButtonTwo.setOnClickListener(new PurchaseCheckClickListener(this, 2));

        achieveActButtonOne = (ImageButton) rootView.findViewById(R.id.achieve_act_btn_1);
        achieveActButtonOne.setOnClickListener(new PurchaseCheckClickListener(this, 1));

        achieveActImageOne = rootView.findViewById(R.id.achieve_act_img_1);
        achieveActImageTwo = rootView.findViewById(R.id.achieve_act_img_2);
        achieveActImageThree = rootView.findViewById(R.id.achieve_act_img_3);
        achieveActImageFour = rootView.findViewById(R.id.achieve_act_img_4);
        achieveActImageFive = rootView.findViewById(R.id.achieve_act_img_5);

        // The face icons reverse the same way as the mood rows, so detailIcon1 pairs with
        // detailRow1 on moodbar_5.
        detailIcon1 = rootView.findViewById(R.id.mood_face_5);
        detailIcon2 = rootView.findViewById(R.id.mood_face_4);
        detailIcon3 = rootView.findViewById(R.id.mood_face_3);
        detailIcon4 = rootView.findViewById(R.id.mood_face_2);
        detailIcon5 = rootView.findViewById(R.id.mood_face_1);

        // The day faces go from five down to one in the same way as the mood faces, but here the
        // field names match their ids.
        daysFaceFive = rootView.findViewById(R.id.days_face_5);
        daysFaceFour = rootView.findViewById(R.id.days_face_4);
        daysFaceThree = rootView.findViewById(R.id.days_face_3);
        daysFaceTwo = rootView.findViewById(R.id.days_face_2);
        daysFaceOne = rootView.findViewById(R.id.days_face_1);
        TextView week1Text = rootView.findViewById(R.id.days_text_1);
        TextView week2Text = rootView.findViewById(R.id.days_text_2);
        TextView week3Text = rootView.findViewById(R.id.days_text_3);
        TextView week4Text = rootView.findViewById(R.id.days_text_4);
        TextView week5Text = rootView.findViewById(R.id.days_text_5);
        TextView week6Text = rootView.findViewById(R.id.days_text_6);
        TextView week7Text = rootView.findViewById(R.id.days_text_7);

        // Day names are set in order from day_1 to day_7 on days_text_1 to days_text_7.
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.day_1, week1Text);
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.day_2, week2Text);
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.day_3, week3Text);
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.day_4, week4Text);
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.day_5, week5Text);
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.day_6, week6Text);
        androidx.fragment.app.a_2.m(prefs, "lang", "", activity, R.string.day_7, week7Text);

        chart = rootView.findViewById(R.id.chart);
        chart.getDescription().a = false;
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        CombinedChart chart = this.chart;
        // Bars are drawn first and bubbles second, so bubbles appear on top of any bar they
        // overlap.
        CombinedChart.DrawOrder[] drawOrder = new CombinedChart.DrawOrder[2];
        drawOrder[0] = CombinedChart.DrawOrder.BAR;
        drawOrder[1] = CombinedChart.DrawOrder.BUBBLE;
        chart.setDrawOrder(drawOrder);


        // The legend colour is read once here. A change to the dark mode preference takes effect
        // only when the view is created again.
        if (prefs.getBoolean("darkMode", false)) {
            chart.getLegend().e = ThemeColors.ColorResolver.getColor(context, R.color.dark_textDark);
        } else
            chart.getLegend().e = ThemeColors.ColorResolver.getColor(context, R.color.textDark);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.a = false;

        XAxis xAxis = chart.getXAxis();
        xAxis.G = 2;
        xAxis.a(10f);
        xAxis.j(10);
        // The grid and label colours of the x axis follow the same dark mode flag as the legend
        // and are also fixed until the view is rebuilt.
        if (prefs.getBoolean("darkMode", false)) {
            xAxis.g = ThemeColors.ColorResolver.getColor(context, R.color.dark_bg_sub);
            xAxis.e = ThemeColors.ColorResolver.getColor(context, R.color.dark_textLight);
        } else {
            xAxis.g = ThemeColors.ColorResolver.getColor(context, R.color.white);
            xAxis.e = ThemeColors.ColorResolver.getColor(context, R.color.graph_label);
        }
        xAxis.i(-1f);
        xAxis.h(32f);
        xAxis.F = -25f;


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.a(10f);
        leftAxis.j(8);
        leftAxis.J = 1;
        leftAxis.H = 2.0f;
        leftAxis.i(0f);
        // The left axis is themed separately from the x axis: dark mode uses dark_bg here against
        // dark_bg_sub for the x axis.
        if (prefs.getBoolean("darkMode", false)) {
            leftAxis.g = ThemeColors.ColorResolver.getColor(context, R.color.dark_bg);
            leftAxis.e = ThemeColors.ColorResolver.getColor(context, R.color.dark_textLight);
        } else {
            leftAxis.g = ThemeColors.ColorResolver.getColor(context, R.color.grid);
            leftAxis.e = ThemeColors.ColorResolver.getColor(context, R.color.graph_label);
        }
        leftAxis.f = new HoursAxisFormatter();

        // Both lists are replaced, not merged, every time the view is created. They are loaded
        // before refreshView so that the lookup helpers in this class see this view's data.
        iconItems = diaryDb.getAllIcons();
        achieveItems = diaryDb.getBlocksOfType1();
        refreshView();
        // Advanced sections stay open for purchasers and during the first 7 days after install
        CalendarDate fiveDay = CalendarDate.parse(prefs.getString("installDate", ""));
        fiveDay = fiveDay.plusDays(7);
        Log.d("", "#after7days======>" + fiveDay);
        // Sections stay hidden if any one of the listed purchase flags is true. isBefore is
        // strict, so on the seventh day after the install date itself the sections become visible
        // again. Adding a new purchase flag means adding it to this condition as well.
        if (prefs.getBoolean("purLifetime", false) || prefs.getBoolean("purYear", false) || prefs.getBoolean("purMonth", false) || prefs.getBoolean("purHalf", false) || prefs.getBoolean("pur3Month", false) || prefs.getBoolean("purSaleYear", false) || AppState.getInstance().today.isBefore(fiveDay) || prefs.getBoolean("purTest", false)) {
            ((LinearLayout) rootView.findViewById(R.id.act_traffic_hide)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.traffic_act_hide)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.achieve_act_hide)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.achieve_mood_hide)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.days_achieve_hide)).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.sleep_graph_hide)).setVisibility(View.GONE);

        } else {
            ((LinearLayout) rootView.findViewById(R.id.act_traffic_hide)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.traffic_act_hide)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.achieve_act_hide)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.achieve_mood_hide)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.days_achieve_hide)).setVisibility(View.VISIBLE);
            ((LinearLayout) rootView.findViewById(R.id.sleep_graph_hide)).setVisibility(View.VISIBLE);
        }
        // This runs after the visibility of the advanced sections has been set.
        bindViews(rootView);


        ((TextView) rootView.findViewById(R.id.adtest_view))
                .setOnClickListener(new AdTestClickListener(this, 4));

        // The same view is stored in rootView so that other methods can reach it after this
        // returns.
        return rootView;
    }


    /**
     * The first IconItem with a matching blockId wins, so duplicates after it are ignored. When
     * nothing matches, the result is 0, which cannot be told apart from a stored value of 0.
     */
    public final int getValueByBlockId(int blockId) {
        int value = 0;
        for (IconItem item : iconItems) {
            if (item.blockId == blockId) {
                value = item.value;
                break;
            }
        }
        return value;
    }

    /**
     * The first match wins. An unknown blockId gives an empty string, not null, so callers can set
     * it on a TextView directly.
     */
    public final String getNameByBlockId(int blockId) {
        String name = "";
        for (IconItem item : iconItems) {
            if (item.blockId == blockId) {
                name = item.name;
                break;
            }
        }
        return name;
    }

    /**
     * This returns the position of currentBlockId in achieveItems. If there is no match, or the
     * list is empty, it returns 0, which is the same result as a match on the first item. Callers
     * that index achieveItems with the result must still check that the list is non-empty. Every
     * block scanned before the match is logged.
     */
    public final int findBlockIndex() {
        int index = 0;
        for (int i = 0; i < achieveItems.size(); i++) {
            Log.d("", "block id===>" + achieveItems.get(i).blockId + " / name===>" + achieveItems.get(i).name);
            if (achieveItems.get(i).blockId == currentBlockId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * As with the title, "ko" is the only language value that selects the Korean pattern.
     */
    public final String formatDateLabel(CalendarDate date) {
        return (prefs.getString("lang", "").equals("ko")
                ? DateFormats.dateLabelFormatKo
                : DateFormats.dateLabelFormat).format(date);
    }

    // Parses "HH?MM" into hours with the minutes as a fraction
    public final float parseDurationHours(String s) {
        // The input must be empty or at least five characters long. Hours are read from positions
        // 0-1 and minutes from 3-4, so the character at index 2 can be any separator. For example,
        // "07:30" gives 7 + 30/60 = 7.5 and "23:45" gives 23.75. An empty string returns 0. A
        // shorter string throws StringIndexOutOfBoundsException, non-numeric digits throw
        // NumberFormatException, and null throws NullPointerException at contentEquals.
        float hours = 0;

        if (!s.contentEquals("")) {
            String hoursStr = s.substring(0, 2);
            String minutesStr = s.substring(3, 5);
            float hoursFloat = Float.parseFloat(hoursStr);
            float minutesFloat = Float.parseFloat(minutesStr);
            // Minutes are not range-checked, so "01:90" gives 1 + 1.5 = 2.5 hours. Callers must
            // supply well-formed times if the result is to mean a clock duration.
            hours = hoursFloat + (minutesFloat / 60);
        }

        return hours;
    }
}
