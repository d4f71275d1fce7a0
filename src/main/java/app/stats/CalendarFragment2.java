package app.stats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.StatsAdapter;
import app.db.DiaryEntry;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.listener.ChartListener;
import app.state.AppState;
import app.time.CalendarDate;
import app.time.temporal.ChronoUnit;
import app.ui.DateFormats;
import app.ui.LocaleUtils;

import java.util.ArrayList;

public class CalendarFragment2 extends androidx.fragment.app.o_2 implements ChartListener {
    public CalendarFragment2 instance;
    public Button goalButton;
    public TextView statText1;
    public TextView statText2;
    public TextView statText3;
    public TextView statText4;
    public TextView statText5;
    public TextView statText6;
    public TextView dayText8;
    public ImageView dayIconView1;
    public ImageView dayIconView2;
    public ImageView dayIconView3;
    public ImageView dayIconView4;
    public ImageView dayIconView5;
    public ImageView dayIconView6;
    public ImageView dayIconView7;
    public TextView dayText7;
    public TextView dayText6;
    public TextView dayText5;
    public TextView dayText4;
    public TextView dayText3;
    public TextView dayText2;
    public TextView trafficTextOne;
    public TextView dayText1;
    public TextView trafficTextTwo;
    public TextView dayText22;
    public TextView trafficTextThree;
    public LinearLayout achieveBarFive;
    public LinearLayout trafficTrackOne;
    public LinearLayout achieveBarFour;
    public LinearLayout trafficBarOne;
    public LinearLayout achieveBarThree;
    public LinearLayout trafficTrackTwo;
    public LinearLayout scoreColumnFive;
    public LinearLayout achieveBarTwo;
    public LinearLayout trafficBarTwo;
    public LinearLayout scoreColumnFour;
    public LinearLayout achieveBarOne;
    public LinearLayout trafficTrackThree;
    public LinearLayout scoreColumnThree;
    public LinearLayout trafficBarThree;
    public LinearLayout scoreColumnTwo;
    public LinearLayout scoreColumnOne;
    public ImageView previewImage;
    public TextView achieveTextOne;
    public TextView achieveTextTwo;
    public TextView achieveTextThree;
    public TextView achieveTextFour;
    public RecordDbHelper diaryDb;
    public TextView achieveTextFive;
    public SharedPreferences prefs;
    public StatsAdapter statsAdapter;
    public View rootView;
    public Context context;
    public TextView noteText;
    public LinearLayout chartLayout;
    public Activity activity;
    public CalendarDate currentDate;
    public TextView messageText;
    public String selectedDate;
    public String endDate;
    public int maxWidth;
    public int dayWidth;
    public int chartHeight;
    public int skinIndex = 0;
    public final ArrayList<Object> adapterItems = new ArrayList<>();

