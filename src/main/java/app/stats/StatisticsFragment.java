/*
 * Computes and draws a month of diary statistics in one fragment. onCreate opens the preferences
 * and RecordDbHelper and sizes the bars from the screen, onCreateView binds the layout and
 * configures the combined chart, and refreshView then rebuilds every section for the month of
 * currentDate. refreshView sets selectedDate, endDate and skinIndex first, because the icon
 * loaders, day bars, sleep summaries, chart and theme it calls afterwards all read those fields.
 * Each icon section pairs a loader, which fills parallel ArrayLists and resets its page counter,
 * with a page method that shows five entries of those lists at a time. Swipes move currentDate by
 * one month and rerun refreshView, while onFilterDeselected reloads only the month-icon lists and
 * their page.
 */
package app.stats;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import app.contract.CallbackAdapter;
import app.db.Block;
import app.db.DiaryDays;
import app.db.DiaryEntry;
import app.db.DiaryEntry2;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.diary.picker.GoalAdapter;
import app.filter.dialog.HoursAxisFormatter;
import app.listener.ChartListener;
import app.listeners.MenuClickListener;
import app.listeners.NavClickListener;
import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;
import app.ui.SkinColors;
import app.ui.SpacingItemDecoration;
import app.ui.SwipeTouchListener;
import dialog.DialogUtils;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import model.BasicGoal;
import model.EmptyListItem;
import model.EmptyWeekItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Statistics screen for one selected date. It shows weekly goal rows, the most used icons of the
 * month, icons in one color, and icons on days at one achievement level. Each group has its own
 * paged lists. It also shows the average score per weekday as bar heights, the month's average
 * bed, wake and sleep-duration times, and a per-day chart combining duration bars with icon
 * bubbles; it applies the dark or the skin-based light theme to its views, and receives the block
 * filter through ChartListener.
 */
