/*
 * Tests the goal features through real activities and fragments under Robolectric. They cover
 * counting a goal by swiping its row, picking another day and creating goals from the area dialog
 * and group screen. They also cover editing, the limit without a purchase, weekly goals and the
 * reminder time. Goals are made through GoalOneActivity's own form (makeGoal) and read back
 * through RecordDbHelper, so each test checks both the screen and the stored rows. Tabs are
 * switched through the static MainActivity.bottomNavigation, and results between activities are
 * handed on by hand with receiveResult, since Robolectric only records started intents.
 */
package app.stats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.LocalDate;

import app.db.DiaryEntry2;
import app.db.RecordDbHelper;
import goal.DiaryTag;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.settings.PlusActivity;

@RunWith(RobolectricTestRunner.class)
public class GoalTabTest {

    private SharedPreferences prefs;
    private RecordDbHelper db;

    @Before
    public void setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // English is the language the literal texts below, such as "12:30 PM" and the US-formatted
        // date, are compared in.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        db = new RecordDbHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Billing state is reset after each test, since some tests record a purchase through
        // Purchases.
        BillingClient.resetForTest();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        // Strings come from the app resources, so the assertions hold whatever text those
        // resources carry.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private MainActivity startMain() {
        // setup() takes the activity through create, start and resume; idle() then lets its posted
        // work finish.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private GoalFragment openGoals() {
        // Menu item 2 is the goal tab; the fragment is then taken from the activity the navigation
        // view belongs to.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(2).getItemId());
        idle();
        return (GoalFragment) ((MainActivity) MainActivity.bottomNavigation.getContext()).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A new daily goal made on the goal form: the target raised to {@code target}, then saved. */
    private int makeGoal(String title, int group, int target) {
        // CallType 10 with isEdit false opens the form for a new goal in the given area, with
        // basicName as its preset title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoalOneActivity.class)
                .putExtra("CallType", 10).putExtra("groupIdx", group).putExtra("basicName", title).putExtra("isEdit", false);
        GoalOneActivity form = Robolectric.buildActivity(GoalOneActivity.class, intent).setup().get();
        // The form starts at a target of 1, so target 2 needs one click and target 1 none; the
        // edit test's 1 plus one click saving 2 shows this start.
        for (int i = 1; i < target; i++) form.numUpBtn.performClick();
        form.saveBtn.performClick();
        int gid = 0;
        // The id is found by title among active goals; with no match it stays 0, and with two
        // goals of one title the later one wins.
        for (DiaryEntry2 goal : db.getActiveGoals()) if (goal.title.equals(title)) gid = goal.id;
        return gid;
    }

    private static void layout(View view, int height) {
        // Exact measure specs give the view a 1000-pixel width and the given height without a
        // window, so a RecyclerView lays out and attaches its rows as children, indexed from the
        // top.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, height);
    }

