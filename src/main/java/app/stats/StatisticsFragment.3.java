package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import app.contract.ResultCallback;
import app.date.CalendarDate;
import app.db.DiaryEntry;
import app.db.RecordDbHelper;
import app.listener.ChartListener;
import app.state.AppState;
import app.ui.DateFormats;
import app.ui.LocaleUtils;
import app.util.DisplayUtils;

import kr.co.brivitia.bokgi.R;

import java.util.ArrayList;

/**
 * Statistics screen for the selected period: average score per weekday as bar heights, the month's
 * average bed, wake and sleep-duration times, and a per-day chart combining duration bars with
 * icon bubbles.
 */
public class StatisticsFragment extends Fragment implements ChartListener{
    public Context context;
    public Activity activity;

    public StatisticsFragment host;

    public ActivityResultLauncher<Intent> datePickerLauncher;

    public SharedPreferences prefs;
    public RecordDbHelper diaryDb;
    public CalendarDate currentDate;

    public String selectedDate;
    public String endDate;
    public LinearLayout dayBarMain;
    public LinearLayout dayBarTop;
    public LinearLayout dayBarSide;
    public LinearLayout daysBarOne;
    public LinearLayout daysBarTwo;
    public LinearLayout daysBarThree;
    public LinearLayout daysBarFour;
    public LinearLayout daysBarFive;
    public LinearLayout daysBarSix;
    public LinearLayout daysBarSeven;

    public TextView monthText;
    public TextView yearText;
    public TextView periodText;
    public TextView summaryText;

    public ImageView prevButton;
    public ImageView nextButton;
    public ImageView menuButton;
    public ImageView skinImage;
    public ImageView bedIcon;
    public ImageView wakeIcon;
    public ImageView durationIcon;
    public ImageView chartIcon;

    public TextView avgBedText;
    public TextView avgWakeText;
    public TextView avgDurationText;

    public int barMaxWidth;
    public int itemWidth;

    public CombinedChart chart;

    public int barMaxHeight;

    public int skinIndex = 0;
    public long lastBackPressTime = 0L;
    public Toast exitToast;

