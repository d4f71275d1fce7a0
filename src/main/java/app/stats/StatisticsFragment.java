package app.stats;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.u0_2;
import androidx.fragment.app.Fragment;

import app.chart.ChartListener;
import app.db.Block;
import app.db.Goal;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.diary.picker.GoalAdapter;
import app.goal.GoalEmptyItem;
import app.goal.GoalHeaderItem;
import app.goal.GoalWeekItem;
import app.time.CalendarDate;
import app.time.DateFormatter;
import app.ui.DateFormats;
import app.util.Dimensions;

import com.github.mikephil.charting.charts.CombinedChart;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Statistics screen for one selected date. It shows weekly goal rows, the most used icons of the
 * month, icons in one color, and icons on days at one achievement level. Each group has its own
 * paged lists.
 */
public class StatisticsFragment extends Fragment implements ChartListener
{
    public static final int DEFAULT_MODE;
    public StatisticsFragment fragment;
    public ImageView monthIcon3;
    public ImageButton colorButton1;
    public TextView footerText3;
    public Button actionButton;
    public ImageView monthIcon4;
    public ImageButton colorButton2;
    public CombinedChart chart;
    public TextView headerText1;
    public ImageView monthIcon5;
    public ImageButton colorButton3;
    public TextView headerText2;
    public TextView monthText1;
    public ImageButton colorButton4;
    public TextView headerText3;
    public TextView monthText2;
    public ImageButton colorButton5;
    public TextView headerText4;
    public TextView monthText3;
    public ImageButton colorButton6;
    public TextView headerText5;
    public TextView monthText4;
    public ImageButton colorButton7;
    public TextView headerText6;
    public TextView monthText5;
    public ImageButton colorButton8;
    public TextView headerText7;
    public TextView monthText6;
    public TextView achieveText1;
    public TextView headerText8;
    public TextView monthText7;
    public TextView achieveText2;
    public TextView headerText9;
    public TextView monthText8;
    public TextView achieveText3;
    public ImageView weekIcon1;
    public TextView monthText9;
    public TextView achieveText4;
    public ImageView weekIcon2;
    public TextView monthText10;
    public TextView achieveText5;
    public ImageView weekIcon3;
    public ImageView changeIcon1;
    public ImageView achieveIcon1;
    public ImageView weekIcon4;
    public ImageView changeIcon2;
    public ImageView achieveIcon2;
    public ImageView weekIcon5;
    public ImageView changeIcon3;
    public ImageView achieveIcon3;
    public ImageView weekIcon6;
    public ImageView changeIcon4;
    public ImageView achieveIcon4;
    public ImageView weekIcon7;
    public ImageView changeIcon5;
    public ImageView achieveIcon5;
    public TextView weekText1;
    public TextView changeText1;
    public TextView achieveCountText1;
    public TextView weekText2;
    public TextView changeText2;
    public TextView achieveCountText2;
    public TextView weekText3;
    public TextView changeText3;
    public TextView achieveCountText3;
    public TextView weekText4;
    public TextView changeText4;
    public TextView achieveCountText4;
    public Toast toast;
    public TextView weekText5;
    public TextView changeText5;
    public TextView achieveCountText5;
    public ActivityResultLauncher<Intent> activityLauncher;
    public TextView weekText6;
    public TextView changeText6;
    public TextView achieveCountText6;
    public TextView weekText7;
    public TextView changeText7;
    public TextView achieveCountText7;
    public TextView weekText8;
    public TextView changeText8;
    public TextView achieveCountText8;
    public LinearLayout rankRow1;
    public LinearLayout colorRow1;
    public TextView achieveCountText9;
    public LinearLayout rankRow2;
    public LinearLayout colorRow2;
    public TextView achieveCountText10;
    public LinearLayout rankRow3;
    public LinearLayout colorRow3;
    public LinearLayout achieveRow1;
    public LinearLayout rankRow4;
    public LinearLayout colorRow4;
    public LinearLayout achieveRow2;
    public LinearLayout rankRow5;
    public LinearLayout colorRow5;
    public LinearLayout achieveRow3;
    public ImageView rankIcon1;
    public LinearLayout colorRow6;
    public LinearLayout achieveRow4;
    public ImageView rankIcon2;
    public TextView colorText1;
    public LinearLayout achieveRow5;
    public ImageView rankIcon3;
    public TextView colorText2;
    public ImageView achieveRankIcon1;
    public ImageView rankIcon4;
    public TextView colorText3;
    public ImageView achieveRankIcon2;
    public ImageView rankIcon5;
    public TextView colorText4;
    public ImageView achieveRankIcon3;
    public TextView rankCount1;
    public TextView colorText5;
    public ImageView achieveRankIcon4;
    public TextView rankCount2;
    public ImageView colorIcon1;
    public ImageView achieveRankIcon5;
    public TextView rankCount3;
    public ImageView colorIcon2;
    public LinearLayout dayRow1;
    public TextView rankCount4;
    public ImageView colorIcon3;
    public LinearLayout dayRow2;
    public RecordDbHelper diaryDb;
    public TextView rankCount5;
    public ImageView colorIcon4;
    public LinearLayout dayRow3;
    public SharedPreferences prefs;
    public GoalAdapter goalAdapter;
    public ImageView colorIcon5;
    public LinearLayout dayRow4;
    public View rootView;
    public LinearLayout goalListLayout;
    public TextView colorCountText1;
    public LinearLayout dayRow5;
    public TextView goalTitleText;
    public TextView colorCountText2;
    public LinearLayout dayRow6;
    public Context context;
    public TextView goalText1;
    public TextView colorCountText3;
    public LinearLayout dayRow7;
    public Activity activity;
    public TextView goalText2;
    public TextView colorCountText4;
    public ImageView dayIcon1;
    public CalendarDate currentDate;
    public TextView goalText3;
    public TextView colorCountText5;
    public ImageView dayIcon2;
    public String selectedDate;
    public TextView goalText4;
    public TextView colorCountText6;
    public ImageView dayIcon3;
    public String dateText;
    public TextView goalText5;
    public TextView colorCountText7;
    public ImageView dayIcon4;
    public int year;
    public TextView goalText6;
    public TextView colorCountText8;
    public ImageView dayIcon5;
    public int month;
    public ImageView monthIcon1;
    public TextView colorCountText9;
    public TextView footerText1;
    public int day;
    public ImageView monthIcon2;
    public TextView colorCountText10;
    public TextView footerText2;
    public int viewMode = 0;
    public ArrayList<IconItem> iconItems = new ArrayList<>();
    public ArrayList<Block> blocks = new ArrayList<>();
    /**
     * monthIconIds, monthIconCounts, monthIconColors and monthIconChanges are filled together and
     * must keep the same length.
     */
    public final ArrayList<Integer> monthIconIds = new ArrayList<>();
    public final ArrayList<Integer> monthIconCounts = new ArrayList<>();
    public final ArrayList<Integer> monthIconColors = new ArrayList<>();
    public final ArrayList<Integer> monthIconChanges = new ArrayList<>();
    /**
     * The icon pages start at 1, and each loader resets its page to 1 when it reloads its lists.
     */
    public int monthIconPage = 1;
    public int monthIconFilter = 0;
    public final ArrayList<Integer> colorIconIds = new ArrayList<>();
    public final ArrayList<Integer> colorIconCounts = new ArrayList<>();
    public int colorIconPage = 1;
    public int selectedColor = 1;
    public final ArrayList<Integer> achieveIconIds = new ArrayList<>();
    public final ArrayList<Integer> achieveIconCounts = new ArrayList<>();
    public final ArrayList<Integer> achieveIconColors = new ArrayList<>();
    /**
     * goalRows holds mixed item types. The first is always a GoalHeaderItem or a GoalEmptyItem,
     * followed by one GoalWeekItem per goal.
     */
    public final ArrayList<Object> goalRows = new ArrayList<>();
    public int achieveIconPage = 1;
    /**
     * The achievement level matched exactly by loadAchieveIcons, bound as the query argument.
     */
    public int achieveLevel = 5;
    public long lastToastTime = 0L;
    public DatePickerDialog.OnDateSetListener dateSetListener = new StatisticsDateSetListener(this);