public class StatisticsFragment extends Fragment implements ChartListener
{
    /**
     * Blank final constant that the static initializer below sets to 0. Java requires it to be
     * assigned exactly once there, before the class is first used.
     */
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
    /**
     * Created in onCreate and used by every loader and refresh step. The raw queries in this class
     * cast it to SQLiteOpenHelper, open a readable database through it and close that database
     * when the cursor is done.
     */
    public RecordDbHelper diaryDb;
    public TextView rankCount5;
    public ImageView colorIcon4;
    public LinearLayout dayRow3;
    /**
     * Default shared preferences, set in onCreate. Keys read here include lang, dayStart,
     * darkMode, skinIdx, fontIdx, installDate, block<N> and the purchase flags, and each read
     * passes its own default when the key is missing.
     */
    public SharedPreferences prefs;
    /**
     * Assigned in onCreateView after the first refreshWeekView. Each refreshView points it at
     * adapterItems and calls notifyDataSetChanged so the goal rows redraw.
     */
    public GoalAdapter goalAdapter;
    public ImageView colorIcon5;
    public LinearLayout dayRow4;
    /**
     * Root of the inflated statistics layout. refreshView passes it to applyTheme, and applyTheme
     * also looks up several views through this field directly.
     */
    public View rootView;
    public TextView colorCountText1;
    public LinearLayout dayRow5;
    public TextView colorCountText2;
    public LinearLayout dayRow6;
    /**
     * Set once in onCreate from requireContext and used for resource lookups by name throughout.
     * It therefore keeps the context the fragment had when it was created.
     */
    public Context context;
    public TextView goalText1;
    public TextView colorCountText3;
    public LinearLayout dayRow7;
    /**
     * Host activity, set in onCreate. It is used to read localized strings, to set the status bar
     * color and to finish the app on a second back press.
     */
    public Activity activity;
    public TextView goalText2;
    public TextView colorCountText4;
    public ImageView dayIcon1;
    /**
     * Any day in the month being shown. onCreate starts it at today, each swipe moves it by one
     * month, and refreshView derives selectedDate, endDate and the title from it.
     */
    public LocalDate currentDate;
    public TextView goalText3;
    public TextView colorCountText5;
    public ImageView dayIcon2;
    /**
     * Set in refreshView from DateFormats.firstDayOfMonthText(currentDate). Every loader parses it
     * with LocalDate.parse and formats it with yearMonthFormat to get the month prefix, so it must
     * remain text that LocalDate.parse accepts.
     */
    public String selectedDate;
    public TextView goalText4;
    public TextView colorCountText6;
    public ImageView dayIcon3;
    public String dateText;
    public TextView goalText5;
    public TextView colorCountText7;
    public int year;
    public TextView goalText6;
    public TextView colorCountText8;
    public int month;
    public ImageView monthIcon1;
    public TextView colorCountText9;
    public TextView footerText1;
    public int day;
    public ImageView monthIcon2;
    public TextView colorCountText10;
    public TextView footerText2;
    public int viewMode = 0;
    /**
     * Icon catalogue, loaded once per view in onCreateView through getAllIcons. getNameByBlockId
     * and getValueByBlockId search it linearly to turn an icon id into a display name and an image
     * number.
     */
    public ArrayList<IconItem> iconItems = new ArrayList<>();
    /**
     * Blocks returned by getBlocksOfType1 in onCreateView. findBlockIndex searches it for
     * currentBlockId, and loadMonthIcons and refreshPage read the block found there.
     */
    public ArrayList<Block> achieveItems = new ArrayList<>();
    /**
     * iconIds, iconCounts, iconColors and changes are filled together and
     * must keep the same length.
     */
    public final ArrayList<Integer> iconIds = new ArrayList<>();
    public final ArrayList<Integer> iconCounts = new ArrayList<>();
    public final ArrayList<Integer> iconColors = new ArrayList<>();
    public final ArrayList<Integer> changes = new ArrayList<>();
    /**
     * One-based page into iconIds and its sibling lists. Page p shows indices 5(p-1) through 5p-1,
     * so page 2 shows indices 5 to 9. loadMonthIcons resets it to 1 every time it refills the
     * lists.
     */
    public int iconPage = 1;
    /**
     * Icon ids for the selected light, filled by loadColorIcons. colorCounts holds the matching
     * count at the same index, and showTrafficPage reads both lists.
     */
    public final ArrayList<Integer> colorIds = new ArrayList<>();
    public final ArrayList<Integer> colorCounts = new ArrayList<>();
    /**
     * One-based page into colorIds and colorCounts. loadColorIcons resets it to 1, and
     * showTrafficPage shows five entries from index (colorPage-1)*5.
     */
    public int colorPage = 1;
    /**
     * Selected light: 1 is green, 2 is yellow and 3 is red. It is also the colour loadColorIcons
     * matches.
     */
    public int colorSelected = 1;
    /**
     * Icon ids for days at the faceType level, filled by loadAchieveIcons. achieveCounts and
     * achieveColors hold the matching values at the same index.
     */
    public final ArrayList<Integer> achieveIds = new ArrayList<>();
    public final ArrayList<Integer> achieveCounts = new ArrayList<>();
    public final ArrayList<Integer> achieveColors = new ArrayList<>();
    /**
     * adapterItems holds mixed item types. The first is always an EmptyWeekItem or an EmptyListItem,
     * followed by one BasicGoal per goal. It is final so that the adapter given it in onCreateView
     * keeps the same instance for the fragment's lifetime.
     */
    public final ArrayList<Object> adapterItems = new ArrayList<>();
    /**
     * One-based page into the three achieve lists. loadAchieveIcons resets it to 1, and
     * showFacePage shows the five entries starting at (achievePage-1)*5.
     */
    public int achievePage = 1;
    /**
     * The achievement level matched exactly by loadAchieveIcons, bound as the query argument. It
     * is also the selected face button, 1 to 5.
     */
    public int faceType = 5;
    public long lastToastTime = 0L;
    /**
     * Built once per fragment instance with a reference back to this fragment, so a date picked in
     * a DatePickerDialog can reach the fragment's fields.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = new YearMonthPickerListener(this);

    static {
        // The only assignment to DEFAULT_MODE; it runs once, when the class is initialized.
        DEFAULT_MODE = 0;
    }

    // Builds the goal rows for the current week with the achievement of each of its seven days
    public final void refreshWeekView() {
        // Cleared first so each call rebuilds the header row and the goal rows from scratch
        // instead of appending to the previous week's rows.
        adapterItems.clear();
        // The dated-goal loops below add to this same list, so after them it holds every goal that
        // gets a row, with the undated goals first.
        ArrayList<DiaryEntry2> goals = diaryDb.getActiveGoals();
        // Only goals from getActiveGoals decide between header and empty item. The per-day goals merged
        // below never turn an empty item into a header, so an empty first list keeps EmptyListItem
        // even when dated goals follow.
        if (goals.size() > 0) {
            // EmptyWeekItem leads the list when at least one active goal exists; otherwise
            // EmptyListItem takes the first slot.
            adapterItems.add(new EmptyWeekItem());
        } else {
            adapterItems.add(new EmptyListItem());
        }
        // The database queries use shiftToWeekEnd, but the title below works out the same week again
        // from currentDate with the same "dayStart" preference. Both must follow the same week
        // rule, or the title and the rows show different weeks.
        LocalDate weekEnd = DateFormats.shiftToWeekEnd(this.currentDate, prefs.getBoolean("dayStart", false));
        // All seven date keys passed to the database use isoDateFormat, so the stored goal dates
        // must be written in that same format for the lookups to match.
        DateTimeFormatter dayFormat = DateFormats.isoDateFormat;
        // goals0 is the last day of the week and goals6 the first, counted back from weekEnd by
        // minusDays.
        ArrayList<DiaryEntry2> goals0 = diaryDb.getGoalsForDate(dayFormat.format(weekEnd));
        ArrayList<DiaryEntry2> goals1 = diaryDb.getGoalsForDate(dayFormat.format(weekEnd.minusDays(1L)));
        ArrayList<DiaryEntry2> goals2 = diaryDb.getGoalsForDate(dayFormat.format(weekEnd.minusDays(2L)));
        ArrayList<DiaryEntry2> goals3 = diaryDb.getGoalsForDate(dayFormat.format(weekEnd.minusDays(3L)));
        ArrayList<DiaryEntry2> goals4 = diaryDb.getGoalsForDate(dayFormat.format(weekEnd.minusDays(4L)));
        ArrayList<DiaryEntry2> goals5 = diaryDb.getGoalsForDate(dayFormat.format(weekEnd.minusDays(5L)));
        ArrayList<DiaryEntry2> goals6 = diaryDb.getGoalsForDate(dayFormat.format(weekEnd.minusDays(6L)));
        // Dated goals are appended from the last day of the week backwards, after the undated
        // ones. The contains check drops any goal already present, as judged by DiaryEntry2 equality, so
        // a goal on several days gets one row.
        for (DiaryEntry2 goal : goals0) {
            // List.contains uses DiaryEntry2.equals, so this check drops repeats only as far as
            // that equals method treats two entries as the same goal.
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (DiaryEntry2 goal : goals1) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (DiaryEntry2 goal : goals2) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (DiaryEntry2 goal : goals3) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (DiaryEntry2 goal : goals4) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (DiaryEntry2 goal : goals5) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        for (DiaryEntry2 goal : goals6) {
            if (!goals.contains(goal)) {
                goals.add(goal);
            }
        }
        // Every goal, undated or dated, gets seven completion lookups, one per day of the same
        // week, so n goals cost 7n isGoalCompleted calls.
        for (DiaryEntry2 goal : goals) {
            // From the first to the last day of the week
            ArrayList<Boolean> achieved = new ArrayList<>();
            // The order of these adds matters: index 0 must be the first day of the week (weekEnd
            // minus 6) and index 6 weekEnd itself, because BasicGoal receives the list in this
            // order.
            achieved.add(diaryDb.isGoalCompleted(goal.id, dayFormat.format(weekEnd.minusDays(6L))));
            achieved.add(diaryDb.isGoalCompleted(goal.id, dayFormat.format(weekEnd.minusDays(5L))));
            achieved.add(diaryDb.isGoalCompleted(goal.id, dayFormat.format(weekEnd.minusDays(4L))));
            achieved.add(diaryDb.isGoalCompleted(goal.id, dayFormat.format(weekEnd.minusDays(3L))));
            achieved.add(diaryDb.isGoalCompleted(goal.id, dayFormat.format(weekEnd.minusDays(2L))));
            achieved.add(diaryDb.isGoalCompleted(goal.id, dayFormat.format(weekEnd.minusDays(1L))));
            achieved.add(diaryDb.isGoalCompleted(goal.id, dayFormat.format(weekEnd)));
            // Each row carries the goal's title, id, seven completion flags and color. The rows
            // follow the header or empty item, in the order the goals were gathered above.
            adapterItems.add(new BasicGoal(goal.title, goal.id, achieved, goal.color));
        }
        // The height grows with the rows, which include the header or empty item. For example, a
        // header plus 3 goals gives 4 × 31 + 30 = 154, converted by DialogUtils.applyDimension before it
        // is set.
        int listHeight = adapterItems.size() * 31 + 30;
        // The height is in dp and is converted to pixels before it is stored in the layout params.
        // It is set on each call, so the box shrinks again when goals disappear.
        activityBox.getLayoutParams().height = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, listHeight);

        // Last day of the week: Sunday when the week starts on Monday ("dayStart"), otherwise Saturday
        LocalDate today = this.currentDate;
        // Read again here rather than reused from the shiftToWeekEnd call above. Both reads use
        // the key "dayStart" with default false.
        boolean mondayStart = prefs.getBoolean("dayStart", false);
        DateTimeFormatter weekdayFormat = DateFormats.weekdayFormat;
        // The switch keys are English three-letter day names, so weekdayFormat must produce
        // exactly those strings. Any other text falls through to default and leaves the end date
        // blank.
        String weekday = weekdayFormat.format(today);
        String weekEndText;
        // With a Monday start the end is Sunday, so a Wednesday adds 4 days. Without it the end is
        // Saturday, so a Wednesday adds 3. In each branch the end weekday itself adds 0.
        if (mondayStart) {
            switch (weekday) {
                case "Fri":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(2L));
                    break;
                case "Mon":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(6L));
                    break;
                case "Sat":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(1L));
                    break;
                case "Sun":
                    weekEndText = DateFormats.monthDayFormat.format(today);
                    break;
                case "Thu":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(3L));
                    break;
                case "Tue":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(5L));
                    break;
                case "Wed":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(4L));
                    break;
                default:
                    weekEndText = "";
                    break;
            }
        } else {
            switch (weekday) {
                case "Fri":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(1L));
                    break;
                case "Mon":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(5L));
                    break;
                case "Sat":
                    weekEndText = DateFormats.monthDayFormat.format(today);
                    break;
                case "Sun":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(6L));
                    break;
                case "Thu":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(2L));
                    break;
                case "Tue":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(4L));
                    break;
                case "Wed":
                    weekEndText = DateFormats.monthDayFormat.format(today.plusDays(3L));
                    break;
                default:
                    weekEndText = "";
                    break;
            }
        }

        // Same last day again, from which the first day of the week is taken
        LocalDate lastDay = this.currentDate;
        boolean mondayStartAgain = prefs.getBoolean("dayStart", false);
        String weekdayAgain = weekdayFormat.format(lastDay);
        // The weekday that already ends the week has no case in each switch (Sunday with a Monday
        // start, Saturday otherwise), so it falls to default and lastDay keeps today's date.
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
        // Six days before the last day is the first day of the week. An end on the 13th gives a
        // start on the 7th, and the seven days cover both ends.
        String weekStartText = DateFormats.monthDayFormat.format(lastDay.minusDays(6L));
        StringBuilder builder = new StringBuilder();
        Activity activity = this.activity;
        // Appends the localized goal title to builder, passing " " as the final argument; the week
        // range is appended after it.
        LocaleUtils.appendLocalizedText(prefs, "lang", "", activity, kr.co.brivitia.bokgi.R.string.goal_title, builder, " ");
        // The title ends with the week as "start~end", both in monthDayFormat.
        String title = builder.append(weekStartText).append("~").append(weekEndText).toString();
        // goalText sits in the goal card, so the title and the rows built above are refreshed
        // together on every call.
        goalText.setText(title);
    }

    // Icons of the selected month on days whose achievement equals faceType, most used first
    public final void loadAchieveIcons() {
        // The three lists are cleared together and refilled below, so they keep the same length.
        // achievePage goes back to 1 because the old page may lie past the end of the new lists.
        achieveIds.clear();
        achieveCounts.clear();
        achieveColors.clear();
        achievePage = 1;
        SQLiteOpenHelper dbHelper = diaryDb;
        // The month is taken from selectedDate, not currentDate, and used as a LIKE prefix. Every
        // RIcon date whose text starts with that year-month matches.
        String monthText = DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate));
        int level = faceType;
        ArrayList<IconItem> items = new ArrayList<>();
        // faceType becomes the single bound argument, so only diaries whose achieve equals it
        // exactly are counted.
        String[] args = {"" + level};
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // The WHERE clause tests b.achieve, so icon rows whose date has no RDiary row carry a null
        // achieve and drop out, as with an inner join. max(a.color) gives one color per icon when
        // the same icon was logged in several colors. Rows are ordered by count, highest first,
        // and ties by that color in ascending order.
        Cursor cursor = readableDatabase.rawQuery("select a.iconid, max(a.color) as color, count(*) as cnt from RIcon a left join RDiary b on a.date = b.date where a.date like '"
                + monthText + "%' and b.achieve = ? group by a.iconid order by cnt desc, color", args);
        // Columns are read by position: 0 is iconid, 1 the max color and 2 the count, in the order
        // of the SELECT list.
        while (cursor.moveToNext()) {
            int iconId = cursor.getInt(0);
            int color = cursor.getInt(1);
            int count = cursor.getInt(2);
            items.add(new IconItem(iconId, color, count));
        }
        // The cursor is closed before the database it came from. Both are closed before the lists
        // are filled, so the fields are set only from rows already copied into items.
        cursor.close();
        readableDatabase.close();
        for (IconItem item : items) {
            Log.d("",
                    new StringBuilder("achieve icon========>").append(item.iconId).append(" / ").append(item.count)
                    .append(" / ").append(item.color).toString());
            // Copying each item into three lists at once keeps index e aligned across achieveIds,
            // achieveCounts and achieveColors for showFacePage.
            achieveIds.add(Integer.valueOf(item.iconId));
            achieveCounts.add(Integer.valueOf(item.count));
            achieveColors.add(Integer.valueOf(item.color));
        }
    }

    // Icons of the selected month, for all achieveItems or the selected one, with the change against the month before
    public final void loadMonthIcons() {
        // The page goes back to 1 before the lists shrink or grow, so refreshPage never starts
        // from a page beyond the new data.
        iconPage = 1;
        iconIds.clear();
        iconCounts.clear();
        iconColors.clear();
        changes.clear();
        // minusMonths clamps the day when the earlier month is shorter, so the month part of the
        // result is always the previous month. The date is then parsed again and cut down to its
        // year-month.
        String previousMonthDate = DateFormats.isoDateFormat.format(LocalDate.parse(selectedDate).minusMonths(1L));
        // currentBlockId 0 means all icons. Any other value narrows both months to the block at
        // findBlockIndex(), which must be a valid index into achieveItems.
        ArrayList<IconItem> previousItems = currentBlockId == 0 ? diaryDb.getIconStatsInMonth(DateFormats.yearMonthFormat.format(LocalDate.parse(previousMonthDate)))
                : diaryDb.getIconStatsOfBlockInMonth(DateFormats.yearMonthFormat.format(LocalDate.parse(previousMonthDate)), achieveItems.get(findBlockIndex()).blockId);
        // The current month uses the same block choice as the previous month. Each returned item
        // becomes one index in iconIds, iconCounts, iconColors and changes, in the order the
        // database returned them.
        for (IconItem item : currentBlockId == 0 ? diaryDb.getIconStatsInMonth(DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate)))
                : diaryDb.getIconStatsOfBlockInMonth(DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate)), achieveItems.get(findBlockIndex()).blockId)) {
            iconIds.add(Integer.valueOf(item.iconId));
            iconCounts.add(Integer.valueOf(item.count));
            iconColors.add(Integer.valueOf(item.color));
            // 0 when the icon was not used in the month before
            boolean found = false;
            // A linear search over the previous month's items for each current icon, so the cost
            // grows with the product of the two list sizes. The first match found is used.
            Iterator<IconItem> iterator = previousItems.iterator();
            while (iterator.hasNext()) {
                IconItem previous = iterator.next();
                if (previous.iconId == item.iconId) {
                    // The change is this month's count minus last month's. 7 uses now against 4
                    // before gives 3, which refreshPage shows in red with graph_up; 2 against 5
                    // gives -3, shown as 3 in blue.
                    int change = item.count - previous.count;
                    changes.add(Integer.valueOf(change));
                    found = true;
                    break;
                }
            }
            // Exactly one change is added per icon, which keeps changes parallel to the
            // other three lists. Icons used only in the month before get no entry at all.
            if (!found) {
                changes.add(Integer.valueOf(0));
            }
        }
    }

    // Icons of the selected month in the selected color, most used first
    public final void loadColorIcons() {
        // colorIds and colorCounts are cleared together and refilled in step. colorPage is reset
        // so showTrafficPage starts on the first page.
        colorIds.clear();
        colorCounts.clear();
        colorPage = 1;
        SQLiteOpenHelper dbHelper = diaryDb;
        // The month comes from selectedDate through yearMonthFormat and is used as a LIKE prefix,
        // as in loadAchieveIcons.
        String monthText = DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate));
        int color = colorSelected;
        ArrayList<IconItem> items = new ArrayList<>();
        // colorSelected becomes the one bound argument, so only icons logged with that exact color
        // are counted.
        String[] args = {"" + color};
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // Only icons whose own color equals colorSelected are counted, by month prefix as above.
        // max(color) is then that same color.
        Cursor cursor = readableDatabase.rawQuery("select iconid, max(color) as color, count(*) as cnt from RIcon where date like '"
                + monthText + "%' and color == ? group by iconid order by cnt desc", args);
        // Each row yields an icon id, its color and the number of times it was used that month,
        // with the most used icon first.
        while (cursor.moveToNext()) {
            int iconId = cursor.getInt(0);
            int iconColor = cursor.getInt(1);
            int count = cursor.getInt(2);
            items.add(new IconItem(iconId, iconColor, count));
        }
        cursor.close();
        readableDatabase.close();
        // Only the id and count are kept. showTrafficPage draws every entry with colorSelected as
        // its background color, since all matched icons share it.
        for (IconItem item : items) {
            colorIds.add(Integer.valueOf(item.iconId));
            colorCounts.add(Integer.valueOf(item.count));
        }
    }


    /**
     * Rebuilds the whole stats screen. The month sections use currentDate, while the seven-day
     * strip and the record-rate line use today. Fields such as views, diaryDb,
     * prefs, context and activity must already be set before this runs.
     */
    public final void refreshView() {
        // 주간 아이콘은 화면의 currentDate가 아니라 오늘 날짜 기준으로 계산한다.
        LocalDate todayDate = LocalDate.now();

        // 스킨: 현재 달 저장값 → 없으면 prefs(skinIdx)로 폴백
        int calSkin = diaryDb.getCalSkin(DateFormats.yearMonthFormat.format(currentDate));
        // skinIndex becomes -1 when the month has no stored skin and the skinIdx preference is
        // also missing. Drawable names built from it then end in "_-1".
        skinIndex = (calSkin == -1) ? prefs.getInt("skinIdx", -1) : calSkin;
        // These two fields bound the month for both getDiariesBetween calls below, and every
        // loader called later reads selectedDate, so they must be set before any of them.
        selectedDate = DateFormats.firstDayOfMonthText(currentDate);
        endDate = DateFormats.lastDayOfMonthText(currentDate);
        // 월 버튼 라벨
        if (prefs.getString("lang", "").equals("ko")) {
            // Only the exact value "ko" picks the Korean pattern; any other language value,
            // including the empty default, gets monthYearFormat.
            goalButton.setText(DateFormats.koreanYearMonthFormat.format(currentDate));
        } else {
            goalButton.setText(DateFormats.monthYearFormat.format(currentDate));
        }
        // success counts the diaries written today and on each of the six days before, so it
        // ranges from 0 to 7 and is appended to the streak message below.
        int success = 0;
        // todayDate.toString gives the ISO date, so the check matches only diaries stored under
        // that same ISO text.
        if (diaryDb.hasDiary(todayDate.toString())) {
            ResourceNames.setImageByName(context, context.getResources(), "days_success", "mipmap", day0Icon);
            success = 1;
        } else {
            ResourceNames.setImageByName(context, context.getResources(), "days_fail", "mipmap", day0Icon);
            success = 0;
        }
        // dayNIcon and dayNLabel show the day N days before today: day0 is today, day6 is six
        // days back.
        if (DiaryDays.hasDiaryDaysBefore(todayDate, 1L, diaryDb)) {
            // This sets the same days_success drawable by an identifier lookup, so success and
            // fail images come from the same mipmap names whichever call is used.
            day1Icon.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            ResourceNames.setImageByName(context, context.getResources(), "days_fail", "mipmap", day1Icon);
        }
        if (DiaryDays.hasDiaryDaysBefore(todayDate, 2L, diaryDb)) {
            day2Icon.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            ResourceNames.setImageByName(context, context.getResources(), "days_fail", "mipmap", day2Icon);
        }
        if (DiaryDays.hasDiaryDaysBefore(todayDate, 3L, diaryDb)) {
            day3Icon.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            ResourceNames.setImageByName(context, context.getResources(), "days_fail", "mipmap", day3Icon);
        }
        if (DiaryDays.hasDiaryDaysBefore(todayDate, 4L, diaryDb)) {
            day4Icon.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            ResourceNames.setImageByName(context, context.getResources(), "days_fail", "mipmap", day4Icon);
        }
        if (DiaryDays.hasDiaryDaysBefore(todayDate, 5L, diaryDb)) {
            day5Icon.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            ResourceNames.setImageByName(context, context.getResources(), "days_fail", "mipmap", day5Icon);
        }
        if (DiaryDays.hasDiaryDaysBefore(todayDate, 6L, diaryDb)) {
            day6Icon.setImageResource(context.getResources().getIdentifier("days_success", "mipmap", context.getPackageName()));
            success++;
        } else {
            ResourceNames.setImageByName(context, context.getResources(), "days_fail", "mipmap", day6Icon);
        }
        // Each label shows its day in the Korean or default month-day pattern, chosen by
        // formatDateLabel from the lang preference.
        day0Label.setText(formatDateLabel(todayDate));
        day1Label.setText(formatDateLabel(todayDate.minusDays(1L)));
        day2Label.setText(formatDateLabel(todayDate.minusDays(2L)));
        day3Label.setText(formatDateLabel(todayDate.minusDays(3L)));
        day4Label.setText(formatDateLabel(todayDate.minusDays(4L)));
        day5Label.setText(formatDateLabel(todayDate.minusDays(5L)));
        day6Label.setText(formatDateLabel(todayDate.minusDays(6L)));
        StringBuilder seqBuilder = new StringBuilder();
        LocaleUtils.appendLocalizedText(prefs, "lang", "", activity, kr.co.brivitia.bokgi.R.string.days_seq_msg, seqBuilder, " ");
        // The streak count is appended right after the localized days_seq_msg text, which
        // appendLocalizedText writes into seqBuilder first.
        dayLabel17.setText(seqBuilder.append(success).toString());

        // 전체 기록 일수 / 첫 기록일부터 오늘까지의 일수
        int totalDays = 0;
        ArrayList<String> diaryDates = new ArrayList<>();
        SQLiteDatabase db = diaryDb.getReadableDatabase();
        // Dates come back in ascending order, so index 0 is the earliest diary. Only that first
        // date and the row count are used below.
        Cursor cursor = db.rawQuery("select date from RDiary order by date asc", null);
        while (cursor.moveToNext()) {
            diaryDates.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        if (diaryDates.size() > 0) {
            String firstDate = diaryDates.get(0);
            LocalDate firstCalendar = LocalDate.parse(firstDate);
            // The day count includes both ends: a first diary on the 1st and today the 10th gives
            // 9 days from until, plus 1, so 10. With no diaries totalDays stays 0.
            totalDays = (int) firstCalendar.until(LocalDate.now(), ChronoUnit.DAYS) + 1;
        }
        // The line reads as the localized prefix, the number of diaries, " / ", the days since the
        // first diary, then the localized suffix.
        String todaysDiary = LocaleUtils.getLocalizedString(activity,
                kr.co.brivitia.bokgi.R.string.days_today_msg1, prefs.getString("lang", "")) + " " + diaryDates.size()
                + " / " + totalDays + " "
                + LocaleUtils.getLocalizedString(activity, kr.co.brivitia.bokgi.R.string.days_today_msg3, prefs.getString("lang", ""));
        dayText22.setText(todaysDiary);

        // selectedDate..endDate 범위 내 다이어리로 단계별 비율 계산
        ArrayList<DiaryEntry> monthDiaries = diaryDb.getDiariesBetween(selectedDate, endDate);

        // The counts are floats so the share divisions below run in floating point. Achieve values
        // outside 1 to 5 match no case and are left out of totalCount.
        float greenCount = 0, yellowCount = 0, orangeCount = 0, redCount = 0, blackCount = 0;
        for (DiaryEntry monthDiary : monthDiaries) {
            switch (monthDiary.achieve) {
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
        // A month without diaries takes the else branch, which zeroes every width and shows "-"
        // instead of dividing by zero.
        if (totalCount != 0) {
            // Four shares are rounded as running totals, and the green share takes what is left. For
            // example, 1 black and 2 green out of 3 give 33% and 67%, so the five texts always add
            // to 100 and none falls below 0.
            int blackPercent = (int) Math.round(blackCount / totalCount * 100.0);
            // With one diary each at levels 5, 4 and 1, black is round(33.3) = 33, red is
            // round(66.7) - 33 = 34, orange and yellow both come to 0, and green is 100 - 67 = 33,
            // so the texts add to 100.
            int redPercent = (int) Math.round((blackCount + redCount) / totalCount * 100.0) - blackPercent;
            int orangePercent = (int) Math.round((blackCount + redCount + orangeCount) / totalCount * 100.0) - blackPercent - redPercent;
            int yellowPercent = (int) Math.round((totalCount - greenCount) / totalCount * 100.0) - blackPercent - redPercent - orangePercent;

            achieveTextFive.setText(blackPercent + "%");
            achieveTextFour.setText(redPercent + "%");
            achieveTextThree.setText(orangePercent + "%");
            achieveTextTwo.setText(yellowPercent + "%");
            // 마지막 단계는 나머지로 채워 합계를 100%로 맞춤
            achieveTextOne.setText(100 - blackPercent - redPercent - orangePercent - yellowPercent + "%");

            LinearLayout.LayoutParams blackParams = (LinearLayout.LayoutParams) achieveBarFive.getLayoutParams();
            // Widths are truncated, so the five bars can fall a few pixels short of barMaxWidth. With
            // barMaxWidth 100 and three equal thirds, each bar is 33 and the total is 99.
            blackParams.width = (int) (blackCount / totalCount * barMaxWidth);
            achieveBarFive.setLayoutParams(blackParams);

            LinearLayout.LayoutParams redParams = (LinearLayout.LayoutParams) achieveBarFour.getLayoutParams();
            redParams.width = (int) (redCount / totalCount * barMaxWidth);
            achieveBarFour.setLayoutParams(redParams);

            LinearLayout.LayoutParams orangeParams = (LinearLayout.LayoutParams) achieveBarThree.getLayoutParams();
            orangeParams.width = (int) (orangeCount / totalCount * barMaxWidth);
            achieveBarThree.setLayoutParams(orangeParams);

            LinearLayout.LayoutParams yellowParams = (LinearLayout.LayoutParams) achieveBarTwo.getLayoutParams();
            yellowParams.width = (int) (yellowCount / totalCount * barMaxWidth);
            achieveBarTwo.setLayoutParams(yellowParams);

            LinearLayout.LayoutParams greenParams = (LinearLayout.LayoutParams) achieveBarOne.getLayoutParams();
            greenParams.width = (int) (greenCount / totalCount * barMaxWidth);
            achieveBarOne.setLayoutParams(greenParams);

            // 가운데 바 배경 초기화 후 양 끝 모양 결정
            ResourceNames.setBackgroundByName(context, getResources(), "progressnone", "drawable", achieveBarFour);
            ResourceNames.setBackgroundByName(context, getResources(), "progressnone", "drawable", achieveBarThree);
            ResourceNames.setBackgroundByName(context, getResources(), "progressnone", "drawable", achieveBarTwo);
            // achieveBarFive gets progressleft_stat and achieveBarOne progressright_stat, unless a
            // single level holds every diary, in which case that bar gets progressboth_stat.
            if (blackCount == totalCount) achieveBarFive.setBackgroundResource(getResources().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            else achieveBarFive.setBackgroundResource(getResources().getIdentifier("progressleft_stat", "drawable", context.getPackageName()));
            // Each middle bar starts as progressnone. It becomes progressleft_stat when every
            // level before it in the row is empty and progressright_stat when every level after it
            // is empty, and it gets progressboth_stat only when its level holds every diary.
            if (redCount == totalCount) {
                achieveBarFour.setBackgroundResource(getResources().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            } else {
                if (blackCount == 0) ResourceNames.setBackgroundByName(context, getResources(), "progressleft_stat", "drawable", achieveBarFour);
                if (orangeCount + yellowCount + greenCount == 0) achieveBarFour.setBackgroundResource(getResources().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
            }
            if (orangeCount == totalCount) {
                achieveBarThree.setBackgroundResource(getResources().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            } else {
                if (blackCount + redCount == 0) ResourceNames.setBackgroundByName(context, getResources(), "progressleft_stat", "drawable", achieveBarThree);
                if (yellowCount + greenCount == 0) achieveBarThree.setBackgroundResource(getResources().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
            }
            if (yellowCount == totalCount) {
                achieveBarTwo.setBackgroundResource(getResources().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            } else {
                if (blackCount + redCount + orangeCount == 0) ResourceNames.setBackgroundByName(context, getResources(), "progressleft_stat", "drawable", achieveBarTwo);
                if (greenCount == 0) achieveBarTwo.setBackgroundResource(getResources().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
            }
            if (greenCount == totalCount) achieveBarOne.setBackgroundResource(getResources().getIdentifier("progressboth_stat", "drawable", context.getPackageName()));
            else achieveBarOne.setBackgroundResource(getResources().getIdentifier("progressright_stat", "drawable", context.getPackageName()));
        } else {
            // 데이터 없음 - 초기화
            LinearLayout.LayoutParams blackParams = (LinearLayout.LayoutParams) achieveBarFive.getLayoutParams();
            // Widths are set to 0 rather than hiding the views, so the empty row keeps its layout
            // and the next month with data can widen the bars again.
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

            achieveTextFive.setText("-");
            achieveTextFour.setText("-");
            achieveTextThree.setText("-");
            achieveTextTwo.setText("-");
            achieveTextOne.setText("-");
        }

        // Both loaders refill their lists and reset their pages here. Their pages are drawn later
        // in this method: refreshPage after the chart, and showFacePage near the end.
        loadAchieveIcons();
        loadMonthIcons();

        // 월 아이콘의 1~3 단계 비율
        float levelOneCount = 0, levelTwoCount = 0, levelThreeCount = 0;
        // Counts every icon row of the month by its own color 1, 2 or 3. Other color values are
        // ignored by the switch and never reach levelTotal.
        for (IconItem icon : diaryDb.getIconsInMonth(DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate)))) {
            switch (icon.color) {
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
        // The tracks are sized to itemWidth whether or not there is data, so the empty state still
        // draws full-width tracks.
        LinearLayout.LayoutParams trackOneParams = (LinearLayout.LayoutParams) rowIcons2.getLayoutParams();
        // The three tracks get the same itemWidth, a third of the screen width as set in onCreate,
        // so the bars drawn inside them are scaled against that width.
        trackOneParams.width = itemWidth;
        rowIcons2.setLayoutParams(trackOneParams);
        LinearLayout.LayoutParams trackTwoParams = (LinearLayout.LayoutParams) rowLayout4.getLayoutParams();
        trackTwoParams.width = itemWidth;
        rowLayout4.setLayoutParams(trackTwoParams);
        LinearLayout.LayoutParams trackThreeParams = (LinearLayout.LayoutParams) rowLayout8.getLayoutParams();
        trackThreeParams.width = itemWidth;
        rowLayout8.setLayoutParams(trackThreeParams);
        float levelTotal = levelOneCount + levelTwoCount + levelThreeCount;
        // Each percentage is rounded from its own share, and twoPercent is capped at 100 -
        // onePercent before red takes what is left. With one icon of each color this gives 33, 33
        // and 34.
        if (levelTotal != 0) {
            float oneRatio = levelOneCount / levelTotal;
            int onePercent = Math.round(oneRatio * 100.0F);
            float twoRatio = levelTwoCount / levelTotal;
            int twoPercent = Math.round(100.0F * twoRatio);
            // Caps the yellow share so green plus yellow never exceeds 100, which keeps the red
            // remainder from going below 0.
            twoPercent = Math.min(twoPercent, 100 - onePercent);
            dayText17.setText(onePercent + "%");
            dayText20.setText(twoPercent + "%");
            dayText23.setText(100 - onePercent - twoPercent + "%");

            LinearLayout.LayoutParams barOneParams = (LinearLayout.LayoutParams) rowLayout2.getLayoutParams();
            // Bar widths are truncated to whole pixels from itemWidth times the share, so with
            // itemWidth 300 and a share of 1/3 each bar is 100.
            barOneParams.width = (int) (itemWidth * oneRatio);
            rowLayout2.setLayoutParams(barOneParams);
            LinearLayout.LayoutParams barTwoParams = (LinearLayout.LayoutParams) dayBarMain.getLayoutParams();
            barTwoParams.width = (int) (itemWidth * twoRatio);
            dayBarMain.setLayoutParams(barTwoParams);
            LinearLayout.LayoutParams barThreeParams = (LinearLayout.LayoutParams) dayBarTop.getLayoutParams();
            barThreeParams.width = (int) (levelThreeCount / levelTotal * itemWidth);
            dayBarTop.setLayoutParams(barThreeParams);

            // A bar takes progressboth_traffic only when its color holds every icon; otherwise it
            // takes progressleft_traffic, even when its count is 0 and its width is 0.
            if (levelTotal == levelOneCount) rowLayout2.setBackgroundResource(getResources().getIdentifier("progressboth_traffic", "drawable", context.getPackageName()));
            else rowLayout2.setBackgroundResource(getResources().getIdentifier("progressleft_traffic", "drawable", context.getPackageName()));
            if (levelTotal == levelTwoCount) dayBarMain.setBackgroundResource(getResources().getIdentifier("progressboth_traffic", "drawable", context.getPackageName()));
            else dayBarMain.setBackgroundResource(getResources().getIdentifier("progressleft_traffic", "drawable", context.getPackageName()));
            if (levelTotal == levelThreeCount) dayBarTop.setBackgroundResource(getResources().getIdentifier("progressboth_traffic", "drawable", context.getPackageName()));
            else dayBarTop.setBackgroundResource(getResources().getIdentifier("progressleft_traffic", "drawable", context.getPackageName()));
        } else {
            // With no icons the texts read "0%" rather than "-", unlike the achievement row above.
            dayText17.setText("0%");
            dayText20.setText("0%");
            dayText23.setText("0%");
            LinearLayout.LayoutParams barOneParams = (LinearLayout.LayoutParams) rowLayout2.getLayoutParams();
            barOneParams.width = 0;
            rowLayout2.setLayoutParams(barOneParams);
            LinearLayout.LayoutParams barTwoParams = (LinearLayout.LayoutParams) dayBarMain.getLayoutParams();
            barTwoParams.width = 0;
            dayBarMain.setLayoutParams(barTwoParams);
            LinearLayout.LayoutParams barThreeParams = (LinearLayout.LayoutParams) dayBarTop.getLayoutParams();
            barThreeParams.width = 0;
            dayBarTop.setLayoutParams(barThreeParams);
        }

        // Each of these recomputes one section for the selected month from the database;
        // refreshPage then shows page 1 of the lists that loadMonthIcons filled above.
        updateDayBars();
        updateTimeSummaries();
        drawSleepChart();
        refreshPage();

        // 분류 코드 49~56의 아이콘에 8~1 가중치를 주고, 다이어리 단계별 평균 가중치로 막대 높이 계산
        ArrayList<DiaryEntry> rangeDiaries = diaryDb.getDiariesBetween(selectedDate, endDate);
        ArrayList<ArrayList<IconItem>> categoryIcons = new ArrayList<>();
        // Builds eight lists in order, index 0 for code 49 through index 7 for code 56, so the
        // list index fixes each category's weight below.
        for (int category = 49; category <= 56; category++) {
            categoryIcons.add(diaryDb.getIconDatesOfIcon(DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate)), category));
        }
        // Both arrays have six slots so a score of 1 to 5 can index them directly; slot 0 is never
        // written.
        float[] weightSum = new float[6];
        float[] matchCount = new float[6];
        for (int i = 0; i < categoryIcons.size(); i++) {
            // The weight is 8 minus the list index, so code 49 counts 8 and code 56 counts 1.
            float weight = 8 - i;
            for (IconItem icon : categoryIcons.get(i)) {
                for (DiaryEntry diary : rangeDiaries) {
                    // This is a plain substring test on the diary date. One diary adds once for
                    // every icon code it contains. An icon listed under several categories adds
                    // once for each of them.
                    if (diary.date.contains(icon.date)) {
                        int score = diary.achieve;
                        // Scores outside 1 to 5 are skipped, so they add neither weight nor a
                        // match and cannot index past the arrays.
                        if (score >= 1 && score <= 5) {
                            weightSum[score] += weight;
                            matchCount[score] += 1.0F;
                        }
                    }
                }
            }
        }
        LinearLayout.LayoutParams columnFiveParams = (LinearLayout.LayoutParams) detailRow1.getLayoutParams();
        // The height is barMaxHeight times the mean weight divided by 8. Two matches with weights 8
        // and 4 give a mean of 6, so a barMaxHeight of 200 gives 150. With no matches the height is
        // set to 0, which avoids computing 0/0.
        columnFiveParams.height = matchCount[5] == 0.0F ? 0 : (int) (barMaxHeight * (weightSum[5] / matchCount[5] / 8.0F));
        // detailRow1 is bound to moodbar_5 in onCreateView, so it shows the level 5 average.
        // detailRow5 shows level 1.
        detailRow1.setLayoutParams(columnFiveParams);
        LinearLayout.LayoutParams columnFourParams = (LinearLayout.LayoutParams) detailRow2.getLayoutParams();
        columnFourParams.height = matchCount[4] == 0.0F ? 0 : (int) (barMaxHeight * (weightSum[4] / matchCount[4] / 8.0F));
        detailRow2.setLayoutParams(columnFourParams);
        LinearLayout.LayoutParams columnThreeParams = (LinearLayout.LayoutParams) detailRow3.getLayoutParams();
        columnThreeParams.height = matchCount[3] == 0.0F ? 0 : (int) (weightSum[3] / matchCount[3] / 8.0F * barMaxHeight);
        detailRow3.setLayoutParams(columnThreeParams);
        LinearLayout.LayoutParams columnTwoParams = (LinearLayout.LayoutParams) detailRow4.getLayoutParams();
        columnTwoParams.height = matchCount[2] == 0.0F ? 0 : (int) (weightSum[2] / matchCount[2] / 8.0F * barMaxHeight);
        detailRow4.setLayoutParams(columnTwoParams);
        LinearLayout.LayoutParams columnOneParams = (LinearLayout.LayoutParams) detailRow5.getLayoutParams();
        columnOneParams.height = matchCount[1] == 0.0F ? 0 : (int) (weightSum[1] / matchCount[1] / 8.0F * barMaxHeight);
        detailRow5.setLayoutParams(columnOneParams);

        // Must run before showTrafficPage, which reads colorIds and colorCounts and assumes
        // colorPage has been reset.
        loadColorIcons();
        showTrafficPage();
        showFacePage();
        refreshWeekView();
        // Reassigns the same list the adapter was built with, then notifies, so the rows rebuilt
        // by refreshWeekView appear.
        goalAdapter.goals = adapterItems;
        goalAdapter.notifyDataSetChanged();
        // Runs last, so the theme colors apply to text and images set earlier in this method.
        applyTheme(rootView);
    }

    public TextView activityCurrentMonth;
    public TextView activityBlockText;
    public TextView activityStat4;
    public TextView activityStat5;
    public TextView activityStat6;
    public TextView activityStat7;
    public TextView activityStat8;
    public TextView activityStat9;
    public TextView activityStat10;
    /**
     * Index into the skin resources, used in drawable names such as "icon_4_" + skinIndex and in
     * the tab tint switch. onCreate and each refreshView set it from the month's stored skin or
     * the skinIdx preference.
     */
    public int skinIndex = 0;
    public TextView dayLabel18;
    public TextView dayLabel19;
    public TextView dayLabel20;
    public TextView dayLabel27;
    public TextView dayLabel28;
    public TextView dayLabel29;
    public TextView dayLabel30;
    public TextView dayLabel31;
    public ImageView dayIcon31;
    public ImageView dayIcon32;
    public ImageView dayIcon7;
    public ImageView dayIcon10;
    public ImageView dayIcon13;
    public ImageView dayIcon16;
    public ImageView dayIcon19;
    public TextView change1View;        // reused naming for value view
    public TextView change2View;
    public TextView change3View;
    public TextView change4View;
    public TextView change5View;
    /**
     * Full width in pixels for the five achievement bars, set in onCreate to the screen width
     * minus 64 dp. The five bar widths are shares of it.
     */
    public int barMaxWidth;
    /**
     * Pixel height for a full bar, 300 dp converted in onCreate. Both the weekday bars and the
     * mood bars scale their averages against it.
     */
    public int barMaxHeight;
    /**
     * A third of the screen width in pixels, used as the track width of the three traffic bars.
     */
    public int itemWidth;
    /**
     * 0 shows icons from all blocks. Any other value is looked up in achieveItems by
     * findBlockIndex and narrows loadMonthIcons and the label in refreshPage.
     */
    public int currentBlockId = 0;

    // Fills the five rows of the current icon page (five entries per page)
    public final void refreshPage() {

        // The first rank shown on the page: page 1 gives 1 to 5, and page 2 gives 6 to 10.
        int tmpPrev = (iconPage-1) * 5 + 1;
        dayLabel27.setText(tmpPrev + "");
        dayLabel28.setText((tmpPrev+1)+ "");
        dayLabel29.setText((tmpPrev+2)+ "");
        dayLabel30.setText((tmpPrev+3)+ "");
        dayLabel31.setText((tmpPrev+4)+ "");

        // 0 shows the localized "all" label. Ids 1 to 16 use the built-in basic_block string
        // unless the preference "block" + id is true, in which case the block's stored name from
        // achieveItems is shown. Ids above 16 always use the stored name.
        if(currentBlockId == 0) {
            activityBlockText.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.icon_filter_all, prefs.getString("lang", "")));
        }else if(currentBlockId <= 16){
            if(!prefs.getBoolean("block" + currentBlockId, false)){
                activityBlockText.setText(LocaleUtils.getLocalizedString(requireActivity(), AppUtils.getStringRes("basic_block", currentBlockId), prefs.getString("lang", "")));
            } else {
                activityBlockText.setText(achieveItems.get(findBlockIndex()).name);
            }
        }else{
            activityBlockText.setText(achieveItems.get(findBlockIndex()).name);
        }

        // Every row is reset to an empty image on the icon_4_ background first, so rows beyond the
        // end of the list still show a blank placeholder after the loop.
        dayIcon1.setImageResource(0);dayIcon2.setImageResource(0);dayIcon31.setImageResource(0);dayIcon32.setImageResource(0);dayIcon3.setImageResource(0);
        ResourceNames.setBackgroundByName(context,getResources(),"icon_4_"+skinIndex, "drawable", dayIcon1);
        ResourceNames.setBackgroundByName(context,getResources(),"icon_4_"+skinIndex, "drawable", dayIcon2);
        ResourceNames.setBackgroundByName(context,getResources(),"icon_4_"+skinIndex, "drawable", dayIcon31);
        ResourceNames.setBackgroundByName(context,getResources(),"icon_4_"+skinIndex, "drawable", dayIcon32);
        ResourceNames.setBackgroundByName(context,getResources(),"icon_4_"+skinIndex, "drawable", dayIcon3);

        // Placeholder names, counts, arrows and gray change texts are set for all five rows; the
        // loop below overwrites only the rows the current page fills.
        LocaleUtils.setLocalizedText(prefs,"lang","",activity, R.string.icon_title, activityStat4);
        LocaleUtils.setLocalizedText(prefs,"lang","",activity, R.string.icon_title, activityStat5);
        LocaleUtils.setLocalizedText(prefs,"lang","",activity, R.string.icon_title, activityStat6);
        LocaleUtils.setLocalizedText(prefs,"lang","",activity, R.string.icon_title, activityStat7);
        LocaleUtils.setLocalizedText(prefs,"lang","",activity, R.string.icon_title, activityStat8 );

        activityStat9.setText("0");
        activityStat10.setText("0");
        dayLabel18.setText("0");
        dayLabel19.setText("0");
        dayLabel20.setText("0");

        ResourceNames.setBackgroundByName(context, getResources(), "graph_none", "mipmap", dayIcon7);
        ResourceNames.setBackgroundByName(context, getResources(), "graph_none", "mipmap", dayIcon10);
        ResourceNames.setBackgroundByName(context, getResources(), "graph_none", "mipmap", dayIcon13);
        ResourceNames.setBackgroundByName(context, getResources(), "graph_none", "mipmap", dayIcon16);
        ResourceNames.setBackgroundByName(context, getResources(), "graph_none", "mipmap", dayIcon19);

        change1View.setText("0");
        change2View.setText("0");
        change3View.setText("0");
        change4View.setText("0");
        change5View.setText("0");
        change1View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change2View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change3View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change4View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));
        change5View.setTextColor(ContextCompat.getColor(this.context, R.color.gray));

        // Gives the same start index as (iconPage - 1) * 5: page 1 gives 0 and page 3 gives 10.
        int startIdx = iconPage - 1;
        if (startIdx != 0) startIdx *= 5;
        // Bounded by the list size, so with 12 icons page 3 covers indices 10 and 11 and the last
        // three rows keep their placeholders.
        int endIdx = Math.min(iconPage * 5, iconIds.size());

        for(int i=startIdx; i<endIdx; i++){
            // The position within the page picks which of the five row views this entry fills.
            int removerIdx = i % 5;
            String number = ""+iconCounts.get(i);
            String up = ""+changes.get(i);
            // The change is negated for display, so a drop of 3 is shown as "3" in blue rather
            // than "-3".
            String down = ""+ changes.get(i)*-1;

            switch (removerIdx) {
                case 0:
                    activityStat9.setText(number);
                    activityStat4.setText(getNameByBlockId(iconIds.get(i)));
                    // The image is named "icon_" plus the catalogue image number. An id missing
                    // from iconItems yields 0, and so the name "icon_0". The background uses the
                    // icon's color and the skin.
                    ResourceNames.setImageByName(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon1);
                    ResourceNames.setBackgroundByName(this.context, getResources(),"icon_" + iconColors.get(i) + "_" + skinIndex, "drawable", dayIcon1);
                    // continue skips the rest of this iteration for an unchanged icon, leaving the
                    // row's change text at gray "0" and its arrow at graph_none. The else-if below
                    // is reached only for negative changes.
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change1View.setText(down);
                        change1View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon7.setBackgroundResource(getResources().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change1View.setText(up);
                        change1View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon7.setBackgroundResource(getResources().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 1:
                    // The second row's count goes to activityStat10; the third to fifth rows use
                    // dayLabel18 to dayLabel20, following the view bindings in onCreateView.
                    activityStat10.setText(number);
                    activityStat5.setText(getNameByBlockId(iconIds.get(i)));
                    ResourceNames.setImageByName(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon2);
                    ResourceNames.setBackgroundByName(this.context, getResources(),"icon_" + iconColors.get(i) + "_" + skinIndex, "drawable", dayIcon2);
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change2View.setText(down);
                        change2View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon10.setBackgroundResource(getResources().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change2View.setText(up);
                        change2View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon10.setBackgroundResource(getResources().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 2:
                    dayLabel18.setText(number);
                    activityStat6.setText(getNameByBlockId(iconIds.get(i)));
                    ResourceNames.setImageByName(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon31);
                    ResourceNames.setBackgroundByName(this.context, getResources(),"icon_" + iconColors.get(i) + "_" + skinIndex, "drawable", dayIcon31);
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change3View.setText(down);
                        change3View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon13.setBackgroundResource(getResources().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change3View.setText(up);
                        change3View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon13.setBackgroundResource(getResources().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 3:
                    dayLabel19.setText(number);
                    activityStat7.setText(getNameByBlockId(iconIds.get(i)));
                    ResourceNames.setImageByName(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon32);
                    ResourceNames.setBackgroundByName(this.context, getResources(),"icon_" + iconColors.get(i) + "_" + skinIndex, "drawable", dayIcon32);
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change4View.setText(down);
                        change4View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon16.setBackgroundResource(getResources().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change4View.setText(up);
                        change4View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon16.setBackgroundResource(getResources().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                case 4:
                    dayLabel20.setText(number);
                    activityStat8.setText(getNameByBlockId(iconIds.get(i)));
                    ResourceNames.setImageByName(this.context, this.context.getResources(),"icon_"+getValueByBlockId(iconIds.get(i)), "mipmap", dayIcon3);
                    ResourceNames.setBackgroundByName(this.context, getResources(),"icon_" + iconColors.get(i) + "_" + skinIndex, "drawable", dayIcon3);
                    if(changes.get(i) == 0) continue;
                    else if(changes.get(i) <= 0) {
                        change5View.setText(down);
                        change5View.setTextColor(ContextCompat.getColor(this.context, R.color.blue));
                        dayIcon19.setBackgroundResource(getResources().getIdentifier("graph_down", "mipmap", this.context.getPackageName()));
                    }else{
                        change5View.setText(up);
                        change5View.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                        dayIcon19.setBackgroundResource(getResources().getIdentifier("graph_up", "mipmap", this.context.getPackageName()));
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Set to this in onCreate.
     */
    public StatisticsFragment host;

    /**
     * Registered in onCreate with a CallbackAdapter carrying code 10. registerForActivityResult is
     * called there because the fragment must register before it is started.
     */
    public ActivityResultLauncher<Intent> datePickerLauncher;
    /**
     * Text of the month's last day, set with selectedDate in refreshView and used as the upper
     * bound of getDiariesBetween.
     */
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
    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    public long lastBackPressTime = 0L;
    /**
     * Kept so the second back press can cancel the toast before the activity finishes.
     */
    public Toast exitToast;

    //전체적인 통계그래프를 정의하는 구역
    public final void updateDayBars() {
        // Uses the same month range as the achievement row, so both sections count the same
        // diaries.
        ArrayList<DiaryEntry> diaryList = diaryDb.getDiariesBetween(selectedDate, endDate);
        // 5 is the highest achievement level, so a weekday whose diaries all scored 5 fills
        // barMaxHeight. Monday diaries scoring 2 and 4 average 3 and, with barMaxHeight 900, give
        // 540.
        float maxHeight = 5f;

        float mondaySum = 0, tuesdaySum = 0, wednesdaySum = 0, thursdaySum = 0, fridaySum = 0, saturdaySum = 0, sundaySum = 0;
        float mondayCount = 0, tuesdayCount = 0, wednesdayCount = 0, thursdayCount = 0, fridayCount = 0, saturdayCount = 0, sundayCount = 0;
        for (DiaryEntry record : diaryList) {
            // Groups each diary by the English day name of its date; a name outside these seven
            // cases is not counted.
            switch (DateFormats.weekdayFormat.format(LocalDate.parse(record.date))) {
                case "Mon":
                    mondayCount++;
                    mondaySum += (float) record.achieve;
                    break;
                case "Tue":
                    tuesdayCount++;
                    tuesdaySum += (float) record.achieve;
                    break;
                case "Wed":
                    wednesdayCount++;
                    wednesdaySum += (float) record.achieve;
                    break;
                case "Thu":
                    thursdayCount++;
                    thursdaySum += (float) record.achieve;
                    break;
                case "Fri":
                    fridayCount++;
                    fridaySum += (float) record.achieve;
                    break;
                case "Sat":
                    saturdayCount++;
                    saturdaySum += (float) record.achieve;
                    break;
                case "Sun":
                    sundayCount++;
                    sundaySum += (float) record.achieve;
                    break;
            }
        }


        // daysBarOne 높이
        LinearLayout.LayoutParams paramsMon = (LinearLayout.LayoutParams) daysBarOne.getLayoutParams();
        // A weekday with no diaries gets height 0 instead of a 0/0 division. The result is
        // truncated to whole pixels.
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

    /**
     * "h:mm" and a marker for an average time whose hours count past 12: hours below 12 take
     * beforeTwelve, the rest fromTwelve, shown on the 12-hour clock.
     */
    private static String averageTime(double hours, double minutes, String beforeTwelve, String fromTwelve) {
        int hour = (int) hours;
        // Carries the fractional part of the average hour into minutes, so an average of 12.5
        // hours adds 30 minutes, and 60 minutes or more into the hour.
        int minute = (int) Math.round(minutes + (hours - hour) * 60.0);
        // One carry is enough: the average minutes are below 60 and the fractional carry adds
        // under 60 more, so the total stays under 120.
        if (minute >= 60) {
            hour++;
            minute -= 60;
        }
        // 24.0 hours and 0 minutes shows "12:00" with fromTwelve. 13.5 hours and 20 minutes gives
        // hour 13 and minute 50, so "1:50" with fromTwelve.
        return ((hour > 12) ? hour - 12 : hour) + ":" + ((minute < 10) ? "0" + minute : minute) + ((hour < 12) ? beforeTwelve : fromTwelve);
    }

    /**
     * Averages the month's bedtimes, wake times and sleep durations from getDiariesInMonth and
     * writes them into the three sleep texts, or "00:00" for any of the three that has no data.
     */
    public final void updateTimeSummaries() {
        ArrayList<DiaryEntry> currentMonthData = diaryDb.getDiariesInMonth(
                DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate))
        );

        ArrayList<String> startTimes = new ArrayList<>();
        ArrayList<String> endTimes = new ArrayList<>();
        ArrayList<String> totalTimes = new ArrayList<>();

        for (DiaryEntry record: currentMonthData) {
            // Empty fields are skipped, so each average divides only by the diaries that recorded
            // that value.
            if (!record.sleepStart.contentEquals("")) startTimes.add(record.sleepStart);
            if (!record.sleepEnd.contentEquals("")) endTimes.add(record.sleepEnd);
            if (!record.sleepTime.contentEquals("")) totalTimes.add(record.sleepTime);
        }

        // Calculate avgBedText
        if (startTimes.size() == 0) {
            avgBedText.setText("00:00");
        } else {
            double totalHours = 0;
            double totalMinutes = 0;
            for (String time : startTimes) {
                // Times are read as "hh:mm AM": hours from characters 0 to 1, minutes from 3 to 4
                // and the marker from 6 to 7. A shorter string makes substring throw.
                double hours = Double.valueOf(time.substring(0, 2));
                double minutes = Double.valueOf(time.substring(3, 5));
                String amPm = time.substring(6, 8);

                totalMinutes += minutes;
                // For bedtimes AM adds 12, so times after midnight continue past the evening ones.
                // 11 PM counts as 11 and 1 AM as 13, and their average 12.0 is shown as "12:00AM".
                if (amPm.contentEquals("AM") && (hours != 12)) {
                    totalHours += 12;
                }
                totalHours += hours;
            }
            // The markers are passed the other way round for bedtimes: below 12 on this scale is
            // still evening, so it is labelled PM.
            avgBedText.setText(averageTime(totalHours / startTimes.size(), totalMinutes / startTimes.size(), "PM", "AM"));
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
                // For wake times PM adds 12, the usual 24-hour reading. 7 AM and 9 AM average to
                // 8.0 and are shown as "8:00AM".
                if (amPm.contentEquals("PM") && (hours != 12)) {
                    totalHours += 12;
                }
                totalHours += hours;
            }
            avgWakeText.setText(averageTime(totalHours / endTimes.size(), totalMinutes / endTimes.size(), "AM", "PM"));
        }

        // Calculate avgDurationText
        if (totalTimes.size() == 0) {
            avgDurationText.setText("00:00");
        } else {
            int totalHours = 0;
            int totalMinutes = 0;
            for (String time : totalTimes) {
                int hours;
                try {
                    // A non-numeric hour or minute counts as 0 instead of stopping the average, so
                    // "xx:30" adds only 30 minutes.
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
            // Integer arithmetic throughout: 7:30 and 8:15 make 945 minutes, divided by 2 gives
            // 472, shown as "7:52".
            totalMinutes += totalHours * 60;
            totalMinutes /= totalTimes.size();
            avgDurationText.setText((totalMinutes / 60) + ":" + ((totalMinutes % 60) < 10 ? "0" + (totalMinutes % 60) : (totalMinutes % 60)));
        }
    }

    /**
     * Builds one bar per day of the selected month from sleepTime and one bubble per day that has
     * a sleepQuality, then hands both to the combined chart.
     */
    public final void drawSleepChart() {
        ArrayList<DiaryEntry> currentMonthData = diaryDb.getDiariesInMonth(
                DateFormats.yearMonthFormat.format(LocalDate.parse(selectedDate))
        );

        // Only the month of this date matters: withDayOfMonth below walks every day from 1 to
        // lengthOfMonth.
        LocalDate cal = LocalDate.parse(selectedDate);

        ArrayList<String> dateList = new ArrayList<>();
        // The list holds ISO dates from LocalDate.toString, which are compared with record.date
        // below, so diary dates must be stored in that same form.
        for (int i = 1; i <= cal.lengthOfMonth(); i++) {
            dateList.add(cal.withDayOfMonth(i).toString());
        }

        //bar chart를 관리하는 데이터를 추가하여 보여주는 구역
        CombinedData data = new CombinedData();

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        float maxDuration = 0f;
        // Each day index gets exactly one bar. The first diary whose date matches supplies the
        // height, and a day without a diary gets a bar of 0.
        for (int i = 0; i < dateList.size(); i++) {
            boolean flag = true;
            for (DiaryEntry record : currentMonthData) {
                if (dateList.get(i).contentEquals(record.date)) {
                    float duration = parseDurationHours(record.sleepTime);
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
        // The bar color depends only on the darkMode preference, not on skinIndex.
        barDataSet.setColor(
                ((prefs.getBoolean("darkMode", false)) ?
                        Color.rgb(83, 191, 157) : Color.rgb(209, 236, 209)
                )
        );
        barDataSet.setDrawValues(false);
        BarData barData = new BarData(barDataSet);
        // A width of 0.8 on an x step of 1 leaves a small gap between neighbouring day bars.
        barData.setBarWidth(0.8f);

        data.setData(barData);


        ArrayList<BubbleEntry> bubbleEntries = new ArrayList<>();
        // The longest duration of the month sets the base height of every bubble, so all bubbles
        // sit above the tallest bar.
        for (DiaryEntry record : currentMonthData) {
            float duration = parseDurationHours(record.sleepTime);
            maxDuration = (duration > maxDuration) ? duration : maxDuration;
        }

        // Bubbles sit above the tallest bar, offset by their type
        for (int i=0; i<dateList.size(); i++) {
            for (DiaryEntry record : currentMonthData) {
                // A sleepQuality of -1 gives that day no bubble. Every diary matching the date
                // adds one bubble, not just the first.
                if (dateList.get(i).contentEquals(record.date) && record.sleepQuality != -1) {
                    // The bubble image is looked up by the name "sleep_buble_" plus the quality
                    // value, among the mipmap resources.
                    int iconId = context.getResources().getIdentifier("sleep_buble_" + record.sleepQuality, "mipmap", context.getPackageName());
                    Drawable bubble = context.getResources().getDrawable(iconId, null);
                    // The height is quality × 0.5 above the longest duration: quality 2 with an
                    // 8.5-hour maximum gives 9.5. Every bubble has the same size of 5.
                    bubbleEntries.add(new BubbleEntry(i, (float) (record.sleepQuality * 0.5 + maxDuration), 5.0f, bubble));
                }
            }
        }

        String sleepLabel = LocaleUtils.getLocalizedString(activity, R.string.graph_sleep, prefs.getString("lang", ""));
        BubbleDataSet bubbleDataSet = new BubbleDataSet(bubbleEntries, sleepLabel);
        bubbleDataSet.setColor(Color.rgb(106, 168, 188));
        bubbleDataSet.setDrawValues(false);
        bubbleDataSet.setDrawIcons(true);
        BubbleData bubbleData = new BubbleData(bubbleDataSet);

        // Both data sets go into one CombinedData, which the chart draws in the order set in
        // onCreateView.
        data.setData(bubbleData);


        chart.setData(data);

        XAxis xAxis = chart.getXAxis();
        ArrayList<String> dateListLabel = new ArrayList<>();
        for (String str : dateList) {
            dateListLabel.add(DateFormats.monthDayFormat.format(LocalDate.parse(str)));
        }
        // IndexAxisValueFormatter maps x index i to dateListLabel.get(i), so day index 0 is
        // labelled with the month-day of the 1st.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(dateListLabel));

        // invalidate makes the chart redraw with the new data.
        chart.invalidate();
    }

    /**
     * Sets up the state that onCreateView and refreshView rely on: context, back handling,
     * preferences, the database, the displayed date, the skin, the bar sizes and the result
     * launcher.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext and requireActivity throw if the fragment is not attached, which it is by
        // the time onCreate runs.
        context = requireContext();
        activity = requireActivity();

        // A second back press within two seconds closes the app
        OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The first press, or any press more than 2000 ms after the last, records the
                // time, shows the exit toast and returns. lastBackPressTime starts at 0, so the
                // first press always takes this path.
                if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    exitToast = Toast.makeText(
                            requireActivity(),
                            LocaleUtils.getLocalizedString(requireActivity(), R.string.close_app, prefs.getString("lang", "")),
                            Toast.LENGTH_SHORT
                    );
                    exitToast.show();
                    return;
                }
                // A press within 2000 ms of the recorded time cancels the toast and finishes the
                // host activity.
                if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                    exitToast.cancel();
                    activity.finish();
                }
            }
        };
        // Passing this fragment as the lifecycle owner keeps the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);

        // Must be set before the back callback can run, since the toast text reads the lang
        // preference through it.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        diaryDb = new RecordDbHelper(requireContext());
        // The displayed month starts at today's.
        currentDate = LocalDate.now();

        // The same skin fallback that refreshView repeats, so skinIndex is ready before
        // onCreateView builds the adapter with it.
        int dbRet = diaryDb.getCalSkin(DateFormats.yearMonthFormat.format(currentDate));
        skinIndex = (dbRet == -1) ? prefs.getInt("skinIdx", -1) : dbRet;

        // Uses the system display metrics. With a 1080-pixel screen and 64 dp = 192 pixels,
        // barMaxWidth is 888.
        barMaxWidth = Resources.getSystem().getDisplayMetrics().widthPixels - (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f);
        itemWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 3;
        // 300 dp converted to pixels: at a density of 3 this is 900.
        barMaxHeight = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f);

        host = this;

        // Registered during onCreate, as the activity result API requires. The adapter receives
        // this fragment and code 10.
        datePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 10));
    }


    public StatisticsFragment instance;
    public int dayStart;
    public int weekStart;
    public int monthStart;

    public Button goalButton;
    public TextView dayLabel2, habitMsgView, rateMsgView, trafficMsgView, associatedMsgView, moodMsgView, dayMsgView, sleepMsgView;
    public TextView dayLabel17;
    public ImageView day6Icon, day5Icon, day4Icon, day3Icon, day2Icon, day1Icon, day0Icon;
    public TextView day6Label, day5Label, day4Label, day3Label, day2Label, day1Label, day0Label;
    public TextView dayText22;
    public LinearLayout achieveBarFive, achieveBarFour, achieveBarThree, achieveBarTwo, achieveBarOne;
    public ImageView achieveImageOne, achieveImageTwo, achieveImageThree, achieveImageFour, achieveImageFive;
    public TextView achieveTextOne, achieveTextTwo, achieveTextThree, achieveTextFour, achieveTextFive;
    public LinearLayout activityBox;
    public TextView goalText;
    public TextView dayText17, dayText20, dayText23;
    public LinearLayout rowIcons2, rowLayout2, rowLayout4, rowLayout8;
    public TextView dayText25, dayText26, dayText27, dayText28, dayText29;
    public ImageView dayIcon26, dayIcon27, dayIcon28, dayIcon29, dayIcon30;
    public TextView dayText30, dayText31, dayText33, dayText34, dayText35;
    public TextView dayText36, dayText37, dayText38, dayText39;
    public ImageButton trafficGreenButton, trafficYellowButton, trafficRedButton;
    public ImageButton achieveActButtonFive, achieveActButtonFour, achieveActButtonThree, achieveActButtonTwo, achieveActButtonOne;
    public TextView achieveActSeqOne, achieveActSeqTwo, achieveActSeqThree, achieveActSeqFour, achieveActSeqFive;
    public ImageView achieveActImageOne, achieveActImageTwo, achieveActImageThree, achieveActImageFour, achieveActImageFive;
    public TextView achieveActTextOne, achieveActTextTwo, achieveActTextThree, achieveActTextFour, achieveActTextFive;
    public TextView achieveActCountOne, achieveActCountTwo, achieveActCountThree, achieveActCountFour, achieveActCountFive;
    public LinearLayout detailRow1, detailRow2, detailRow3, detailRow4, detailRow5;
    public ImageView detailIcon1, detailIcon2, detailIcon3, detailIcon4, detailIcon5;
    public ImageView daysFaceFive, daysFaceFour, daysFaceThree, daysFaceTwo, daysFaceOne;

    /**
     * Inflates the layout, binds every view field, sets localized headings and click listeners,
     * configures the chart, loads the icon and block catalogues, runs refreshView and sets which
     * advanced sections are hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle paramBundle) {
        rootView = inflater.inflate(R.layout.fragment_statistics, container, false);
        // A left swipe moves forward one month and a right swipe back one; each runs a full
        // refreshView for the new month.
        rootView.setOnTouchListener(new SwipeTouchListener(getContext()) {
            @Override
            public void onSwipeLeft() {
                currentDate = currentDate.plusMonths(1);
                refreshView();
            }

            @Override
            public void onSwipeRight() {
                currentDate = currentDate.minusMonths(1);
                refreshView();
            }
        });
        goalButton = rootView.findViewById(R.id.statistics_title);
        // The font size comes from the string resource named "font_size_" plus fontIdx, parsed as
        // a float, so that resource must hold a plain number.
        float fontSize = Float.parseFloat(getString(AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1))));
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

        // Tapping this label opens the block filter through MultiClickListener; it also shows the
        // name of the current block.
        activityBlockText = rootView.findViewById(R.id.activity_block);

        // Views of the five month-icon rows: rank labels, names, then counts. The first two counts
        // go to activityStat9 and activityStat10, and the rest to dayLabel18 to dayLabel20.
        dayLabel27 = rootView.findViewById(R.id.icon_seq_1);
        dayLabel28 = rootView.findViewById(R.id.icon_seq_2);
        dayLabel29 = rootView.findViewById(R.id.icon_seq_3);
        dayLabel30 = rootView.findViewById(R.id.icon_seq_4);
        dayLabel31 = rootView.findViewById(R.id.icon_seq_5);
        activityStat4 = rootView.findViewById(R.id.icon_text_1);
        activityStat5 = rootView.findViewById(R.id.icon_text_2);
        activityStat6 = rootView.findViewById(R.id.icon_text_3);
        activityStat7 = rootView.findViewById(R.id.icon_text_4);
        activityStat8 = rootView.findViewById(R.id.icon_text_5);
        activityStat9 = rootView.findViewById(R.id.icon_cnt_1);
        activityStat10 = rootView.findViewById(R.id.icon_cnt_2);
        dayLabel18 = rootView.findViewById(R.id.icon_cnt_3);
        dayLabel19 = rootView.findViewById(R.id.icon_cnt_4);
        dayLabel20 = rootView.findViewById(R.id.icon_cnt_5);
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
        avgBedText = rootView.findViewById(R.id.sleep_time1);
        avgWakeText = rootView.findViewById(R.id.sleep_time2);
        avgDurationText = rootView.findViewById(R.id.sleep_time3);
        daysBarOne = rootView.findViewById(R.id.days_bar_1);
        daysBarTwo = rootView.findViewById(R.id.days_bar_2);
        daysBarThree = rootView.findViewById(R.id.days_bar_3);
        daysBarFour = rootView.findViewById(R.id.days_bar_4);
        daysBarFive = rootView.findViewById(R.id.days_bar_5);
        daysBarSix = rootView.findViewById(R.id.days_bar_6);
        daysBarSeven = rootView.findViewById(R.id.days_bar_7);
        // detailRow1 to detailRow5 bind moodbar_5 down to moodbar_1, so each field number runs
        // opposite to its level. refreshView relies on this when it sets detailRow1 from
        // weightSum[5].
        detailRow1 = rootView.findViewById(R.id.moodbar_5);
        detailRow2 = rootView.findViewById(R.id.moodbar_4);
        detailRow3 = rootView.findViewById(R.id.moodbar_3);
        detailRow4 = rootView.findViewById(R.id.moodbar_2);
        detailRow5 = rootView.findViewById(R.id.moodbar_1);

        // The title starts with today's month; refreshView sets it to currentDate's month. A
        // "lang" value of "ko" selects the Korean pattern and any other value selects the default.
        if (prefs.getString("lang", "").equals("ko")) {
            ((TextView) rootView.findViewById(R.id.statistics_title)).setText(DateFormats.koreanYearMonthFormat.format(LocalDate.now()));
        } else {
            ((TextView) rootView.findViewById(R.id.statistics_title)).setText(DateFormats.monthYearFormat.format(LocalDate.now()));
        }
        // Heading texts are localized once here from the lang preference; refreshView does not set
        // them again.
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_basic, ((TextView) rootView.findViewById(R.id.static_basic_title)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_days, ((TextView) rootView.findViewById(R.id.static_days_title)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_days_msg, dayLabel2);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_success, ((TextView) rootView.findViewById(R.id.static_success_title)));

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_habit, ((TextView) rootView.findViewById(R.id.static_habit_title)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_habit_msg, habitMsgView);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_advanced, ((TextView) rootView.findViewById(R.id.static_advanced)));

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_rate, ((TextView) rootView.findViewById(R.id.static_rate)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_rate_msg, rateMsgView);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_traffic, ((TextView) rootView.findViewById(R.id.static_traffic)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_traffic_msg, trafficMsgView);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_associated, ((TextView) rootView.findViewById(R.id.static_associated)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_associated_msg, associatedMsgView);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_mood, ((TextView) rootView.findViewById(R.id.static_mood)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_mood_msg, moodMsgView);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_day, ((TextView) rootView.findViewById(R.id.static_day)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_day_msg, dayMsgView);

        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_sleep, ((TextView) rootView.findViewById(R.id.static_sleep)));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.static_sleep_msg, sleepMsgView);


        // The title button takes ActionClickListener with code 1.
        goalButton.setOnClickListener(new ActionClickListener(this, 1));


        dayLabel17 = rootView.findViewById(R.id.week_done);
        // week_img_1 gets the day six days back and week_img_7 gets today, so the strip runs from
        // oldest to newest in id order.
        day6Icon = rootView.findViewById(R.id.week_img_1);
        day5Icon = rootView.findViewById(R.id.week_img_2);
        day4Icon = rootView.findViewById(R.id.week_img_3);
        day3Icon = rootView.findViewById(R.id.week_img_4);
        day2Icon = rootView.findViewById(R.id.week_img_5);
        day1Icon = rootView.findViewById(R.id.week_img_6);
        day0Icon = rootView.findViewById(R.id.week_img_7);
        day6Label = rootView.findViewById(R.id.week_text_1);
        day5Label = rootView.findViewById(R.id.week_text_2);
        day4Label = rootView.findViewById(R.id.week_text_3);
        day3Label = rootView.findViewById(R.id.week_text_4);
        day2Label = rootView.findViewById(R.id.week_text_5);
        day1Label = rootView.findViewById(R.id.week_text_6);
        day0Label = rootView.findViewById(R.id.week_text_7);
        dayText22 = rootView.findViewById(R.id.week_total);
        // The five achievement bars bind achieve_bar5 down to achieve_bar1, matching the
        // Five-to-One field names that refreshView sizes.
        achieveBarFive = rootView.findViewById(R.id.achieve_bar5);
        achieveBarFour = rootView.findViewById(R.id.achieve_bar4);
        achieveBarThree = rootView.findViewById(R.id.achieve_bar3);
        achieveBarTwo = rootView.findViewById(R.id.achieve_bar2);
        achieveBarOne = rootView.findViewById(R.id.achieve_bar1);
        achieveImageOne = rootView.findViewById(R.id.achieve_img1);
        achieveImageTwo = rootView.findViewById(R.id.achieve_img2);
        achieveImageThree = rootView.findViewById(R.id.achieve_img3);
        achieveImageFour = rootView.findViewById(R.id.achieve_img4);
        achieveImageFive = rootView.findViewById(R.id.achieve_img5);
        achieveTextOne = rootView.findViewById(R.id.achieve_text1);
        achieveTextTwo = rootView.findViewById(R.id.achieve_text2);
        achieveTextThree = rootView.findViewById(R.id.achieve_text3);
        achieveTextFour = rootView.findViewById(R.id.achieve_text4);
        achieveTextFive = rootView.findViewById(R.id.achieve_text5);
        goalText = rootView.findViewById(R.id.static_goal_title);
        // The goal card whose height refreshWeekView sets from the number of rows.
        activityBox = rootView.findViewById(R.id.goal_box);
        RecyclerView recyclerView = rootView.findViewById(R.id.goal_recyclerview);
        // A vertical list of goal rows, with 5 passed to SpacingItemDecoration for the spacing
        // between items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(5));
        // This runs before goalAdapter is assigned below. On the first creation goalAdapter is
        // still null here, and on later creations it still refers to the adapter built for the
        // previous view.
        refreshWeekView();
        // The adapter receives the same adapterItems instance that refreshWeekView fills, along
        // with skinIndex, the context and 0.
        GoalAdapter chartAdapter = new GoalAdapter(adapterItems, skinIndex, getContext(), 0);
        goalAdapter = chartAdapter;
        recyclerView.setAdapter(chartAdapter);

        // The goal button's listener also receives the container passed to onCreateView.
        rootView.findViewById(R.id.static_goal_btn).setOnClickListener(new MultiActionClickListener(this, container, 1));

        ((ImageButton) rootView.findViewById(R.id.activity_left_arrow)).setOnClickListener(new ScreenClickListener(this, 1));
        ((ImageButton) rootView.findViewById(R.id.activity_right_arrow)).setOnClickListener(new ActionClickListener3(this, 2));

        activityBlockText.setOnClickListener(new MultiClickListener(this, 3));


        // Icon images and change arrows of the month-icon rows. refreshPage resets and fills them
        // by row position.
        dayIcon1 = rootView.findViewById(R.id.icon_img_1);
        dayIcon2 = rootView.findViewById(R.id.icon_img_2);
        dayIcon31 = rootView.findViewById(R.id.icon_img_3);
        dayIcon32 = rootView.findViewById(R.id.icon_img_4);
        dayIcon3 = rootView.findViewById(R.id.icon_img_5);
        dayIcon7 = rootView.findViewById(R.id.icon_arrow_1);
        dayIcon10 = rootView.findViewById(R.id.icon_arrow_2);
        dayIcon13 = rootView.findViewById(R.id.icon_arrow_3);
        dayIcon16 = rootView.findViewById(R.id.icon_arrow_4);
        dayIcon19 = rootView.findViewById(R.id.icon_arrow_5);
        change1View = rootView.findViewById(R.id.icon_updown_1);
        change2View = rootView.findViewById(R.id.icon_updown_2);
        change3View = rootView.findViewById(R.id.icon_updown_3);
        change4View = rootView.findViewById(R.id.icon_updown_4);
        change5View = rootView.findViewById(R.id.icon_updown_5);


        // Texts and bars of the traffic-light row. The *_box views are the tracks and the *_color
        // views the bars inside them, which refreshView sizes against itemWidth.
        dayText17 = rootView.findViewById(R.id.traffic_green);
        dayText20 = rootView.findViewById(R.id.traffic_yellow);
        dayText23 = rootView.findViewById(R.id.traffic_red);
        rowIcons2 = rootView.findViewById(R.id.traffic_green_box);
        rowLayout2 = rootView.findViewById(R.id.traffic_green_color);
        rowLayout4 = rootView.findViewById(R.id.traffic_yellow_box);
        dayBarMain = rootView.findViewById(R.id.traffic_yellow_color);
        rowLayout8 = rootView.findViewById(R.id.traffic_red_box);
        dayBarTop = rootView.findViewById(R.id.traffic_red_color);


        // Both traffic arrows are tinted white here, and applyTheme does not change them.
        ImageButton trafficLeftArrow = rootView.findViewById(R.id.traffic_left_arrow);
        trafficLeftArrow.setColorFilter(ContextCompat.getColor(context, R.color.white));
        trafficLeftArrow.setOnClickListener(new SwitchClickListener(this, 2));
        ImageButton trafficRightArrow = rootView.findViewById(R.id.traffic_right_arrow);
        trafficRightArrow.setColorFilter(ContextCompat.getColor(context, R.color.white));
        trafficRightArrow.setOnClickListener(new ActionClickListener2(this, 2));

        // Five ranked rows for the selected light; showTrafficPage fills them from colorIds and
        // colorCounts.
        dayText25 = rootView.findViewById(R.id.traffic_act_seq_1);
        dayText26 = rootView.findViewById(R.id.traffic_act_seq_2);
        dayText27 = rootView.findViewById(R.id.traffic_act_seq_3);
        dayText28 = rootView.findViewById(R.id.traffic_act_seq_4);
        dayText29 = rootView.findViewById(R.id.traffic_act_seq_5);
        dayIcon26 = rootView.findViewById(R.id.traffic_act_img_1);
        dayIcon27 = rootView.findViewById(R.id.traffic_act_img_2);
        dayIcon28 = rootView.findViewById(R.id.traffic_act_img_3);
        dayIcon29 = rootView.findViewById(R.id.traffic_act_img_4);
        dayIcon30 = rootView.findViewById(R.id.traffic_act_img_5);
        dayText30 = rootView.findViewById(R.id.traffic_act_text_1);
        dayText31 = rootView.findViewById(R.id.traffic_act_text_2);
        dayText33 = rootView.findViewById(R.id.traffic_act_text_3);
        dayText34 = rootView.findViewById(R.id.traffic_act_text_4);
        dayText35 = rootView.findViewById(R.id.traffic_act_text_5);
        dayText36 = rootView.findViewById(R.id.traffic_act_cnt_1);
        dayText37 = rootView.findViewById(R.id.traffic_act_cnt_2);
        dayText38 = rootView.findViewById(R.id.traffic_act_cnt_3);
        dayText39 = rootView.findViewById(R.id.traffic_act_cnt_4);
        dayText40 = rootView.findViewById(R.id.traffic_act_cnt_5);
        trafficGreenButton = rootView.findViewById(R.id.traffic_green_btn);
        // Codes 1, 2 and 3 stand for the green, yellow and red buttons. The same code must be
        // passed for the same colour wherever a colour listener is created.
        trafficGreenButton.setOnClickListener(new ActionClickListener4(this, 1, 0));

        trafficYellowButton = rootView.findViewById(R.id.traffic_yellow_btn);
        trafficYellowButton.setOnClickListener(new ActionClickListener4(this, 2, 0));

        trafficRedButton = rootView.findViewById(R.id.traffic_red_btn);
        trafficRedButton.setOnClickListener(new ActionClickListener4(this, 3, 0));

        ((ImageButton) rootView.findViewById(R.id.achieve_act_left_arrow)).setOnClickListener(new NavClickListener(this, 4));

        ((ImageButton) rootView.findViewById(R.id.achieve_act_right_arrow)).setOnClickListener(new MenuClickListener(this, 3));

        achieveActButtonFive = rootView.findViewById(R.id.achieve_act_btn_5);
        // The five face buttons pass levels 5 down to 1, the same range faceType takes, so each
        // button selects one achievement level.
        achieveActButtonFive.setOnClickListener(new PurchaseCheckClickListener(this, 5));

        achieveActButtonFour = rootView.findViewById(R.id.achieve_act_btn_4);
        achieveActButtonFour.setOnClickListener(new PurchaseCheckClickListener(this, 4));

        achieveActButtonThree = rootView.findViewById(R.id.achieve_act_btn_3);
        achieveActButtonThree.setOnClickListener(new PurchaseCheckClickListener(this, 3));

        achieveActButtonTwo = rootView.findViewById(R.id.achieve_act_btn_2);
        achieveActButtonTwo.setOnClickListener(new PurchaseCheckClickListener(this, 2));

        achieveActButtonOne = rootView.findViewById(R.id.achieve_act_btn_1);
        achieveActButtonOne.setOnClickListener(new PurchaseCheckClickListener(this, 1));

        achieveActImageOne = rootView.findViewById(R.id.achieve_act_img_1);
        achieveActImageTwo = rootView.findViewById(R.id.achieve_act_img_2);
        achieveActImageThree = rootView.findViewById(R.id.achieve_act_img_3);
        achieveActImageFour = rootView.findViewById(R.id.achieve_act_img_4);
        achieveActImageFive = rootView.findViewById(R.id.achieve_act_img_5);

        // detailIcon1 to detailIcon5 bind mood_face_5 down to mood_face_1, the same reversed order
        // as detailRow; applyTheme sets their face images.
        detailIcon1 = rootView.findViewById(R.id.mood_face_5);
        detailIcon2 = rootView.findViewById(R.id.mood_face_4);
        detailIcon3 = rootView.findViewById(R.id.mood_face_3);
        detailIcon4 = rootView.findViewById(R.id.mood_face_2);
        detailIcon5 = rootView.findViewById(R.id.mood_face_1);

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

        // Weekday headings over the seven bars, localized once from day_1 to day_7.
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.day_1, week1Text);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.day_2, week2Text);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.day_3, week3Text);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.day_4, week4Text);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.day_5, week5Text);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.day_6, week6Text);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.day_7, week7Text);

        // The chart starts without a description, bar shadow, tap highlight, drag or double-tap
        // zoom, so it responds only as a static display.
        chart = rootView.findViewById(R.id.chart);
        chart.getDescription().setEnabled(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        CombinedChart chart = this.chart;
        // Bars are drawn first and bubbles second, so the bubbles are painted on top of the bars.
        CombinedChart.DrawOrder[] drawOrder = new CombinedChart.DrawOrder[2];
        drawOrder[0] = CombinedChart.DrawOrder.BAR;
        drawOrder[1] = CombinedChart.DrawOrder.BUBBLE;
        chart.setDrawOrder(drawOrder);


        // The legend color depends only on the darkMode preference and is set once here, not again
        // on each refresh.
        if (prefs.getBoolean("darkMode", false)) {
            chart.getLegend().setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
        } else
            chart.getLegend().setTextColor(ContextCompat.getColor(context, R.color.textDark));

        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis shows values; the right axis is turned off.
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(10);
        if (prefs.getBoolean("darkMode", false)) {
            xAxis.setGridColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
            xAxis.setTextColor(ContextCompat.getColor(context, R.color.dark_textLight));
        } else {
            xAxis.setGridColor(ContextCompat.getColor(context, R.color.white));
            xAxis.setTextColor(ContextCompat.getColor(context, R.color.graph_label));
        }
        // The x range from -1 to 32 leaves a margin on each side of day indices 0 to 30, so the
        // first and last bars of a 31-day month are not cut off.
        xAxis.setAxisMinimum(-1f);
        xAxis.setAxisMaximum(32f);
        xAxis.setLabelRotationAngle(-25f);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextSize(10f);
        // The y axis starts at 0, with up to 8 labels formatted by HoursAxisFormatter, to match
        // the hour values of the bars.
        leftAxis.setLabelCount(8);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(2.0f);
        leftAxis.setAxisMinimum(0f);
        if (prefs.getBoolean("darkMode", false)) {
            leftAxis.setGridColor(ContextCompat.getColor(context, R.color.dark_bg));
            leftAxis.setTextColor(ContextCompat.getColor(context, R.color.dark_textLight));
        } else {
            leftAxis.setGridColor(ContextCompat.getColor(context, R.color.grid));
            leftAxis.setTextColor(ContextCompat.getColor(context, R.color.graph_label));
        }
        leftAxis.setValueFormatter(new HoursAxisFormatter());

        // Both catalogues must be loaded before refreshView, because refreshPage and the page
        // methods look up names, images and blocks in them.
        iconItems = diaryDb.getAllIcons();
        achieveItems = diaryDb.getBlocksOfType1();
        refreshView();
        // Advanced sections stay open for purchasers and during the first 7 days after install
        LocalDate fiveDay = LocalDate.parse(prefs.getString("installDate", ""));
        // isBefore makes the cut exclusive: on the seventh day after installDate, LocalDate.now()
        // equals fiveDay and the sections are no longer shown.
        fiveDay = fiveDay.plusDays(7);
        // Logs the computed date with an empty tag.
        Log.d("", "#after7days======>" + fiveDay);
        // Any one purchase flag, the install window or purTest sets all six *_hide layouts to
        // GONE. Otherwise all six are made VISIBLE.
        if (prefs.getBoolean("purLifetime", false) || prefs.getBoolean("purYear", false) || prefs.getBoolean("purMonth", false) || prefs.getBoolean("purHalf", false) || prefs.getBoolean("pur3Month", false) || prefs.getBoolean("purSaleYear", false) || LocalDate.now().isBefore(fiveDay) || prefs.getBoolean("purTest", false)) {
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
        // refreshView above already ended with applyTheme; this call runs it again after the
        // visibility of the hide layouts has been set.
        applyTheme(rootView);


        ((TextView) rootView.findViewById(R.id.adtest_view))
                .setOnClickListener(new app.listeners.ActionClickListener(this, 4));

        return rootView;
    }


    /**
     * The first IconItem whose iconId equals the id passed (an icon id, despite the parameter
     * name) wins, and its image number is returned. When nothing matches, the result is 0.
     */
    public final int getValueByBlockId(int blockId) {
        int value = 0;
        for (IconItem item : iconItems) {
            if (item.iconId == blockId) {
                value = item.imageNum;
                break;
            }
        }
        return value;
    }

    /**
     * The same first-match linear search as getValueByBlockId, but it returns the icon's name, or
     * an empty string when no iconItems entry has that id.
     */
    public final String getNameByBlockId(int blockId) {
        String name = "";
        for (IconItem item : iconItems) {
            if (item.iconId == blockId) {
                name = item.name;
                break;
            }
        }
        return name;
    }

    /**
     * Returns the index of the first block whose blockId equals currentBlockId. An id with no
     * match returns 0, so callers then read the first block; an empty list also returns 0.
     */
    public final int findBlockIndex() {
        int index = 0;
        for (int i = 0; i < achieveItems.size(); i++) {
            // Logs every block checked until the match, with an empty tag.
            Log.d("", "block id===>" + achieveItems.get(i).blockId + " / name===>" + achieveItems.get(i).name);
            if (achieveItems.get(i).blockId == currentBlockId) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * "ko" selects koreanMonthDayFormat; any other lang value, the empty default included, selects
     * monthDayFormat.
     */
    public final String formatDateLabel(LocalDate date) {
        return (prefs.getString("lang", "").equals("ko")
                ? DateFormats.koreanMonthDayFormat
                : DateFormats.monthDayFormat).format(date);
    }

    // Parses "HH?MM" into hours with the minutes as a fraction
    public final float parseDurationHours(String s) {
        float hours = 0;

        // An empty string gives 0 hours. Otherwise "07:30" gives 7 + 30/60 = 7.5. Characters 0 to
        // 1 and 3 to 4 must parse as numbers, or Float.parseFloat throws.
        if (!s.contentEquals("")) {
            String hoursStr = s.substring(0, 2);
            String minutesStr = s.substring(3, 5);
            float hoursFloat = Float.parseFloat(hoursStr);
            float minutesFloat = Float.parseFloat(minutesStr);
            hours = hoursFloat + (minutesFloat / 60);
        }

        return hours;
    }


    // Applies dark mode or the selected skin's colors to the statistics screen and the bottom navigation.
    public final void applyTheme(View view) {
        // Some views are found through the view argument and some through rootView. Both callers
        // pass rootView, so both lookups reach the same tree.
        RelativeLayout statisticsBg = view.findViewById(R.id.statistics_bg);
        ImageView basicImg = view.findViewById(R.id.static_basic_img);
        ImageView advancedImg = view.findViewById(R.id.static_advanced_img);
        TextView basicTitle = view.findViewById(R.id.static_basic_title);
        TextView daysTitle = view.findViewById(R.id.static_days_title);
        LinearLayout weekBox = view.findViewById(R.id.week_box);
        TextView weekText1 = view.findViewById(R.id.week_text_1);
        TextView weekText2 = view.findViewById(R.id.week_text_2);
        TextView weekText3 = view.findViewById(R.id.week_text_3);
        TextView weekText4 = view.findViewById(R.id.week_text_4);
        TextView weekText5 = view.findViewById(R.id.week_text_5);
        TextView weekText6 = view.findViewById(R.id.week_text_6);
        TextView weekText7 = view.findViewById(R.id.week_text_7);
        TextView weekDone = view.findViewById(R.id.week_done);
        TextView weekTotal = view.findViewById(R.id.week_total);
        TextView successTitle = view.findViewById(R.id.static_success_title);
        LinearLayout achieveBox = view.findViewById(R.id.achieve_box);
        TextView achieveText5 = view.findViewById(R.id.achieve_text5);
        TextView achieveText4 = view.findViewById(R.id.achieve_text4);
        TextView achieveText3 = view.findViewById(R.id.achieve_text3);
        TextView achieveText2 = view.findViewById(R.id.achieve_text2);
        TextView achieveText1 = view.findViewById(R.id.achieve_text1);
        ImageButton goalBtn = view.findViewById(R.id.static_goal_btn);
        TextView habitTitle = view.findViewById(R.id.static_habit_title);
        LinearLayout habitBox = view.findViewById(R.id.habit_box);
        LinearLayout filterBgBox = view.findViewById(R.id.filter_bg_box);
        ImageView activityImg = rootView.findViewById(R.id.activity_img);
        ImageButton activityLeftArrow = rootView.findViewById(R.id.activity_left_arrow);
        ImageButton activityRightArrow = rootView.findViewById(R.id.activity_right_arrow);
        TextView advancedText = view.findViewById(R.id.static_advanced);
        TextView rateText = view.findViewById(R.id.static_rate);
        TextView trafficText = view.findViewById(R.id.static_traffic);
        TextView associatedText = view.findViewById(R.id.static_associated);
        ConstraintLayout achieveActBox = view.findViewById(R.id.achieve_act_box);
        TextView achieveActText1 = view.findViewById(R.id.achieve_act_text_1);
        TextView achieveActText2 = view.findViewById(R.id.achieve_act_text_2);
        TextView achieveActText3 = view.findViewById(R.id.achieve_act_text_3);
        TextView achieveActText4 = view.findViewById(R.id.achieve_act_text_4);
        TextView achieveActText5 = view.findViewById(R.id.achieve_act_text_5);
        ImageButton achieveActLeftArrow = rootView.findViewById(R.id.achieve_act_left_arrow);
        ImageButton achieveActRightArrow = rootView.findViewById(R.id.achieve_act_right_arrow);
        TextView moodTitle = view.findViewById(R.id.static_mood);
        ConstraintLayout moodBox = view.findViewById(R.id.mood_box);
        TextView dayTitle = view.findViewById(R.id.static_day);
        ConstraintLayout moodDaysBox = view.findViewById(R.id.mood_days_box);
        TextView daysText1 = view.findViewById(R.id.days_text_1);
        TextView daysText2 = view.findViewById(R.id.days_text_2);
        TextView daysText3 = view.findViewById(R.id.days_text_3);
        TextView daysText4 = view.findViewById(R.id.days_text_4);
        TextView daysText5 = view.findViewById(R.id.days_text_5);
        TextView daysText6 = view.findViewById(R.id.days_text_6);
        TextView daysText7 = view.findViewById(R.id.days_text_7);
        TextView sleepTitle = view.findViewById(R.id.static_sleep);
        LinearLayout sleepBgBox = view.findViewById(R.id.sleep_bg_box);
        TextView sleepTitle1 = rootView.findViewById(R.id.sleep_title_1);
        TextView sleepTitle2 = rootView.findViewById(R.id.sleep_title_2);
        TextView sleepTitle3 = rootView.findViewById(R.id.sleep_title_3);
        ConstraintLayout sleepGraphBox = view.findViewById(R.id.sleep_graph_box);
        LinearLayout actTrafficHide = rootView.findViewById(R.id.act_traffic_hide);
        LinearLayout trafficActHide = rootView.findViewById(R.id.traffic_act_hide);
        LinearLayout achieveActHide = rootView.findViewById(R.id.achieve_act_hide);
        LinearLayout achieveMoodHide = rootView.findViewById(R.id.achieve_mood_hide);
        LinearLayout daysAchieveHide = rootView.findViewById(R.id.days_achieve_hide);
        LinearLayout sleepGraphHide = rootView.findViewById(R.id.sleep_graph_hide);

        // Dark mode sets the status bar to dark_bg; otherwise it takes the skin's bg_ color.
        if (prefs.getBoolean("darkMode", false)) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.dark_bg));
        } else {
            activity.getWindow().setStatusBarColor(AppUtils.getColorId(context, skinIndex, "bg_"));
        }

        // The achievement bars and face images are tinted from the skin in both modes, so they
        // change with skinIndex even when dark mode is on.
        SkinColors.tintBackground(context, skinIndex, "achieve_5_", achieveBarFive);
        SkinColors.tintBackground(context, skinIndex, "achieve_4_", achieveBarFour);
        SkinColors.tintBackground(context, skinIndex, "achieve_3_", achieveBarThree);
        SkinColors.tintBackground(context, skinIndex, "achieve_2_", achieveBarTwo);
        SkinColors.tintBackground(context, skinIndex, "achieve_1_", achieveBarOne);
        // The five achievement faces follow the one-to-five order of their fields, taking
        // face_act_<n>_ plus the skin number.
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_1_").append(skinIndex).toString(), "mipmap", achieveImageOne);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_2_").append(skinIndex).toString(), "mipmap", achieveImageTwo);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_3_").append(skinIndex).toString(), "mipmap", achieveImageThree);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_4_").append(skinIndex).toString(), "mipmap", achieveImageFour);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_5_").append(skinIndex).toString(), "mipmap", achieveImageFive);
        // detailIcon1 gets face 5 and detailIcon5 face 1, following the reversed moodbar order
        // bound in onCreateView.
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_5_").append(skinIndex).toString(), "mipmap", detailIcon1);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_4_").append(skinIndex).toString(), "mipmap", detailIcon2);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_3_").append(skinIndex).toString(), "mipmap", detailIcon3);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_2_").append(skinIndex).toString(), "mipmap", detailIcon4);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_1_").append(skinIndex).toString(), "mipmap", detailIcon5);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_5_").append(skinIndex).toString(), "mipmap", daysFaceFive);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_4_").append(skinIndex).toString(), "mipmap", daysFaceFour);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_3_").append(skinIndex).toString(), "mipmap", daysFaceThree);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_2_").append(skinIndex).toString(), "mipmap", daysFaceTwo);
        ResourceNames.setImageByName(context, context.getResources(), new StringBuilder("face_act_1_").append(skinIndex).toString(), "mipmap", daysFaceOne);

        // Every color in this branch comes from fixed dark_* resources; skinIndex is not used for
        // colors here.
        if (prefs.getBoolean("darkMode", false)) {
            statisticsBg.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg));
            goalButton.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            basicImg.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            basicTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            daysTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            dayLabel2.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            // Cards get dark_card_view_normal, looked up by name through ResourceNames.
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", weekBox);
            weekText1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekText2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekText3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekText4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekText5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekText6.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekText7.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekDone.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            weekTotal.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            habitMsgView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            advancedImg.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            rateMsgView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            trafficMsgView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            associatedMsgView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            moodMsgView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            dayMsgView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            sleepMsgView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            successTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", achieveBox);
            achieveText5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveText4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveText3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveText2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveText1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            goalBtn.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            habitTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", activityBox);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", habitBox);
            // The filter background uses a separate dark_filterbackground drawable rather than the
            // card drawable.
            ResourceNames.setBackgroundByName(context, getResources(), "dark_filterbackground", "drawable", filterBgBox);
            activityImg.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            activityBlockText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            activityStat9.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            activityStat10.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            dayLabel18.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            dayLabel19.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            dayLabel20.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            dayLabel27.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            dayLabel28.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            dayLabel29.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            dayLabel30.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            dayLabel31.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            activityStat4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            activityStat5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            activityStat6.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            activityStat7.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            activityStat8.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            // In dark mode the arrows take dark_title_top; in the light branch they take the
            // skin's bg_ color.
            activityLeftArrow.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            activityRightArrow.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            advancedText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            rateText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            trafficText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            associatedText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            // These four cards are ConstraintLayouts; they and the LinearLayout cards in this
            // branch go through ResourceNames.setBackgroundByName, as in the light branch below.
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", achieveActBox);
            // Counts on the achievement page take the title color and their names the text color,
            // as in the month-icon rows above.
            achieveActCountOne.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            achieveActCountTwo.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            achieveActCountThree.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            achieveActCountFour.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            achieveActCountFive.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            achieveActText1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActText2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActText3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActText4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActText5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActSeqOne.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActSeqTwo.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActSeqThree.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActSeqFour.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActSeqFive.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            achieveActLeftArrow.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            achieveActRightArrow.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            moodTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", moodBox);
            dayTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", moodDaysBox);
            daysText1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            daysText2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            daysText3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            daysText4.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            daysText5.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            daysText6.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            daysText7.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            sleepTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", sleepBgBox);
            sleepTitle1.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            sleepTitle2.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            sleepTitle3.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            avgBedText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            avgWakeText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            avgDurationText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_normal", "drawable", sleepGraphBox);

            // In dark mode the seven day bars and five mood bars get a plain background tint list
            // from dark_icon_2 and dark_icon_3. The light branch instead passes the skin prefixes
            // icon_2_ and icon_3_ to SkinColors.tintBackground.
            ViewCompat.setBackgroundTintList(daysBarOne, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(daysBarTwo, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(daysBarThree, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(daysBarFour, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(daysBarFive, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(daysBarSix, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(daysBarSeven, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(detailRow5, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_3)));
            ViewCompat.setBackgroundTintList(detailRow4, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_3)));
            ViewCompat.setBackgroundTintList(detailRow3, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_3)));
            ViewCompat.setBackgroundTintList(detailRow2, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_3)));
            ViewCompat.setBackgroundTintList(detailRow1, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_3)));
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_free_hide", "drawable", actTrafficHide);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_free_hide", "drawable", trafficActHide);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_free_hide", "drawable", achieveActHide);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_free_hide", "drawable", achieveMoodHide);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_free_hide", "drawable", daysAchieveHide);
            ResourceNames.setBackgroundByName(context, getResources(), "dark_card_view_free_hide", "drawable", sleepGraphHide);
            // Change bottom navigation colors
            MainActivity.bottomNavigation.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_tab_bg));
            // A dark selector state list replaces the icon tint, so tab icon colors still change
            // with their selected state.
            MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.dark_tab_selector_color, null));
        } else {
            // Light colors come from AppUtils.getColorId with a prefix and skinIndex, so each skin
            // supplies its own bg_, title_top_ and textDark_ values.
            statisticsBg.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "bg_"));
            goalButton.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            basicImg.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            basicTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            daysTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            dayLabel2.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", weekBox);
            // The week and achievement texts use the fixed textDark color in this branch rather
            // than a skin color.
            weekText1.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekText2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekText3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekText4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekText5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekText6.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekText7.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekDone.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            weekTotal.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            habitMsgView.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            advancedImg.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            rateMsgView.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            trafficMsgView.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            associatedMsgView.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            moodMsgView.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            dayMsgView.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepMsgView.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            successTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", achieveBox);
            achieveText5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveText4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveText3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveText2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveText1.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            goalText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            goalBtn.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            habitTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", activityBox);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", habitBox);
            ResourceNames.setBackgroundByName(context, getResources(), "filterbackground", "drawable", filterBgBox);
            activityImg.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityBlockText.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            activityStat9.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            activityStat10.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            dayLabel18.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            dayLabel19.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            dayLabel20.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            dayLabel27.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            dayLabel28.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            dayLabel29.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            dayLabel30.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            dayLabel31.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            activityStat4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            activityStat5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            activityStat6.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            activityStat7.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            activityStat8.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            // The arrows share the skin's bg_ color with the page background.
            activityLeftArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            activityRightArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            advancedText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            rateText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            trafficText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            associatedText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", achieveActBox);
            achieveActCountOne.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActCountTwo.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActCountThree.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActCountFour.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActCountFive.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            achieveActText1.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActText2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActText3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActText4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActText5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActSeqOne.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActSeqTwo.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActSeqThree.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActSeqFour.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActSeqFive.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            achieveActLeftArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            achieveActRightArrow.setColorFilter(AppUtils.getColorId(context, skinIndex, "bg_"));
            moodTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", moodBox);
            dayTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", moodDaysBox);
            daysText1.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            daysText2.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            daysText3.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            daysText4.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            daysText5.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            daysText6.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            daysText7.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            sleepTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", sleepBgBox);
            sleepTitle1.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepTitle2.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            sleepTitle3.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            avgBedText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            avgWakeText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            avgDurationText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_normal", "drawable", sleepGraphBox);
            // Unlike the dark branch, the day and mood bars here go through
            // SkinColors.tintBackground with the icon_2_ and icon_3_ prefixes. detailRow1 alone is
            // tinted through ViewCompat, with the icon_3_ skin color as a one-color list.
            SkinColors.tintBackground(context, skinIndex, "icon_2_", daysBarOne);
            SkinColors.tintBackground(context, skinIndex, "icon_2_", daysBarTwo);
            SkinColors.tintBackground(context, skinIndex, "icon_2_", daysBarThree);
            SkinColors.tintBackground(context, skinIndex, "icon_2_", daysBarFour);
            SkinColors.tintBackground(context, skinIndex, "icon_2_", daysBarFive);
            SkinColors.tintBackground(context, skinIndex, "icon_2_", daysBarSix);
            SkinColors.tintBackground(context, skinIndex, "icon_2_", daysBarSeven);
            SkinColors.tintBackground(context, skinIndex, "icon_3_", detailRow5);
            SkinColors.tintBackground(context, skinIndex, "icon_3_", detailRow4);
            SkinColors.tintBackground(context, skinIndex, "icon_3_", detailRow3);
            SkinColors.tintBackground(context, skinIndex, "icon_3_", detailRow2);
            ViewCompat.setBackgroundTintList(detailRow1, ColorStateList.valueOf(AppUtils.getColorId(context, skinIndex, "icon_3_")));
            // The six hide layouts take the light card_view_free_hide drawable, matching the dark
            // variant used above.
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_free_hide", "drawable", actTrafficHide);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_free_hide", "drawable", trafficActHide);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_free_hide", "drawable", achieveActHide);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_free_hide", "drawable", achieveMoodHide);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_free_hide", "drawable", daysAchieveHide);
            ResourceNames.setBackgroundByName(context, getResources(), "card_view_free_hide", "drawable", sleepGraphHide);

            // Set tab item icon colors based on the skin index
            MainActivity.bottomNavigation.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "tab_bg_"));
            // Skins 0 to 16 each have their own tab selector. Any other skinIndex reaches default
            // and returns, so the icon tint stays as it was while the background set above still
            // applies.
            switch (skinIndex) {
                case 0:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_0, null));
                    break;
                case 1:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_1, null));
                    break;
                case 2:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_2, null));
                    break;
                case 3:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_3, null));
                    break;
                case 4:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_4, null));
                    break;
                case 5:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_5, null));
                    break;
                case 6:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_6, null));
                    break;
                case 7:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_7, null));
                    break;
                case 8:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_8, null));
                    break;
                case 9:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_9, null));
                    break;
                case 10:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_10, null));
                    break;
                case 11:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_11, null));
                    break;
                case 12:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_12, null));
                    break;
                case 13:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_13, null));
                    break;
                case 14:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_14, null));
                    break;
                case 15:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_15, null));
                    break;
                case 16:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_16, null));
                    break;
                default:
                    return;
            }
        }
    }

    public TextView titleText, subtitleText;
    public ImageView headerIcon, selectedIcon;

    /**
     * The count text of the fifth traffic row, bound in onCreateView as traffic_act_cnt_5.
     */
    public TextView dayText40;

    /**
     * Stores the chosen block id, then reloads only the month-icon lists and refills their page;
     * the other sections keep their current data.
     */
    @Override
    public void onFilterDeselected(int blockId) {
        currentBlockId = blockId;

        // Must follow the assignment above, since loadMonthIcons reads currentBlockId to pick
        // between all icons and one block.
        loadMonthIcons();

        refreshPage();
    }

    @Override
    public void onFilterSelected(int blockId) { }

    /**
     * Returns a listener that sets faceType to the given level and redraws the face page.
     * achieveIds and its sibling lists change only when loadAchieveIcons runs again.
     */
    public final View.OnClickListener createFaceClickListener(final int position) {
        return v -> {
            faceType = position;
            showFacePage();
        };
    }

    /**
     * Draws one page of the achievement-level icons: rank labels, the five face buttons with the
     * selected one lit, then up to five icons from the achieve lists.
     */
    public final void showFacePage() {

        // The rank of the first row on the page: achievePage 1 gives 1 to 5, and achievePage 2
        // gives 6 to 10.
        int one = ((achievePage - 1) * 5) + 1;
        achieveActSeqOne.setText("" + one);
        achieveActSeqTwo.setText("" + (one + 1));
        achieveActSeqThree.setText("" + (one + 2));
        achieveActSeqFour.setText("" + (one + 3));
        achieveActSeqFive.setText("" + (one + 4));
        // All five buttons first get their g_face_act_ image, and the switch then swaps in the
        // face_act_ image for the selected level only.
        ResourceNames.setImageByName(context, context.getResources(), "g_face_act_5_" + skinIndex, "mipmap", achieveActButtonFive);
        ResourceNames.setImageByName(context, context.getResources(), "g_face_act_4_" + skinIndex, "mipmap", achieveActButtonFour);
        ResourceNames.setImageByName(context, context.getResources(), "g_face_act_3_" + skinIndex, "mipmap", achieveActButtonThree);
        ResourceNames.setImageByName(context, context.getResources(), "g_face_act_2_" + skinIndex, "mipmap", achieveActButtonTwo);
        ResourceNames.setImageByName(context, context.getResources(), "g_face_act_1_" + skinIndex, "mipmap", achieveActButtonOne);

        // A faceType outside 1 to 5 matches no case, so every button keeps its g_face_act_ image.
        switch (faceType) {
            case 1: {
                ResourceNames.setImageByName(context, context.getResources(), "face_act_1_" + skinIndex, "mipmap", achieveActButtonOne);
                break;
            }
            case 2: {
                ResourceNames.setImageByName(context, context.getResources(), "face_act_2_" + skinIndex, "mipmap", achieveActButtonTwo);
                break;
            }
            case 3: {
                ResourceNames.setImageByName(context, context.getResources(), "face_act_3_" + skinIndex, "mipmap", achieveActButtonThree);
                break;
            }
            case 4: {
                ResourceNames.setImageByName(context, context.getResources(), "face_act_4_" + skinIndex, "mipmap", achieveActButtonFour);
                break;
            }
            case 5: {
                ResourceNames.setImageByName(context, context.getResources(), "face_act_5_" + skinIndex, "mipmap", achieveActButtonFive);
                break;
            }
        }

        // 아래 아이콘
        achieveActImageOne.setImageResource(0);
        // Rows are reset to an empty image on the icon_4_ background, so rows the page does not
        // fill show a placeholder.
        achieveActImageTwo.setImageResource(0);
        achieveActImageThree.setImageResource(0);
        achieveActImageFour.setImageResource(0);
        achieveActImageFive.setImageResource(0);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageOne);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageTwo);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageThree);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageFour);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_4_" + skinIndex, "drawable", achieveActImageFive);

        // 이름
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, achieveActTextOne);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, achieveActTextTwo);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, achieveActTextThree);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, achieveActTextFour);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, achieveActTextFive);

        // 개수
        achieveActCountOne.setText("0");
        achieveActCountTwo.setText("0");
        achieveActCountThree.setText("0");
        achieveActCountFour.setText("0");
        achieveActCountFive.setText("0");

        // 한 페이지에 5개씩 표시
        int i = (achievePage * 5);
        // Gives the same start as (achievePage - 1) * 5. With 7 entries, page 2 runs e from 5 to 6
        // and fills two rows.
        int e = (achievePage - 1) == 0 ? 0 : (achievePage - 1) * 5;
        int j = Math.min(i, achieveIds.size());
        // e % 5 picks the row; e also indexes all three achieve lists, which loadAchieveIcons
        // keeps the same length.
        for (; e < j; e++) {
            switch (e % 5) {
                case 0: {
                    // The count text comes from achieveCounts, and the skin drawable index below
                    // from achieveColors.
                    achieveActCountOne.setText("" + achieveCounts.get(e));
                    achieveActTextOne.setText(getNameByBlockId(achieveIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageOne);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + achieveColors.get(e) + "_" + skinIndex, "drawable", achieveActImageOne);
                    break;
                }
                case 1: {
                    achieveActCountTwo.setText("" + achieveCounts.get(e));
                    achieveActTextTwo.setText(getNameByBlockId(achieveIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageTwo);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + achieveColors.get(e) + "_" + skinIndex, "drawable", achieveActImageTwo);
                    break;
                }
                case 2: {
                    achieveActCountThree.setText("" + achieveCounts.get(e));
                    achieveActTextThree.setText(getNameByBlockId(achieveIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageThree);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + achieveColors.get(e) + "_" + skinIndex, "drawable", achieveActImageThree);
                    break;
                }
                case 3: {
                    achieveActCountFour.setText("" + achieveCounts.get(e));
                    achieveActTextFour.setText(getNameByBlockId(achieveIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageFour);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + achieveColors.get(e) + "_" + skinIndex, "drawable", achieveActImageFour);
                    break;
                }
                case 4: {
                    achieveActCountFive.setText("" + achieveCounts.get(e));
                    achieveActTextFive.setText(getNameByBlockId(achieveIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(achieveIds.get(e)), "mipmap", achieveActImageFive);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + achieveColors.get(e) + "_" + skinIndex, "drawable", achieveActImageFive);
                    break;
                }
            }
        }
    }

    /**
     * Draws one page of icons for the selected light: rank labels, the three light buttons with
     * the selected one lit, then up to five entries from colorIds and colorCounts.
     */
    public final void showTrafficPage() {
        // The rank of the first row on the page: colorPage 1 gives 1 to 5.
        int one = ((colorPage - 1) * 5) + 1;
        dayText25.setText("" + one);
        dayText26.setText("" + (one + 1));
        dayText27.setText("" + (one + 2));
        dayText28.setText("" + (one + 3));
        dayText29.setText("" + (one + 4));

        // 이모전
        dayIcon26.setImageResource(0);
        dayIcon27.setImageResource(0);
        dayIcon28.setImageResource(0);
        dayIcon29.setImageResource(0);
        dayIcon30.setImageResource(0);

        // Every row uses the background of the selected color, since loadColorIcons matches only
        // icons in that color.
        ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon26);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon27);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon28);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon29);
        ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon30);

        // Each name starts as the localized icon_title placeholder; the loop below overwrites only
        // the rows it fills.
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, dayText30);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, dayText31);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, dayText33);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, dayText34);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.icon_title, dayText35);

        // 개수
        dayText36.setText("0");
        dayText37.setText("0");
        dayText38.setText("0");
        dayText39.setText("0");
        dayText40.setText("0");

        // All three lights are first set to traffic_gray, and the switch then lights only the
        // selected one.
        ResourceNames.setImageByName(context, context.getResources(), "traffic_gray", "mipmap", trafficGreenButton);
        ResourceNames.setImageByName(context, context.getResources(), "traffic_gray", "mipmap", trafficYellowButton);
        ResourceNames.setImageByName(context, context.getResources(), "traffic_gray", "mipmap", trafficRedButton);

        // A colorSelected outside 1 to 3 leaves all three lights gray.
        switch (colorSelected) {
            case 1: {
                trafficGreenButton.setImageResource(context.getResources().getIdentifier("traffic_green", "mipmap", context.getPackageName()));
                break;
            }
            case 2: {
                trafficYellowButton.setImageResource(context.getResources().getIdentifier("traffic_yellow", "mipmap", context.getPackageName()));
                break;
            }
            case 3: {
                trafficRedButton.setImageResource(context.getResources().getIdentifier("traffic_red", "mipmap", context.getPackageName()));
                break;
            }
        }

        // 한 페이지에 5개씩 표시
        int i = (colorPage * 5);
        // Gives the same start as (colorPage - 1) * 5, and j is bounded by colorIds.size(), so a
        // short last page fills only its leading rows.
        int e = (colorPage - 1) == 0 ? 0 : (colorPage - 1) * 5;
        int j = Math.min(i, colorIds.size());
        for (; e < j; e++) {
            switch (e % 5) {
                case 0: {
                    dayText36.setText("" + colorCounts.get(e));
                    dayText30.setText(getNameByBlockId(colorIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon26);
                    // This background was already set before the loop; it is set again here with
                    // the same colorSelected and skin value.
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon26);
                    break;
                }
                case 1: {
                    dayText37.setText("" + colorCounts.get(e));
                    dayText31.setText(getNameByBlockId(colorIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon27);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon27);
                    break;
                }
                case 2: {
                    dayText38.setText("" + colorCounts.get(e));
                    dayText33.setText(getNameByBlockId(colorIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon28);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon28);
                    break;
                }
                case 3: {
                    dayText39.setText("" + colorCounts.get(e));
                    dayText34.setText(getNameByBlockId(colorIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon29);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon29);
                    break;
                }
                case 4: {
                    dayText40.setText("" + colorCounts.get(e));
                    dayText35.setText(getNameByBlockId(colorIds.get(e)));
                    ResourceNames.setImageByName(context, context.getResources(), "icon_" + getValueByBlockId(colorIds.get(e)), "mipmap", dayIcon30);
                    ResourceNames.setBackgroundByName(context, getResources(), "icon_" + colorSelected + "_" + skinIndex, "drawable", dayIcon30);
                    break;
                }
            }
        }
    }
}