    //전체적인 통계그래프를 정의하는 구역
    public final void updateDayBars() {
        // Weekday bars use the selectedDate..endDate range, while the time summaries and the chart
        // below use the whole month of selectedDate.
        ArrayList<DiaryEntry> diaryList = diaryDb.getDiariesBetween(selectedDate, endDate);
        // A score of 5 fills barMaxHeight. An average of 3.5 with barMaxHeight 900px gives (3.5 /
        // 5) * 900 = 630px, and averages above 5 would exceed it.
        float maxHeight = 5f;

        float mondaySum = 0, tuesdaySum = 0, wednesdaySum = 0, thursdaySum = 0, fridaySum = 0, saturdaySum = 0, sundaySum = 0;
        float mondayCount = 0, tuesdayCount = 0, wednesdayCount = 0, thursdayCount = 0, fridayCount = 0, saturdayCount = 0, sundayCount = 0;
        for (DiaryEntry record : diaryList) {
            // Only the texts "Mon" to "Sun" match, so a record whose weekday text is anything else
            // adds to no weekday.
            switch (DateFormats.weekdayFormat.format(CalendarDate.parse(record.date))) {
                case "Mon":
                    mondayCount++;
                    mondaySum += (float) record.score;
                    break;
                case "Tue":
                    tuesdayCount++;
                    tuesdaySum += (float) record.score;
                    break;
                case "Wed":
                    wednesdayCount++;
                    wednesdaySum += (float) record.score;
                    break;
                case "Thu":
                    thursdayCount++;
                    thursdaySum += (float) record.score;
                    break;
                case "Fri":
                    fridayCount++;
                    fridaySum += (float) record.score;
                    break;
                case "Sat":
                    saturdayCount++;
                    saturdaySum += (float) record.score;
                    break;
                case "Sun":
                    sundayCount++;
                    sundaySum += (float) record.score;
                    break;
            }
        }


        // daysBarOne 높이
        LinearLayout.LayoutParams paramsMon = (LinearLayout.LayoutParams) daysBarOne.getLayoutParams();
        // A weekday with no records gets height 0 rather than 0/0. The int cast truncates toward
        // zero.
        paramsMon.height = (mondayCount == 0) ? 0 : (int) ((mondaySum / mondayCount / maxHeight)*barMaxHeight);
        daysBarOne.setLayoutParams(paramsMon);

        // daysBarTwo 높이
        LinearLayout.LayoutParams paramsTue = (LinearLayout.LayoutParams) daysBarTwo.getLayoutParams();
        paramsTue.height = (tuesdayCount == 0) ? 0 : (int) ((tuesdaySum / tuesdayCount / maxHeight)*barMaxHeight);
        daysBarTwo.setLayoutParams(paramsTue);

        // daysBarThree 높이
        LinearLayout.LayoutParams paramsWed = (LinearLayout.LayoutParams) daysBarThree.getLayoutParams();
        paramsWed.height = (wednesdayCount == 0) ? 0 : (int) ((wednesdaySum / wednesdayCount / maxHeight)*barMaxHeight);
        daysBarThree.setLayoutParams(paramsWed);

        // daysBarFour 높이
        LinearLayout.LayoutParams paramsThu = (LinearLayout.LayoutParams) daysBarFour.getLayoutParams();
        paramsThu.height = (thursdayCount == 0) ? 0 : (int) ((thursdaySum / thursdayCount / maxHeight)*barMaxHeight);
        daysBarFour.setLayoutParams(paramsThu);

        // daysBarFive 높이
        LinearLayout.LayoutParams paramsFri = (LinearLayout.LayoutParams) daysBarFive.getLayoutParams();
        paramsFri.height = (fridayCount == 0) ? 0 : (int) ((fridaySum / fridayCount / maxHeight)*barMaxHeight);
        daysBarFive.setLayoutParams(paramsFri);

        // daysBarSix 높이
        LinearLayout.LayoutParams paramsSat = (LinearLayout.LayoutParams) daysBarSix.getLayoutParams();
        paramsSat.height = (saturdayCount == 0) ? 0 : (int) ((saturdaySum / saturdayCount / maxHeight)*barMaxHeight);
        daysBarSix.setLayoutParams(paramsSat);

        // daysBarSeven 높이
        LinearLayout.LayoutParams paramsSun = (LinearLayout.LayoutParams) daysBarSeven.getLayoutParams();
        paramsSun.height = (sundayCount == 0) ? 0 : (int) ((sundaySum / sundayCount / maxHeight)*barMaxHeight);
        daysBarSeven.setLayoutParams(paramsSun);
    }