    static {
        DEFAULT_MODE = 0;
    }

    // Builds the goal rows for the current week with the achievement of each of its seven days
    public final void loadWeeklyGoals() {
        goalRows.clear();
        ArrayList<Goal> goals = diaryDb.getGoals();
        // Only goals from getGoals decide between header and empty item. The per-day goals merged
        // below never turn an empty item into a header, so an empty first list keeps GoalEmptyItem
        // even when dated goals follow.
        if (goals.size() > 0) {
            goalRows.add(new GoalHeaderItem());
        } else {
            goalRows.add(new GoalEmptyItem());
        }
        // The database queries use endOfWeek, but the title below works out the same week again
        // from currentDate with the same "dayStart" preference. Both must follow the same week
        // rule, or the title and the rows show different weeks.
        CalendarDate weekEnd = DateFormats.endOfWeek(this.currentDate, prefs.getBoolean("dayStart", false));
        DateFormatter dayFormat = DateFormats.isoDateFormat;
        ArrayList<Goal> goals0 = diaryDb.getGoalsByDate(dayFormat.format(weekEnd));
        ArrayList<Goal> goals1 = diaryDb.getGoalsByDate(dayFormat.format(weekEnd.minusDays(1L)));
        ArrayList<Goal> goals2 = diaryDb.getGoalsByDate(dayFormat.format(weekEnd.minusDays(2L)));
        ArrayList<Goal> goals3 = diaryDb.getGoalsByDate(dayFormat.format(weekEnd.minusDays(3L)));
        ArrayList<Goal> goals4 = diaryDb.getGoalsByDate(dayFormat.format(weekEnd.minusDays(4L)));
        ArrayList<Goal> goals5 = diaryDb.getGoalsByDate(dayFormat.format(weekEnd.minusDays(5L)));
        ArrayList<Goal> goals6 = diaryDb.getGoalsByDate(dayFormat.format(weekEnd.minusDays(6L)));
        // Dated goals are appended from the last day of the week backwards, after the undated
        // ones. The contains check drops any goal already present, as judged by Goal equality, so
        // a goal on several days gets one row.
        for (Goal goal : goals0) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (Goal goal : goals1) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (Goal goal : goals2) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (Goal goal : goals3) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (Goal goal : goals4) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (Goal goal : goals5) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (Goal goal : goals6) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (Goal goal : goals) {
            // From the first to the last day of the week
            ArrayList<Boolean> achieved = new ArrayList<>();
            // Index 0 is weekEnd minus six days, which is the first day of the week.
            achieved.add(diaryDb.isGoalAchieved(goal.id, dayFormat.format(weekEnd.minusDays(6L))));
            achieved.add(diaryDb.isGoalAchieved(goal.id, dayFormat.format(weekEnd.minusDays(5L))));
            achieved.add(diaryDb.isGoalAchieved(goal.id, dayFormat.format(weekEnd.minusDays(4L))));
            achieved.add(diaryDb.isGoalAchieved(goal.id, dayFormat.format(weekEnd.minusDays(3L))));
            achieved.add(diaryDb.isGoalAchieved(goal.id, dayFormat.format(weekEnd.minusDays(2L))));
            achieved.add(diaryDb.isGoalAchieved(goal.id, dayFormat.format(weekEnd.minusDays(1L))));
            achieved.add(diaryDb.isGoalAchieved(goal.id, dayFormat.format(weekEnd)));
            goalRows.add(new GoalWeekItem(goal.name, goal.id, achieved, goal.color));
        }
        // The height grows with the rows, which include the header or empty item. For example, a
        // header plus 3 goals gives 4 × 31 + 30 = 154, converted by Dimensions.toPixels before it
        // is set.
        int listHeight = goalRows.size() * 31 + 30;
        goalListLayout.getLayoutParams().height = (int) Dimensions.toPixels(1, listHeight);

        // Last day of the week: Sunday when the week starts on Monday ("dayStart"), otherwise Saturday
        CalendarDate today = this.currentDate;
        boolean mondayStart = prefs.getBoolean("dayStart", false);
        DateFormatter weekdayFormat = DateFormats.weekdayFormat;
        // The switches only match three-letter English weekday names from weekdayFormat. Any other
        // string leaves weekEndText empty and lastDay unchanged.
        String weekday = weekdayFormat.format(today);
        String weekEndText;
        if (mondayStart) {
            switch (weekday) {
                case "Fri":
                    // Each offset moves today forward to Sunday. For example, Wednesday +4 and
                    // Friday +2 both land on the coming Sunday.
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(2L));
                    break;
                case "Mon":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(6L));
                    break;
                case "Sat":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(1L));
                    break;
                case "Sun":
                    weekEndText = DateFormats.displayFormat.format(today);
                    break;
                case "Thu":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(3L));
                    break;
                case "Tue":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(5L));
                    break;
                case "Wed":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(4L));
                    break;
                default:
                    weekEndText = "";
                    break;
            }
        } else {
            switch (weekday) {
                case "Fri":
                    // Each offset moves today forward to Saturday. For example, Monday +5 and
                    // Thursday +2 both land on the coming Saturday.
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(1L));
                    break;
                case "Mon":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(5L));
                    break;
                case "Sat":
                    weekEndText = DateFormats.displayFormat.format(today);
                    break;
                case "Sun":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(6L));
                    break;
                case "Thu":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(2L));
                    break;
                case "Tue":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(4L));
                    break;
                case "Wed":
                    weekEndText = DateFormats.displayFormat.format(today.plusDays(3L));
                    break;
                default:
                    weekEndText = "";
                    break;
            }
        }

        // Same last day again, from which the first day of the week is taken
        CalendarDate lastDay = this.currentDate;
        boolean mondayStartAgain = prefs.getBoolean("dayStart", false);
        String weekdayAgain = weekdayFormat.format(lastDay);
        // Here lastDay is moved forward with the same offsets used for weekEndText.
        if (mondayStartAgain) {
            switch (weekdayAgain) {
                case "Fri":
                    lastDay = lastDay.plusDays(2L);
                    break;
                case "Mon":
                    lastDay = lastDay.plusDays(6L);
                    break;
                case "Sat":
                    lastDay = lastDay.plusDays(1L);
                    break;
                case "Thu":
                    lastDay = lastDay.plusDays(3L);
                    break;
                case "Tue":
                    lastDay = lastDay.plusDays(5L);
                    break;
                case "Wed":
                    lastDay = lastDay.plusDays(4L);
                    break;
                default:
                    break;
            }
        } else {
            // The Saturday case is missing here, and Sunday is missing in the branch above. On the
            // last day of the week the default leaves lastDay unchanged.
            switch (weekdayAgain) {
                case "Fri":
                    lastDay = lastDay.plusDays(1L);
                    break;
                case "Mon":
                    lastDay = lastDay.plusDays(5L);
                    break;
                case "Sun":
                    lastDay = lastDay.plusDays(6L);
                    break;
                case "Thu":
                    lastDay = lastDay.plusDays(2L);
                    break;
                case "Tue":
                    lastDay = lastDay.plusDays(4L);
                    break;
                case "Wed":
                    lastDay = lastDay.plusDays(3L);
                    break;
                default:
                    break;
            }
        }
        // The week starts six days before its last day. For example, with a Sunday start on a
        // Tuesday, +4 gives Saturday and -6 gives the Sunday before.
        String weekStartText = DateFormats.displayFormat.format(lastDay.minusDays(6L));
        StringBuilder builder = new StringBuilder();
        Activity activity = this.activity;
        u0_2.l(prefs, "lang", "", activity, kr.co.brivitia.bokgi.R.string.goal_title, builder, " ");
        // The title ends with the week as "start~end", both in displayFormat.
        String title = androidx.fragment.app.a_2.h(builder, weekStartText, "~", weekEndText);
        goalTitleText.setText(title);
    }

    // Icons of the selected month on days whose achievement equals achieveLevel, most used first
    public final void loadAchieveIcons() {
        // The lists are cleared and the page reset first, so a month with no matches leaves all
        // three lists empty.
        achieveIconIds.clear();
        achieveIconCounts.clear();
        achieveIconColors.clear();
        achieveIconPage = 1;
        SQLiteOpenHelper dbHelper = diaryDb;
        String monthText = DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate));
        int level = achieveLevel;
        ArrayList<IconItem> items = new ArrayList<>();
        // The level is bound as a string argument, as rawQuery only takes string arguments.
        String[] args = {androidx.activity.k_2.c("", level)};
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // The month is a prefix match with LIKE, so stored dates must begin with the
        // yearMonthFormat text. Rows without a matching RDiary date fail the achieve condition and
        // are left out. max(color) picks one color per icon, and ties in count are ordered by that
        // color.
        Cursor cursor = readableDatabase.rawQuery(android.support.v4.media.c_2.e("select a.iconid, max(a.color) as color, count(*) as cnt from RIcon a left join RDiary b on a.date = b.date where a.date like '",
                monthText, "%' and b.achieve = ? group by a.iconid order by cnt desc, color"), args);
        while (cursor.moveToNext()) {
            int iconId = cursor.getInt(0);
            int color = cursor.getInt(1);
            int count = cursor.getInt(2);
            items.add(new IconItem(iconId, color, count));
        }
        // All rows are read into items before the database is closed. The field lists are filled
        // only afterwards.
        readableDatabase.close();
        for (IconItem item : items) {
            Log.d("",
                    android.support.v4.media.c_2.g("achieve icon========>").append(item.iconId).append(" / ").append(item.count)
                    .append(" / ").append(item.color).toString());
            // These three lists stay parallel: index i of ids, counts and colors describes the
            // same icon.
            achieveIconIds.add(Integer.valueOf(item.iconId));
            achieveIconCounts.add(Integer.valueOf(item.count));
            achieveIconColors.add(Integer.valueOf(item.color));
        }
    }

    // Icons of the selected month, for all blocks or the selected one, with the change against the month before
    public final void loadMonthIcons() {
        monthIconPage = 1;
        monthIconIds.clear();
        monthIconCounts.clear();
        monthIconColors.clear();
        monthIconChanges.clear();
        // The previous month's date is formatted and parsed back, then reduced to year and month
        // like the current month.
        String previousMonthDate = DateFormats.isoDateFormat.format(CalendarDate.parse(selectedDate).minusMonths(1L));
        // monthIconFilter 0 means all icons. Any other value narrows both months to the block at
        // getBlockIndex(), which must be a valid index into blocks.
        ArrayList<IconItem> previousItems = monthIconFilter == 0 ? diaryDb.getMonthIcons(DateFormats.yearMonthFormat.format(CalendarDate.parse(previousMonthDate)))
                : diaryDb.getMonthBlockIcons(DateFormats.yearMonthFormat.format(CalendarDate.parse(previousMonthDate)), blocks.get(getBlockIndex()).id);
        for (IconItem item : monthIconFilter == 0 ? diaryDb.getMonthIcons(DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate)))
                : diaryDb.getMonthBlockIcons(DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate)), blocks.get(getBlockIndex()).id)) {
            monthIconIds.add(Integer.valueOf(item.iconId));
            monthIconCounts.add(Integer.valueOf(item.count));
            monthIconColors.add(Integer.valueOf(item.color));
            // 0 when the icon was not used in the month before
            boolean found = false;
            Iterator<IconItem> iterator = previousItems.iterator();
            while (iterator.hasNext()) {
                IconItem previous = iterator.next();
                if (previous.iconId == item.iconId) {
                    // The change is this month's count minus last month's. For example, 7 uses now
                    // against 4 before gives 3, and 2 against 5 gives -3.
                    int change = item.count - previous.count;
                    monthIconChanges.add(Integer.valueOf(change));
                    found = true;
                    break;
                }
            }
            // Exactly one change is added per icon, which keeps monthIconChanges parallel to the
            // other three lists. Icons used only in the month before get no entry at all.
            if (!found) {
                monthIconChanges.add(Integer.valueOf(0));
            }
        }
    }

    // Icons of the selected month in the selected color, most used first
    public final void loadColorIcons() {
        // The lists are cleared before the query, so an empty result leaves the color view with no
        // icons.
        colorIconIds.clear();
        colorIconCounts.clear();
        colorIconPage = 1;
        SQLiteOpenHelper dbHelper = diaryDb;
        String monthText = DateFormats.yearMonthFormat.format(CalendarDate.parse(selectedDate));
        int color = selectedColor;
        ArrayList<IconItem> items = new ArrayList<>();
        // The selected color is bound as a string argument, as rawQuery only takes string
        // arguments.
        String[] args = {androidx.activity.k_2.c("", color)};
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // Only icons whose own color equals selectedColor are counted, by month prefix as above.
        // max(color) is then that same color.
        Cursor cursor = readableDatabase.rawQuery(android.support.v4.media.c_2.e("select iconid, max(color) as color, count(*) as cnt from RIcon where date like '",
                monthText, "%' and color == ? group by iconid order by cnt desc"), args);
        while (cursor.moveToNext()) {
            int iconId = cursor.getInt(0);
            int iconColor = cursor.getInt(1);
            int count = cursor.getInt(2);
            items.add(new IconItem(iconId, iconColor, count));
        }
        // The color returned per row is not kept. Only ids and counts feed the color view.
        readableDatabase.close();
        for (IconItem item : items) {
            colorIconIds.add(Integer.valueOf(item.iconId));
            colorIconCounts.add(Integer.valueOf(item.count));
        }
    }
}