    /**
     * Rebuilds the whole stats screen. The month sections use currentDate, while the seven-day
     * strip and the record-rate line use the day held in AppState. Fields such as views, diaryDb,
     * prefs, context and activity must already be set before this runs.
     */
    public final void refreshWeekView() {
        // 주간 아이콘은 화면의 currentDate가 아니라 AppState의 오늘 날짜 기준으로 계산한다.
        CalendarDate todayDate = AppState.getInstance().today;

        // 스킨: 현재 달 저장값 → 없으면 prefs(skinIdx)로 폴백
        int calSkin = diaryDb.getCalSkin(DateFormats.yearMonthFormat.format(currentDate));
        // A stored value of -1 means this month has no saved skin, so the prefs value is used
        // instead. That value also falls back to -1 when it is unset.
        skinIndex = (calSkin == -1) ? prefs.getInt("skinIdx", -1) : calSkin;
        // These two strings bound both getDiariesBetween queries below. selectedDate is parsed
        // again later to get the month key for the icon queries.
        selectedDate = DateFormats.firstDayOfMonthText(currentDate);
        endDate = DateFormats.lastDayOfMonthText(currentDate);
        // 월 버튼 라벨
        if (prefs.getString("lang", "").equals("ko")) {
            goalButton.setText(DateFormats.koreanYearMonthFormat.format(currentDate));
        } else {
            goalButton.setText(DateFormats.monthYearFormat.format(currentDate));
        }
        // success counts recorded days in the last seven, so it ranges from 0 to 7. Today's check
        // sets it to 0 or 1 before the six earlier days are added.
        int success = 0;
        if (diaryDb.hasDiary(todayDate.toString())) {
            androidx.activity.j_2.i(context, context.getResources(), "days_success", "mipmap", dayIconView7);
            success = 1;
        } else {
            androidx.activity.j_2.i(context, context.getResources(), "days_fail", "mipmap", dayIconView7);
            success = 0;
        }
        // The icon views run backwards against the day labels. dayIconView7 is today and
        // dayIconView1 gets offset 6, while dayText1 is today and dayText7 is six days back.
        if (androidx.fragment.app.b0_2.h(todayDate, 1L, diaryDb)) {
            dayIconView6.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            androidx.activity.j_2.i(context, context.getResources(), "days_fail", "mipmap", dayIconView6);
        }
        if (androidx.fragment.app.b0_2.h(todayDate, 2L, diaryDb)) {
            dayIconView5.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            androidx.activity.j_2.i(context, context.getResources(), "days_fail", "mipmap", dayIconView5);
        }
        if (androidx.fragment.app.b0_2.h(todayDate, 3L, diaryDb)) {
            dayIconView4.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            androidx.activity.j_2.i(context, context.getResources(), "days_fail", "mipmap", dayIconView4);
        }
        if (androidx.fragment.app.b0_2.h(todayDate, 4L, diaryDb)) {
            dayIconView3.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            androidx.activity.j_2.i(context, context.getResources(), "days_fail", "mipmap", dayIconView3);
        }
        if (androidx.fragment.app.b0_2.h(todayDate, 5L, diaryDb)) {
            dayIconView2.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            androidx.activity.j_2.i(context, context.getResources(), "days_fail", "mipmap", dayIconView2);
        }
        if (androidx.fragment.app.b0_2.h(todayDate, 6L, diaryDb)) {
            dayIconView1.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            androidx.activity.j_2.i(context, context.getResources(), "days_fail", "mipmap", dayIconView1);
        }
        dayText1.setText(formatDateLabel(todayDate));
        dayText2.setText(formatDateLabel(todayDate.minusDays(1L)));
        dayText3.setText(formatDateLabel(todayDate.minusDays(2L)));
        dayText4.setText(formatDateLabel(todayDate.minusDays(3L)));
        dayText5.setText(formatDateLabel(todayDate.minusDays(4L)));
        dayText6.setText(formatDateLabel(todayDate.minusDays(5L)));
        dayText7.setText(formatDateLabel(todayDate.minusDays(6L)));
        StringBuilder seqBuilder = new StringBuilder();
        androidx.appcompat.widget.u0_2.l(prefs, "lang", "", activity, kr.co.brivitia.bokgi.R.string.days_seq_msg, seqBuilder, " ");
        // The day count is appended last, after the localized message and the space.
        dayText8.setText(seqBuilder.append(success).toString());

        // 전체 기록 일수 / 첫 기록일부터 오늘까지의 일수
        int totalDays = 0;
        ArrayList<String> diaryDates = new ArrayList<>();
        SQLiteDatabase db = diaryDb.getReadableDatabase();
        // Ascending order makes index 0 the earliest record date, which is all the span below
        // needs.
        Cursor cursor = db.rawQuery("select date from RDiary order by date asc", null);
        while (cursor.moveToNext()) {
            diaryDates.add(cursor.getString(0));
        }
        db.close();
        if (diaryDates.size() > 0) {
            String firstDate = diaryDates.get(0);
            CalendarDate firstCalendar = CalendarDate.parse(firstDate);
            // The span counts both ends, so a first record three days before today gives 4. With
            // no records it stays 0, and the line reads "0 / 0".
            totalDays = (int) firstCalendar.until(AppState.getInstance().today, ChronoUnit.DAYS) + 1;
        }
        String todaysDiary = android.support.v4.media.c_2.g(androidx.activity.k_2.d(LocaleUtils.getLocalizedString(activity,
                kr.co.brivitia.bokgi.R.string.days_today_msg1, prefs.getString("lang", "")), " ").append(diaryDates.size())
                .append(" / ").append(totalDays).append(" ").toString())
                .append(LocaleUtils.getLocalizedString(activity, kr.co.brivitia.bokgi.R.string.days_today_msg3, prefs.getString("lang", "")))
                .toString();
        dayText22.setText(todaysDiary);

        // selectedDate..endDate 범위 내 다이어리로 단계별 비율 계산
        ArrayList<DiaryEntry> monthDiaries = diaryDb.getDiariesBetween(selectedDate, endDate);

        float greenCount = 0, yellowCount = 0, orangeCount = 0, redCount = 0, blackCount = 0;
        for (DiaryEntry monthDiary : monthDiaries) {
            // Scores outside 1 to 5 match no case. They are left out of totalCount, so the
            // percentages cover valid scores only.
            switch (monthDiary.score) {
                case 1:
                    greenCount++;
                    break;
                case 2:
                    yellowCount++;
                    break;
                case 3:
                    orangeCount++;
                    break;
                case 4:
                    redCount++;
                    break;
                case 5:
                    blackCount++;
                    break;
            }
        }
        float totalCount = greenCount + yellowCount + orangeCount + redCount + blackCount;
        if (totalCount != 0) {
            // Four shares are rounded on their own, and the green share takes what is left. For
            // example, 1 black and 2 green out of 3 give 33% and 67%, so the five texts always add
            // to 100.
            int blackPercent = (int) Math.round(blackCount / totalCount * 100.0);
            int redPercent = (int) Math.round(redCount / totalCount * 100.0);
            int orangePercent = (int) Math.round(orangeCount / totalCount * 100.0);
            int yellowPercent = (int) Math.round(yellowCount / totalCount * 100.0);

            achieveTextFive.setText(blackPercent + "%");
            achieveTextFour.setText(redPercent + "%");
            achieveTextThree.setText(orangePercent + "%");
            achieveTextTwo.setText(yellowPercent + "%");
            // 마지막 단계는 나머지로 채워 합계를 100%로 맞춤
            achieveTextOne.setText(100 - blackPercent - redPercent - orangePercent - yellowPercent + "%");

            LinearLayout.LayoutParams blackParams = (LinearLayout.LayoutParams) achieveBarFive.getLayoutParams();
            // Widths are truncated, so the five bars can fall a few pixels short of maxWidth. With
            // maxWidth 100 and three equal thirds, each bar is 33 and the total is 99.
            blackParams.width = (int) (blackCount / totalCount * maxWidth);
            achieveBarFive.setLayoutParams(blackParams);

            LinearLayout.LayoutParams redParams = (LinearLayout.LayoutParams) achieveBarFour.getLayoutParams();
            redParams.width = (int) (redCount / totalCount * maxWidth);
            achieveBarFour.setLayoutParams(redParams);

            LinearLayout.LayoutParams orangeParams = (LinearLayout.LayoutParams) achieveBarThree.getLayoutParams();
            orangeParams.width = (int) (orangeCount / totalCount * maxWidth);
            achieveBarThree.setLayoutParams(orangeParams);

            LinearLayout.LayoutParams yellowParams = (LinearLayout.LayoutParams) achieveBarTwo.getLayoutParams();
            yellowParams.width = (int) (yellowCount / totalCount * maxWidth);
            achieveBarTwo.setLayoutParams(yellowParams);

            LinearLayout.LayoutParams greenParams = (LinearLayout.LayoutParams) achieveBarOne.getLayoutParams();
            greenParams.width = (int) (greenCount / totalCount * maxWidth);
            achieveBarOne.setLayoutParams(greenParams);

            // 가운데 바 배경 초기화 후 양 끝 모양 결정
            androidx.activity.k_2.e(context, O(), "progressnone", "drawable", achieveBarFour);
            androidx.activity.k_2.e(context, O(), "progressnone", "drawable", achieveBarThree);
            androidx.activity.k_2.e(context, O(), "progressnone", "drawable", achieveBarTwo);
            // Bars run from score 5 on the left to score 1 on the right. The score-5 bar always
            // has a left or both shape, and the score-1 bar always has a right or both shape.
            // Exact float equality holds here because every count is a whole number.
            if (blackCount == totalCount) achieveBarFive.setBackgroundResource(O().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            else achieveBarFive.setBackgroundResource(O().getIdentifier("progressleft_stat", "drawable", context.getPackageName()));
            if (redCount == totalCount) {
                achieveBarFour.setBackgroundResource(O().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            } else {
                // A middle bar gets the left cap when every bar to its left is empty. It gets the
                // right cap when every bar to its right is empty. If both are true, the second
                // call wins, but then this bar holds every entry and the both-shape branch above
                // has already run.
                if (blackCount == 0) androidx.activity.k_2.e(context, O(), "progressleft_stat", "drawable", achieveBarFour);
                if (orangeCount + yellowCount + greenCount == 0) achieveBarFour.setBackgroundResource(O().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
            }
            if (orangeCount == totalCount) {
                achieveBarThree.setBackgroundResource(O().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            } else {
                if (blackCount + redCount == 0) androidx.activity.k_2.e(context, O(), "progressleft_stat", "drawable", achieveBarThree);
                if (yellowCount + greenCount == 0) achieveBarThree.setBackgroundResource(O().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
            }
            if (yellowCount == totalCount) {
                achieveBarTwo.setBackgroundResource(O().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            } else {
                if (blackCount + redCount + orangeCount == 0) androidx.activity.k_2.e(context, O(), "progressleft_stat", "drawable", achieveBarTwo);
                if (greenCount == 0) achieveBarTwo.setBackgroundResource(O().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
            }
            if (greenCount == totalCount) achieveBarOne.setBackgroundResource(O().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            else achieveBarOne.setBackgroundResource(O().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
        } else {
            // 데이터 없음 - 초기화
            LinearLayout.LayoutParams blackParams = (LinearLayout.LayoutParams) achieveBarFive.getLayoutParams();
            blackParams.width = 0;
            achieveBarFive.setLayoutParams(blackParams);

            LinearLayout.LayoutParams redParams = (LinearLayout.LayoutParams) achieveBarFour.getLayoutParams();
            redParams.width = 0;
            achieveBarFour.setLayoutParams(redParams);

            LinearLayout.LayoutParams orangeParams = (LinearLayout.LayoutParams) achieveBarThree.getLayoutParams();
            orangeParams.width = 0;
            achieveBarThree.setLayoutParams(orangeParams);

            LinearLayout.LayoutParams yellowParams = (LinearLayout.LayoutParams) achieveBarTwo.getLayoutParams();
            yellowParams.width = 0;
            achieveBarTwo.setLayoutParams(yellowParams);

            LinearLayout.LayoutParams greenParams = (LinearLayout.LayoutParams) achieveBarOne.getLayoutParams();
            greenParams.width = 0;
            achieveBarOne.setLayoutParams(greenParams);

            // An empty month shows "-" here, while the traffic section below shows "0%".
            achieveTextFive.setText("-");
            achieveTextFour.setText("-");
            achieveTextThree.setText("-");
            achieveTextTwo.setText("-");
            achieveTextOne.setText("-");
        }

        loadAchieveIcons();
        loadIconDiffs();

        // 월 아이콘의 1~3 단계 비율
        float levelOneCount = 0, levelTwoCount = 0, levelThreeCount = 0;
        // Icon levels other than 1, 2 and 3 are skipped and do not count toward levelTotal.
        for (IconItem icon : diaryDb.getIconsInMonth(DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate)))) {
            switch (icon.level) {
                case 1:
                    levelOneCount++;
                    break;
                case 2:
                    levelTwoCount++;
                    break;
                case 3:
                    levelThreeCount++;
                    break;
            }
        }
        // The tracks are sized to dayWidth whether or not there is data, so the empty state still
        // draws full-width tracks.
        LinearLayout.LayoutParams trackOneParams = (LinearLayout.LayoutParams) trafficTrackOne.getLayoutParams();
        trackOneParams.width = dayWidth;
        trafficTrackOne.setLayoutParams(trackOneParams);
        LinearLayout.LayoutParams trackTwoParams = (LinearLayout.LayoutParams) trafficTrackTwo.getLayoutParams();
        trackTwoParams.width = dayWidth;
        trafficTrackTwo.setLayoutParams(trackTwoParams);
        LinearLayout.LayoutParams trackThreeParams = (LinearLayout.LayoutParams) trafficTrackThree.getLayoutParams();
        trackThreeParams.width = dayWidth;
        trafficTrackThree.setLayoutParams(trackThreeParams);
        float levelTotal = levelOneCount + levelTwoCount + levelThreeCount;
        if (levelTotal != 0) {
            float oneRatio = levelOneCount / levelTotal;
            int onePercent = Math.round(oneRatio * 100.0F);
            float twoRatio = levelTwoCount / levelTotal;
            int twoPercent = Math.round(100.0F * twoRatio);
            trafficTextOne.setText(onePercent + "%");
            trafficTextTwo.setText(twoPercent + "%");
            // Level 3 takes the remainder, so the three texts add to 100 in the same way as the
            // achievement texts.
            trafficTextThree.setText(100 - onePercent - twoPercent + "%");

            LinearLayout.LayoutParams barOneParams = (LinearLayout.LayoutParams) trafficBarOne.getLayoutParams();
            barOneParams.width = (int) (dayWidth * oneRatio);
            trafficBarOne.setLayoutParams(barOneParams);
            LinearLayout.LayoutParams barTwoParams = (LinearLayout.LayoutParams) trafficBarTwo.getLayoutParams();
            barTwoParams.width = (int) (dayWidth * twoRatio);
            trafficBarTwo.setLayoutParams(barTwoParams);
            LinearLayout.LayoutParams barThreeParams = (LinearLayout.LayoutParams) trafficBarThree.getLayoutParams();
            barThreeParams.width = (int) (levelThreeCount / levelTotal * dayWidth);
            trafficBarThree.setLayoutParams(barThreeParams);

            // Unlike the achievement bars, these bars get no right cap. Each one has the left
            // shape unless it alone holds every icon.
            if (levelTotal == levelOneCount) trafficBarOne.setBackgroundResource(O().getIdentifier("progressboth_traffic", "drawable", context.getPackageName()));
            else trafficBarOne.setBackgroundResource(O().getIdentifier("progressleft_traffic", "drawable", context.getPackageName()));
            if (levelTotal == levelTwoCount) trafficBarTwo.setBackgroundResource(O().getIdentifier("progressboth_traffic", "drawable", context.getPackageName()));
            else trafficBarTwo.setBackgroundResource(O().getIdentifier("progressleft_traffic", "drawable", context.getPackageName()));
            if (levelTotal == levelThreeCount) trafficBarThree.setBackgroundResource(O().getIdentifier("progressboth_traffic", "drawable", context.getPackageName()));
            else trafficBarThree.setBackgroundResource(O().getIdentifier("progressleft_traffic", "drawable", context.getPackageName()));
        } else {
            trafficTextOne.setText("0%");
            trafficTextTwo.setText("0%");
            trafficTextThree.setText("0%");
            LinearLayout.LayoutParams barOneParams = (LinearLayout.LayoutParams) trafficBarOne.getLayoutParams();
            barOneParams.width = 0;
            trafficBarOne.setLayoutParams(barOneParams);
            LinearLayout.LayoutParams barTwoParams = (LinearLayout.LayoutParams) trafficBarTwo.getLayoutParams();
            barTwoParams.width = 0;
            trafficBarTwo.setLayoutParams(barTwoParams);
            LinearLayout.LayoutParams barThreeParams = (LinearLayout.LayoutParams) trafficBarThree.getLayoutParams();
            barThreeParams.width = 0;
            trafficBarThree.setLayoutParams(barThreeParams);
        }

        updateDayBars();
        updateTimeSummaries();
        drawSleepChart();
        updateAwakeChart();

        // 분류 코드 49~56의 아이콘에 8~1 가중치를 주고, 다이어리 단계별 평균 가중치로 막대 높이 계산
        ArrayList<DiaryEntry> rangeDiaries = diaryDb.getDiariesBetween(selectedDate, endDate);
        ArrayList<ArrayList<IconItem>> categoryIcons = new ArrayList<>();
        // Category 49 lands at index 0 and weight 8, and category 56 lands at index 7 and weight
        // 1.
        for (int category = 49; category <= 56; category++) {
            categoryIcons.add(diaryDb.getIconsInCategory(DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate)), category));
        }
        float[] weightSum = new float[6];
        float[] matchCount = new float[6];
        for (int i = 0; i < categoryIcons.size(); i++) {
            float weight = 8 - i;
            for (IconItem icon : categoryIcons.get(i)) {
                for (DiaryEntry diary : rangeDiaries) {
                    // This is a plain substring test on the diary content. One diary adds once for
                    // every icon code it contains. An icon listed under several categories adds
                    // once for each of them.
                    if (diary.content.contains(icon.code)) {
                        int score = diary.score;
                        if (score >= 1 && score <= 5) {
                            // The arrays have six slots so the score can be used directly as the
                            // index. Slot 0 is never written.
                            weightSum[score] += weight;
                            matchCount[score] += 1.0F;
                        }
                    }
                }
            }
        }
        LinearLayout.LayoutParams columnFiveParams = (LinearLayout.LayoutParams) scoreColumnFive.getLayoutParams();
        // The height is chartHeight times the mean weight divided by 8. Two matches with weights 8
        // and 4 give a mean of 6, so a chartHeight of 200 gives 150. With no matches the height is
        // set to 0, which avoids computing 0/0.
        columnFiveParams.height = matchCount[5] == 0.0F ? 0 : (int) (chartHeight * (weightSum[5] / matchCount[5] / 8.0F));
        scoreColumnFive.setLayoutParams(columnFiveParams);
        LinearLayout.LayoutParams columnFourParams = (LinearLayout.LayoutParams) scoreColumnFour.getLayoutParams();
        columnFourParams.height = matchCount[4] == 0.0F ? 0 : (int) (chartHeight * (weightSum[4] / matchCount[4] / 8.0F));
        scoreColumnFour.setLayoutParams(columnFourParams);
        LinearLayout.LayoutParams columnThreeParams = (LinearLayout.LayoutParams) scoreColumnThree.getLayoutParams();
        columnThreeParams.height = matchCount[3] == 0.0F ? 0 : (int) (weightSum[3] / matchCount[3] / 8.0F * chartHeight);
        scoreColumnThree.setLayoutParams(columnThreeParams);
        LinearLayout.LayoutParams columnTwoParams = (LinearLayout.LayoutParams) scoreColumnTwo.getLayoutParams();
        columnTwoParams.height = matchCount[2] == 0.0F ? 0 : (int) (weightSum[2] / matchCount[2] / 8.0F * chartHeight);
        scoreColumnTwo.setLayoutParams(columnTwoParams);
        LinearLayout.LayoutParams columnOneParams = (LinearLayout.LayoutParams) scoreColumnOne.getLayoutParams();
        columnOneParams.height = matchCount[1] == 0.0F ? 0 : (int) (weightSum[1] / matchCount[1] / 8.0F * chartHeight);
        scoreColumnOne.setLayoutParams(columnOneParams);

        updateAreaChart();
        updateAreaIcons();
        updateAreaSummary();
        updateCompareChart();
        StatsAdapter adapter = this.statsAdapter;
        // The adapter is given this fragment's own adapterItems list, not a copy.
        adapter.items = adapterItems;
        adapter.a.b();
        bindViews(rootView);
    }
}