    public final void updateTimeSummaries() {
        ArrayList<DiaryEntry> currentMonthData = diaryDb.getDiariesInMonth(
                DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate))
        );

        ArrayList<String> startTimes = new ArrayList<>();
        ArrayList<String> endTimes = new ArrayList<>();
        ArrayList<String> totalTimes = new ArrayList<>();

        for (DiaryEntry record: currentMonthData) {
            // Empty times are skipped so they do not count in the averages.
            if (!record.bedTime.contentEquals("")) startTimes.add(record.bedTime);
            if (!record.wakeTime.contentEquals("")) endTimes.add(record.wakeTime);
            if (!record.duration.contentEquals("")) totalTimes.add(record.duration);
        }

        // Calculate avgBedText
        if (startTimes.size() == 0) {
            avgBedText.setText("00:00");
        } else {
            double totalHours = 0;
            double totalMinutes = 0;
            for (String time : startTimes) {
                // Times must have the fixed layout "hh:mm AM": hours at 0-2, minutes at 3-5,
                // marker at 6-8. Shorter strings throw, and unlike the duration loop, nothing
                // catches a parse failure here.
                double hours = Double.valueOf(time.substring(0, 2));
                double minutes = Double.valueOf(time.substring(3, 5));
                String amPm = time.substring(6, 8);

                totalMinutes += minutes;
                // AM bed times other than 12 are moved up by 12 so times after midnight rank after
                // evening ones. 11:00 PM counts as 11 and 01:00 AM as 13, which average to 12
                // rather than 6.
                if (amPm.contentEquals("AM") && (hours != 12)) {
                    totalHours += 12;
                }
                totalHours += hours;
            }
            totalHours /= startTimes.size();
            int hours = (int) totalHours;
            totalMinutes /= startTimes.size();
            // Carries the fractional part of the average hour into minutes, so an average of 12.5
            // hours adds 30 minutes.
            totalMinutes += (totalHours - Double.valueOf(hours)) * 60.0;
            totalMinutes /= 2;
            avgBedText.setText(((totalHours < 12) ? hours + ":" + ((totalMinutes < 10) ? "0" + (int) totalMinutes : (int) totalMinutes) + "PM" : hours + ":" + ((totalMinutes < 10) ? "0" + (int) totalMinutes : (int) totalMinutes) + "AM"));
        }

        // Calculate avgWakeText
        if (endTimes.size() == 0) {
            avgWakeText.setText("00:00");
        } else {
            double totalHours = 0;
            double totalMinutes = 0;
            for (String time : endTimes) {
                double hours = Double.valueOf(time.substring(0, 2));
                double minutes = Double.valueOf(time.substring(3, 5));
                String amPm = time.substring(6, 8);

                totalMinutes += minutes;
                // Wake times use a 24-hour count: PM hours other than 12 become 13 to 23.
                if (amPm.contentEquals("PM") && (hours != 12)) {
                    totalHours += 12;
                }
                totalHours += hours;
            }
            totalHours /= endTimes.size();
            int hours = (int) totalHours;
            totalMinutes /= endTimes.size();
            totalMinutes += (totalHours - Double.valueOf(hours)) * 60.0;
            totalMinutes /= 2;
            avgWakeText.setText(((totalHours < 12) ? hours + ":" + ((totalMinutes < 10) ? "0" + (int) totalMinutes : (int) totalMinutes) + "AM" : hours + ":" + ((totalMinutes < 10) ? "0" + (int) totalMinutes : (int) totalMinutes) + "PM"));
        }

        // Calculate avgDurationText
        if (totalTimes.size() == 0) {
            avgDurationText.setText("00:00");
        } else {
            int totalHours = 0;
            int totalMinutes = 0;
            for (String time : totalTimes) {
                int hours;
                // An unparsable hour or minute counts as 0 but the entry still counts in the
                // divisor, which lowers the average.
                try {
                    hours = Integer.valueOf(time.substring(0, 2));
                } catch (NumberFormatException e) {
                    hours = 0;
                }
                int minutes;
                try {
                    minutes = Integer.valueOf(time.substring(3, 5));
                } catch (NumberFormatException e) {
                    minutes = 0;
                }
                totalHours += hours;
                totalMinutes += minutes;
            }
            // Averaged in whole minutes with integer division. "07:30" and "08:00" give (450 +
            // 480) / 2 = 465, shown as "7:45".
            totalMinutes += totalHours * 60;
            totalMinutes /= totalTimes.size();
            avgDurationText.setText((totalMinutes / 60) + ":" + ((totalMinutes % 60) < 10 ? "0" + (totalMinutes % 60) : (totalMinutes % 60)));
        }
    }

    public final void drawSleepChart() {
        ArrayList<DiaryEntry> currentMonthData = diaryDb.getDiariesInMonth(
                DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate))
        );

        CalendarDate cal = CalendarDate.parse(selectedDate);

        ArrayList<String> dateList = new ArrayList<>();
        // One date string per day of the month. Records are matched against these by exact text,
        // so record.date must be in the same form as toString().
        for (int i = 1; i <= cal.lengthOfMonth(); i++) {
            dateList.add(cal.withDayOfMonth(i).toString());
        }

        //bar chart를 관리하는 데이터를 추가하여 보여주는 구역
        CombinedData data = new CombinedData();

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        float maxDuration = 0f;
        // Bar index i is day i+1. A day with no record gets a 0 bar, and only the first matching
        // record of a day is used.
        for (int i = 0; i < dateList.size(); i++) {
            boolean flag = true;
            for (DiaryEntry record : currentMonthData) {
                if (dateList.get(i).contentEquals(record.date)) {
                    float duration = parseDurationHours(record.duration);
                    barEntries.add(new BarEntry(i, duration));
                    flag = false;
                    break;
                }
            }
            if (flag) barEntries.add(new BarEntry(i, 0));
        }

        //차트에서 사용하는 라벨"sleep_num"을 추가하고 배경을 추가함
        String sleepNumLabel = LocaleUtils.getLocalizedString(activity, R.string.graph_sleep_num, prefs.getString("lang", ""));
        BarDataSet barDataSet = new BarDataSet(barEntries, sleepNumLabel);
        barDataSet.K0(
                ((prefs.getBoolean("darkMode", false)) ?
                        Color.rgb(83, 191, 157) : Color.rgb(209, 236, 209)
                )
        );
        barDataSet.j = false;
        BarData barData = new BarData(barDataSet);
        barData.j = 0.8f;

        data.j = barData;

        data.i();

        ArrayList<BubbleEntry> bubbleEntries = new ArrayList<>();
        for (DiaryEntry record : currentMonthData) {
            float duration = parseDurationHours(record.duration);
            // Bubbles are placed relative to the longest duration of the month. This is 0 when the
            // month has no records.
            maxDuration = (duration > maxDuration) ? duration : maxDuration;
        }

        // Bubbles sit above the tallest bar, offset by their type
        for (int i=0; i<dateList.size(); i++) {
            for (DiaryEntry record : currentMonthData) {
                // A bubbleType of -1 means no bubble. Every other type needs a mipmap named
                // "sleep_buble_<type>", since the drawable is loaded from that looked-up id.
                if (dateList.get(i).contentEquals(record.date) && record.bubbleType != -1) {
                    int iconId = context.getResources().getIdentifier("sleep_buble_" + record.bubbleType, "mipmap", context.getPackageName());
                    Drawable bubble = context.getResources().getDrawable(iconId, null);
                    // The height is maxDuration plus half a unit per type step, so with a 9-hour
                    // maximum a type 2 bubble sits at 10.
                    bubbleEntries.add(new BubbleEntry(i, (float) (record.bubbleType * 0.5 + maxDuration), 5.0f, bubble));
                }
            }
        }

        String sleepLabel = LocaleUtils.getLocalizedString(activity, R.string.graph_sleep, prefs.getString("lang", ""));
        BubbleDataSet bubbleDataSet = new BubbleDataSet(bubbleEntries, sleepLabel);
        bubbleDataSet.K0(Color.rgb(106, 168, 188));
        bubbleDataSet.j = false;
        bubbleDataSet.k = true;
        BubbleData bubbleData = new BubbleData(bubbleDataSet);

        data.k = bubbleData;

        data.i();

        chart.setData(data);

        XAxis xAxis = chart.getXAxis();
        // Labels are parallel to dateList, so label i names the bar at index i.
        ArrayList<String> dateListLabel = new ArrayList<>();
        for (String str : dateList) {
            dateListLabel.add(DateFormats.monthDayFormat.format(CalendarDate.parse(str)));
        }
        xAxis.f = new IndexAxisValueFormatter(dateListLabel);

        chart.invalidate();
    }

    @Override
    public void X(Bundle savedInstanceState) {
        super.X(savedInstanceState);
        context = G();
        activity = E();

        // A second back press within two seconds closes the app
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void a() {
                // The first press, or any press more than 2000 ms after the last one, only records
                // the time and shows the exit toast. lastBackPressTime starts at 0, so the first
                // press always lands here.
                if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    exitToast = Toast.makeText(
                            E(),
                            LocaleUtils.getLocalizedString(E(), R.string.close_app, prefs.getString("lang", "")),
                            Toast.LENGTH_SHORT
                    );
                    exitToast.show();
                    return;
                }
                if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                    // The toast is cancelled before finishing so it does not stay on screen after
                    // the activity closes.
                    exitToast.cancel();
                    activity.finish();
                }
            }
        };
        n0().A.a(this, backCallback);

        prefs = PreferenceManager.getDefaultSharedPreferences(G());
        diaryDb = new RecordDbHelper(G());
        // The displayed month comes from the shared app state rather than from this fragment.
        currentDate = AppState.getInstance().currentDate;

        int dbRet = diaryDb.getCalSkin(DateFormats.yearMonthFormat.format(currentDate));
        // A skin stored for this month wins. A result of -1 means none is stored, so the "skinIdx"
        // preference is used, which also defaults to -1.
        skinIndex = (dbRet == -1) ? prefs.getInt("skinIdx", -1) : dbRet;

        // Uses the whole screen's width from the system display metrics, minus 64dp.
        barMaxWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (int) DisplayUtils.toPixels(TypedValue.COMPLEX_UNIT_DIP, 64f);
        itemWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        // 300dp converted to pixels. This is the height of a weekday bar whose average score is 5.
        barMaxHeight = (int) DisplayUtils.toPixels(TypedValue.COMPLEX_UNIT_DIP, 300f);

        host = this;

        datePickerLauncher = m0(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 10));
    }
}