    /** Drags the row at {@code position} sideways by {@code dx} pixels and lets go. */
    private static void swipe(RecyclerView list, int position, int dx) {
        layout(list, 1000);
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f;
        // The drag starts near the edge it moves away from, so it stays within the 1000-pixel
        // width: dx 400 runs from x 100 to 500, dx -400 from 900 to 500.
        float x = dx > 0 ? 100 : 900;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten move events, each dx/10 further, feed the drag gradually, e.g. 40 pixels at a time
        // for dx 400.
        for (int k = 1; k <= 10; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, MotionEvent.ACTION_MOVE, x + dx * k / 10f, y, 0));
        }
        // One frame is drawn into an off-screen bitmap between the moves and the release, as a
        // device would redraw during the drag.
        list.draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        // The release's results are posted, so the looper is drained before the caller asserts.
        idle();
    }

    private static String rowTitle(RecyclerView list, int position) {
        layout(list, 1000);
        return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    private static int rowBackground(RecyclerView list, int position) {
        layout(list, 1000);
        // The shadow reports the resource id the row box's background was loaded from, which the
        // tests compare with ids from drawable().
        return shadowOf(list.getChildAt(position).findViewById(R.id.box).getBackground()).getCreatedFromResId();
    }

    private static int drawable(String name) {
        // Looks a drawable up by name at run time; an unknown name gives 0.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Taps a day of the month the date dialog shows, as TalkBack's click on that day does. */
    private static void tapDay(View calendar, LocalDate day) {
        // Robolectric's framework clock starts in 1970: show the month a device would show today
        ((android.widget.CalendarView) calendar).setDate(day.atStartOfDay(org.threeten.bp.ZoneId.systemDefault()).toInstant().toEpochMilli());
        // A 1500-pixel height lets the calendar lay out its month pages so their day views exist.
        layout(calendar, 1500);
        java.util.ArrayList<View> months = new java.util.ArrayList<>();
        // Month pages are framework-internal views, found by class name; more than one can be laid
        // out, so the right one is chosen by its day's description.
        collect(calendar, "android.widget.SimpleMonthView", months);
        // The month and year in US English, matched against the end of the day's accessibility
        // description to pick the page showing the target month.
        String monthName = org.threeten.bp.format.DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.US).format(day);
        for (View month : months) {
            // Virtual view ids are day numbers, so the day of the month both names the node and
            // receives the click; a null node is skipped.
            AccessibilityNodeInfo info = month.getAccessibilityNodeProvider().createAccessibilityNodeInfo(day.getDayOfMonth());
            if (info != null && info.getContentDescription().toString().endsWith(monthName)) {
                month.getAccessibilityNodeProvider().performAction(day.getDayOfMonth(), AccessibilityNodeInfo.ACTION_CLICK, null);
                return;
            }
        }
        // Reaching here means no laid-out page showed the month, which fails the test.
        fail("no month view for " + monthName);
    }

    private static void collect(View view, String className, java.util.List<View> out) {
        // Exact class-name match, so subclasses are not collected; the walk goes depth-first
        // through all descendants.
        if (view.getClass().getName().equals(className)) out.add(view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), className, out);
    }

    private static int goalRecords(RecordDbHelper db, int gid) {
        // Counts the goal's RGoal rows over every date; 0 means counting back down removed the
        // record rather than leaving a zero.
        Cursor cursor = db.getReadableDatabase().rawQuery("select count(*) from RGoal where gid = ?", new String[]{"" + gid});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void checkingAGoalOffCountsTheDayUpAndDown() {
        startMain();
        // Target 2, so one count leaves the goal open and the second completes it.
        int gid = makeGoal("Run", 2, 2);
        GoalFragment goals = openGoals();
        RecyclerView list = goals.rootView.findViewById(R.id.goal_recyclerview);
        String today = LocalDate.now().toString();
        // Row 0 is a section header, so the goal sits at position 1.
        assertEquals("Run", rowTitle(list, 1));
        assertEquals(drawable("goal_color_none"), rowBackground(list, 1));

        // Swiping right adds one to today's count; the left swipes below take one away.
        swipe(list, 1, 400);
        assertEquals(1, db.getGoalNumOnDate(gid, today));
        assertEquals("Run +1", rowTitle(list, 1));
        assertFalse(db.isGoalCompleted(gid, today));
        swipe(list, 1, 450);
        assertEquals("Run +2", rowTitle(list, 1));
        // the count reached the target of 2: the box takes the goal's colour
        assertTrue(db.isGoalCompleted(gid, today));
        assertEquals(drawable("goal_color_1"), rowBackground(list, 1));

        // Counting down from 2 to 1 and then to 0; at 0 the title loses its suffix and no record
        // is left.
        swipe(list, 1, -400);
        assertEquals(1, db.getGoalNumOnDate(gid, today));
        swipe(list, 1, -450);
        assertEquals("Run", rowTitle(list, 1));
        assertEquals(0, goalRecords(db, gid));
    }

    @Test
    public void theDateDialogShowsAnotherDaysCounts() {
        MainActivity main = startMain();
        int gid = makeGoal("Run", 2, 1);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // A record for yesterday whose count of 4 is what the row shows once that day is picked.
        db.insertGoalRecord(yesterday.toString(), gid, 2, 4);
        GoalFragment goals = openGoals();
        RecyclerView list = goals.rootView.findViewById(R.id.goal_recyclerview);
        assertEquals("Run", rowTitle(list, 1));
        assertTrue(goals.goalDateButton.isShown());

        goals.goalDateButton.performClick();
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("daysDialog");
        tapDay(dialog.getView().findViewById(R.id.calendar), yesterday);
        dialog.getView().findViewById(R.id.sel_btn).performClick();
        idle();

        // The picked day shows as month/day and short weekday name.
        assertEquals(org.threeten.bp.format.DateTimeFormatter.ofPattern("M/d E", java.util.Locale.US).format(yesterday), goals.goalDate.getText().toString());
        assertEquals("Run +4", rowTitle(list, 1));
        // counting now writes to the picked day
        swipe(list, 1, 400);
        // 4 + 1 = 5 on yesterday's record, and today gets nothing.
        assertEquals(5, db.getGoalNumOnDate(gid, yesterday.toString()));
        assertEquals(0, db.getGoalNumOnDate(gid, LocalDate.now().toString()));
    }

    @Test
    public void theCalendarsTodaysGoalsCountUpAndDown() {
        MainActivity main = startMain();
        int gid = makeGoal("Run", 2, 1);
        // Going to tab 1 and back to tab 0 shows the calendar again after the goal exists, so its
        // goal list holds it.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(1).getItemId());
        idle();
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(0).getItemId());
        idle();
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = calendar.goalRecycler;
        // The calendar's goal list has no header row, so the goal is row 0.
        swipe(list, 0, 400);
        assertEquals(1, db.getGoalNumOnDate(gid, LocalDate.now().toString()));
        // With a target of 1, one count reads "1/1".
        assertTrue(calendar.goalDateText.getText().toString().endsWith(" 1/1"));
        swipe(list, 0, -400);
        assertEquals(0, goalRecords(db, gid));
    }

    @Test
    public void settingUpAGoalFromTheAreaDialogSavesItAndCountsItsArea() {
        MainActivity main = startMain();
        GoalFragment goals = openGoals();
        assertEquals(str(R.string.goal_area_view), goals.goalDesc3.getText().toString());
        assertFalse(goals.goalDateButton.isShown()); // no goals yet: no date or list to show
        goals.challengeButton.performClick();
        idle();
        DialogFragment areas = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("areaDialog");
        // Area button 3 must start GoalGroupActivity with CallType 9 and group 3.
        areas.getDialog().findViewById(R.id.area_btn_3).performClick();
        idle();
        Intent groupIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoalGroupActivity.class.getName(), groupIntent.getComponent().getClassName());
        assertEquals(9, groupIntent.getIntExtra("CallType", 0));
        assertEquals(3, groupIntent.getIntExtra("groupIdx", 0));

        // Robolectric does not launch the recorded intent, so each screen is built from it here.
        GoalGroupActivity group = Robolectric.buildActivity(GoalGroupActivity.class, groupIntent).setup().get();
        RecyclerView suggestions = group.findViewById(R.id.goal_recyclerview);
        layout(suggestions, 3000);
        // a divider, then the area's suggestions: start the first one
        assertEquals(str(R.string.goal_group_3_1), ((TextView) suggestions.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // A suggestion's edit button starts the form with CallType 10 and that suggestion's title
        // prefilled.
        suggestions.getChildAt(1).findViewById(R.id.edit).performClick();
        Intent formIntent = shadowOf(group).getNextStartedActivity();
        assertEquals(10, formIntent.getIntExtra("CallType", 0));

        GoalOneActivity form = Robolectric.buildActivity(GoalOneActivity.class, formIntent).setup().get();
        assertEquals(str(R.string.goal_group_3_1), form.titleEdit.getText().toString());
        form.colorSelectBtn.performClick();
        idle();
        ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("colorDialog")).getView().findViewById(R.id.color_4).performClick();
        idle();
        form.daySetBtn.performClick();
        idle();
        DialogFragment days = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("daysDialog");
        // All weekdays start checked; check_6, the sixth box counting from Monday, unchecks
        // Saturday, giving the stored "Mon,Tue,Wed,Thu,Fri,Sun".
        days.getView().findViewById(R.id.check_6).performClick();
        days.getView().findViewById(R.id.save_btn).performClick();
        idle();
        // Two clicks from the starting target of 1 give the saved target of 3.
        form.numUpBtn.performClick();
        form.numUpBtn.performClick();
        assertEquals("🎨 " + str(R.string.goal_color_4), form.colorDescText.getText().toString());
        form.saveBtn.performClick();
        assertTrue(form.isFinishing());

        // The stored goal keeps the area as groupId, colour 4 from color_4, type "D" and today as
        // its date.
        DiaryEntry2 saved = db.getActiveGoals().get(0);
        assertEquals(str(R.string.goal_group_3_1), saved.title);
        assertEquals(3, saved.groupId);
        assertEquals(3, saved.target);
        assertEquals(4, saved.color);
        assertEquals("D", saved.type);
        assertEquals("Mon,Tue,Wed,Thu,Fri,Sun", saved.days);
        assertEquals(LocalDate.now().toString(), saved.date);

        // The form's result goes back to the group screen, after which the suggestion row offers
        // the edit label.
        shadowOf(group).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();
        // the group list now starts with the goal in progress
        layout(suggestions, 3000);
        assertEquals(str(R.string.goal_group_3_1), ((TextView) suggestions.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals(str(R.string.goal_edit_label), ((TextView) suggestions.getChildAt(1).findViewById(R.id.edit)).getText().toString());

        group.closeButton.performClick();
        // Closing the group and handing its result to the main activity refreshes the tab: one
        // goal in progress in the area, and two list items, the header and the goal.
        shadowOf(main).receiveResult(groupIntent, Activity.RESULT_OK, shadowOf(group).getResultIntent());
        idle();
        assertEquals("1 " + str(R.string.goal_area_ing), goals.goalDesc3.getText().toString());
        assertEquals(2, goals.listItems.size());
    }

    @Test
    public void editingAGoalUpdatesItsRow() {
        startMain();
        int gid = makeGoal("Run", 2, 1);
        GoalFragment goals = openGoals();
        RecyclerView list = goals.rootView.findViewById(R.id.goal_recyclerview);
        layout(list, 1000);
        // Tapping a goal's box starts the form in edit mode for that goal.
        list.getChildAt(1).findViewById(R.id.box).performClick();
        Intent editIntent = shadowOf(goals.requireActivity()).getNextStartedActivity();
        assertTrue(editIntent.getBooleanExtra("isEdit", false));
        GoalOneActivity form = Robolectric.buildActivity(GoalOneActivity.class, editIntent).setup().get();
        assertEquals("Run", form.titleEdit.getText().toString());
        form.titleEdit.setText("Swim");
        form.numUpBtn.performClick();
        form.saveBtn.performClick();
        shadowOf(goals.requireActivity()).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();

        // The same id now holds the new title and the target raised from 1 to 2, and no second
        // goal was added.
        DiaryEntry2 goal = db.getGoal(gid);
        assertEquals("Swim", goal.title);
        assertEquals(2, goal.target);
        assertEquals(1, db.getActiveGoals().size());
        assertEquals("Swim", rowTitle(list, 1));
    }

    @Test
    public void withoutPlusASecondGoalShowsTheUpsell() {
        MainActivity main = startMain();
        makeGoal("Run", 2, 1);
        GoalFragment goals = openGoals();
        // With one goal active and no purchase, picking an area brings up the dialog tagged
        // "GoalDialog" instead of the group screen.
        goals.plusButton.performClick();
        idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("areaDialog")).getDialog().findViewById(R.id.area_btn_1).performClick();
        idle();
        DialogFragment upsell = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GoalDialog");
        assertNotNull(upsell);
        upsell.getDialog().findViewById(R.id.btn_ads).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PlusActivity.class.getName(), next.getComponent().getClassName());

        // the area box leads to the same limit inside the group screen
        goals.goalBox1.performClick();
        GoalGroupActivity group = Robolectric.buildActivity(GoalGroupActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView suggestions = group.findViewById(R.id.goal_recyclerview);
        layout(suggestions, 3000);
        suggestions.getChildAt(1).findViewById(R.id.edit).performClick();
        idle();
        assertNotNull(group.getSupportFragmentManager().findFragmentByTag("GoalDialog"));
        assertNull(shadowOf(group).getNextStartedActivity());
        assertEquals(1, db.getActiveGoals().size());
    }

    @Test
    public void withPlusAnotherGoalOpensTheGroup() {
        // With the purchase owned, the area dialog goes straight to the group screen with no
        // "GoalDialog".
        Purchases.own("bokgi_year");
        MainActivity main = startMain();
        makeGoal("Run", 2, 1);
        GoalFragment goals = openGoals();
        goals.plusButton.performClick();
        idle();
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("areaDialog")).getDialog().findViewById(R.id.area_btn_5).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("GoalDialog"));
        Intent groupIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(5, groupIntent.getIntExtra("groupIdx", 0));
        GoalGroupActivity group = Robolectric.buildActivity(GoalGroupActivity.class, groupIntent).setup().get();
        RecyclerView suggestions = group.findViewById(R.id.goal_recyclerview);
        layout(suggestions, 3000);
        // the footer row starts a goal with no preset name
        suggestions.getChildAt(suggestions.getChildCount() - 1).findViewById(R.id.title).performClick();
        Intent formIntent = shadowOf(group).getNextStartedActivity();
        assertEquals("", formIntent.getStringExtra("basicName"));
        assertEquals(5, formIntent.getIntExtra("groupIdx", 0));
    }

    @Test
    public void weeklyGoalsCountTheirDaysAndOffDayGoalsListApart() {
        Purchases.bought("bokgi_year");
        GoalOneActivity walk = Robolectric.buildActivity(GoalOneActivity.class, new Intent()
                .putExtra("CallType", 10).putExtra("groupIdx", 1).putExtra("basicName", "Walk")).setup().get();
        walk.daySetBtn.performClick();
        idle();
        DialogFragment days = (DialogFragment) walk.getSupportFragmentManager().findFragmentByTag("daysDialog");
        // per week rather than on weekdays: three days a week
        days.getView().findViewById(R.id.menu_switch).performClick();
        days.getView().findViewById(R.id.check_3).performClick();
        days.getView().findViewById(R.id.save_btn).performClick();
        idle();
        assertEquals("🌱 " + str(R.string.fre_week_3), walk.dayDescText.getText().toString());
        walk.saveBtn.performClick();

        GoalOneActivity read = Robolectric.buildActivity(GoalOneActivity.class, new Intent()
                .putExtra("CallType", 10).putExtra("groupIdx", 4).putExtra("basicName", "Read")).setup().get();
        read.daySetBtn.performClick();
        idle();
        days = (DialogFragment) read.getSupportFragmentManager().findFragmentByTag("daysDialog");
        // every weekday but today's
        int[] checks = {R.id.check_1, R.id.check_2, R.id.check_3, R.id.check_4, R.id.check_5, R.id.check_6, R.id.check_7};
        // getValue() runs from Monday 1 to Sunday 7, so value - 1 is today's box; clicking it
        // unchecks today, leaving Read off today.
        days.getView().findViewById(checks[LocalDate.now().getDayOfWeek().getValue() - 1]).performClick();
        days.getView().findViewById(R.id.save_btn).performClick();
        idle();
        read.saveBtn.performClick();

        GoalFragment goals = openGoals();
        RecyclerView list = goals.rootView.findViewById(R.id.goal_recyclerview);
        // Four rows: today's header, Walk, the header for other goals, and Read.
        assertEquals(4, goals.listItems.size());
        layout(list, 1000);
        assertEquals(str(R.string.main_goal_today), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The period shows the week's completed days over the weekly target, 0 of 3 so far.
        assertEquals(str(R.string.fre_week_3) + "(0/3)", ((TextView) list.getChildAt(1).findViewById(R.id.period)).getText().toString());
        assertEquals(str(R.string.main_goal_another), ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());
        assertEquals("Read", rowTitle(list, 3));

        // three days of this week reach the target: the weekly goal is done for the week
        int walkId = db.getActiveGoals().get(0).id;
        // Saturday of this week: value % 7 makes Sunday 0, so Wednesday (3) adds 3 and Sunday adds
        // 6; 6, 5 and 4 days before it are that week's Sunday, Monday and Tuesday.
        LocalDate weekEnd = LocalDate.now().plusDays(6 - LocalDate.now().getDayOfWeek().getValue() % 7);
        for (int d = 4; d <= 6; d++) db.insertGoalRecord(weekEnd.minusDays(d).toString(), walkId, 1, 1);
        // Leaving for tab 3 before reopening the goal tab builds the goal list again with the new
        // records.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(3).getItemId());
        idle();
        goals = openGoals();
        list = goals.rootView.findViewById(R.id.goal_recyclerview);
        // With the week's target met, today's header goes: the other-goals header, Walk at 3/3 and
        // Read remain.
        assertEquals(3, goals.listItems.size());
        layout(list, 1000);
        assertEquals(str(R.string.main_goal_another), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(str(R.string.fre_week_3) + "(3/3)", ((TextView) list.getChildAt(1).findViewById(R.id.period)).getText().toString());
    }

    @Test
    public void aGoalTimeAtNoonReadsPmAndReopensAtNoon() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoalOneActivity.class)
                .putExtra("CallType", 10).putExtra("groupIdx", 1).putExtra("basicName", "Walk").putExtra("isEdit", false);
        GoalOneActivity form = Robolectric.buildActivity(GoalOneActivity.class, intent).setup().get();
        // Tapping the alarm text opens a TimePickerDialog.
        form.alramDescText.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 12 must read PM in 12-hour form, and reopening must start the picker at 12.
        picker.updateTime(12, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("⏰ 12:30 PM", form.alramDescText.getText().toString());
        form.alramDescText.performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(12, shadowOf(picker).getHourOfDay());
    }
}
