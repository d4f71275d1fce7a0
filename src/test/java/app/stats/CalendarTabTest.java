/*
 * Robolectric tests of the calendar tab inside MainActivity: the faces drawn on day cells, the day
 * detail panel, goal swipes, the month picker and paging, filters, month skins, the sale banner
 * and the plus menu. Each test writes rows through RecordDbHelper, then calls start() again so
 * that a fresh MainActivity and CalendarFragment read them. Screens the calendar opens are built
 * separately from the captured Intent, and their result is fed back with returnResult. Day cells
 * are found by walking the view tree and are compared by the constant state of their background
 * drawable.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;
import app.filter.FilterSheet;
import app.filter.MenuDialogFragment;
import app.goal.ui.GoalDialogFragment;
import app.ui.YearMonthPickerDialog;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.PlusMenuActivity;
import kr.co.brivitia.bokgi.cal.SkinMonthActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.settings.PlusActivity;

/** The month, day details, goals, filters, skins, sale banner and plus button, driven from the calendar tab. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {

    private Context context;
    private SharedPreferences prefs;
    private RecordDbHelper db;
    /**
     * Kept so a test can drive the activity's lifecycle, as the sale test does to destroy it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The fragment in R.id.container after the latest start(); the calendar must be the fragment
     * there for this cast to hold.
     */
    private CalendarFragment calendar;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).apply();
        // Rows written through this helper are what the calendar reads after the next start().
        db = new RecordDbHelper(context);
        start(); // the first start copies the bundled database
    }

    @After
    public void tearDown() {
        BillingClient.resetForTest();
    }

    /** Starts the program from the launcher, as the user reopening it after writing diaries. */
    private void start() {
        // A launcher intent, like the one a tap on the app icon sends; findFragmentById then
        // fetches whichever fragment start-up put in the container.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("kr.co.brivitia.bokgi", MainActivity.class.getName());
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        activity = controller.get();
        idle();
        calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(View view) {
        // Each click is followed by an idle, so the fragment transactions and dialogs it posts
        // have run before the next step.
        view.performClick();
        idle();
    }

    private void layout() {
        // Measures and lays out the window at a fixed 1080 by 2160 pixels, so the goal rows get
        // bounds that swipeGoal can aim its touch events at.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
    }

    /** The shown day cell of the calendar for date. */
    private static View dayView(View view, LocalDate date) {
        // Depth-first search. A cell matches when its class is named DayView, it is shown, and its
        // getDate, called by reflection, equals the CalendarDay for date. Returns null when no
        // shown cell matches.
        if (view.getClass().getSimpleName().equals("DayView") && view.isShown()
                && ReflectionHelpers.callInstanceMethod(view, "getDate").equals(CalendarFragment.calendarDay(date))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Asserts that the day cell of date is drawn with the mipmap called name. */
    private void assertDayShows(String name, LocalDate date) {
        // Reads the cell's private customBackground field. Drawables loaded from one resource
        // share a ConstantState, so assertSame on it checks the resource without comparing pixels.
        Drawable drawn = ReflectionHelpers.getField(dayView(calendar.calendarView, date), "customBackground");
        assertSame(date + " shows " + name, mipmap(name).getConstantState(), drawn.getConstantState());
    }

    /**
     * Looks up the mipmap id by name, so tests can build names such as c_face_act_3_1.
     */
    private Drawable mipmap(String name) {
        return context.getResources().getDrawable(context.getResources().getIdentifier(name, "mipmap", context.getPackageName()), null);
    }

    /**
     * Takes the next started Intent off the shadow's queue and fails unless it targets cls, so
     * successive calls walk through the started screens in order.
     */
    private Intent nextStarted(Class<?> cls) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the screen the calendar opened and hands its result back to the calendar. */
    private void returnResult(Intent opened, Activity screen) {
        // Delivers the result code and Intent that the built screen set, as if it had finished and
        // returned them to the launcher that opened it.
        shadowOf(activity).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** A swipe of the goal row at position by dx, as ItemTouchHelper sees it. */
    private void swipeGoal(int position, float dx) {
        layout();
        RecyclerView recycler = calendar.goalRecycler;
        View row = recycler.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A down at the row's centre, five moves each adding a fifth of dx at 10 ms steps, a draw,
        // and an up at the full distance: enough for ItemTouchHelper to see a swipe. Positive dx
        // swipes right and negative dx swipes left.
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
        }
        // ItemTouchHelper is an item decoration, so drawing the recycler once into an off-screen
        // bitmap lets it place the dragged row at its offset before the finger lifts.
        recycler.draw(new Canvas(Bitmap.createBitmap(recycler.getWidth(), recycler.getHeight(), Bitmap.Config.ARGB_8888)));
        recycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    /**
     * Returns the sheet the filter button opens, found by its calFilterDialog tag.
     */
    private FilterSheet openFilter() {
        click(calendar.filterButton);
        return (FilterSheet) activity.getSupportFragmentManager().findFragmentByTag("calFilterDialog");
    }

    /** Pages through the sheet to the button of the given id and taps it. */
    private void pickFilter(FilterSheet sheet, int id) {
        // At most four pages of twenty buttons, each button's tag holding a filter id.
        // filter_right turns to the next page, and Integer.equals also copes with a button that
        // has no tag.
        for (int page = 1; page <= 4; page++) {
            for (int i = 1; i <= 20; i++) {
                View button = sheet.rootView.findViewById(context.getResources().getIdentifier("filter_btn_" + i, "id", context.getPackageName()));
                if (Integer.valueOf(id).equals(button.getTag())) {
                    click(button);
                    return;
                }
            }
            click(sheet.rootView.findViewById(R.id.filter_right));
        }
        throw new AssertionError("no filter button for " + id);
    }

    /**
     * insertDiary's sixth argument chooses the face. The drawable name carries that value and then
     * the skin index, so 3 in the default skin 1 draws c_face_act_3_1.
     */
    @Test
    public void monthShowsTheFaceOfEachDiary() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate second = first.plusDays(1);
        db.insertDiary(first.toString(), "", "", "", "", 3, -1);
        db.insertDiary(second.toString(), "", "", "", "", 5, -1);

        start();

        assertDayShows("c_face_act_3_1", first);
        assertDayShows("c_face_act_5_1", second);
    }

    @Test
    public void tappingADayShowsItsDetails() {
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        // The sleep times show as "23:00 ~ 07:00" in sleepText. The two icon records draw icon_20
        // and icon_30 as the first and second child, and the photo at index 0 makes only picView1
        // visible.
        db.insertDiary(day.toString(), "23:00", "07:00", "08:00", "a quiet day", 4, 2);
        db.insertIconRecord(day.toString(), 1, 3, 20);
        db.insertIconRecord(day.toString(), 2, 7, 30);
        db.insertPhoto(day.toString(), 0, "/" + day + "/0.jpg");
        start();

        click(dayView(calendar.calendarView, day));

        assertEquals(View.VISIBLE, calendar.diaryDetailBox.getVisibility());
        assertEquals(app.ui.DateFormats.dayWeekFormat.format(day), calendar.detailDate.getText().toString());
        assertEquals("a quiet day", calendar.diaryText.getText().toString());
        assertTrue(calendar.sleepText.getText().toString().contains("23:00 ~ 07:00"));
        ViewGroup icons = (ViewGroup) calendar.iconBox.getChildAt(0);
        assertSame(mipmap("icon_20").getConstantState(),
                ((ImageView) ((ViewGroup) icons.getChildAt(0)).getChildAt(0)).getDrawable().getConstantState());
        assertSame(mipmap("icon_30").getConstantState(),
                ((ImageView) ((ViewGroup) icons.getChildAt(1)).getChildAt(0)).getDrawable().getConstantState());
        assertEquals("50%", calendar.greenText.getText().toString());
        assertEquals(View.VISIBLE, calendar.picView1.getVisibility());
        assertEquals(View.GONE, calendar.picView2.getVisibility());
    }

    @Test
    public void detailsShowOnlyForATappedDayWithADiary() {
        // The share button stays hidden until a day with a diary is tapped; tapping the next day,
        // which has no diary, hides the details again.
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        db.insertDiary(day.toString(), "", "", "", "text", 4, -1);
        start();
        View share = activity.findViewById(R.id.detail_share);
        assertFalse(share.isShown());
        assertTrue(calendar.goalDescText.isShown()); // no goals yet
        click(dayView(calendar.calendarView, day));
        assertTrue(share.isShown());
        // no goal reached and no coloured icon that day
        assertFalse(calendar.goalDetailTitle.isShown());
        assertFalse(calendar.greenText.isShown());

        click(dayView(calendar.calendarView, day.plusDays(1)));

        assertFalse(calendar.detailDate.isShown());
    }

    @Test
    public void swipingTodaysGoalCountsItUpAndDown() {
        // Creates a goal through GoalOneActivity as a user would: group 1, CallType 10, title Run,
        // and the target raised to 2 by the numUp tap.
        GoalOneActivity goal = Robolectric.buildActivity(GoalOneActivity.class,
                new Intent(context, GoalOneActivity.class).putExtra("groupIdx", 1).putExtra("CallType", 10)).setup().get();
        goal.titleEdit.setText("Run");
        goal.numUpBtn.performClick(); // target 2 a day
        goal.saveBtn.performClick();
        int gid = db.getActiveGoals().get(0).id;
        String today = LocalDate.now().toString();
        start();
        // goalDateText ends with today's reached goals over today's goals: 0/1 before any swipe.
        assertTrue(calendar.goalDateText.getText().toString().endsWith(" 0/1"));

        // Two right swipes count 1, then 2, which reaches the target of 2: the text turns to 1/1
        // and the row title gets the count as +2.
        swipeGoal(0, 300);
        assertEquals(1, db.getGoalNumOnDate(gid, today));
        swipeGoal(0, 400);
        assertEquals(2, db.getGoalNumOnDate(gid, today));
        assertTrue(calendar.goalDateText.getText().toString().endsWith(" 1/1"));
        assertEquals("Run +2", ((TextView) calendar.goalRecycler.getChildAt(0).findViewById(R.id.title)).getText().toString());

        // Two left swipes bring the count back to 0, after which the day holds no goal record at
        // all.
        swipeGoal(0, -300);
        swipeGoal(0, -400);
        assertEquals(0, db.getGoalNumOnDate(gid, today));
        assertTrue(db.getGoalsForDate(today).isEmpty());
    }

    @Test
    public void monthTitleOpensThePickerAndMovesTheCalendar() {
        LocalDate march = LocalDate.of(2024, 3, 5);
        db.insertDiary(march.toString(), "", "", "", "", 2, -1);
        start();

        // Picking a year and month in YearMonthPickerDialog and confirming moves the calendar to
        // that month's first day, retitles monthButton and draws the diary saved in that month.
        click(calendar.monthButton);
        YearMonthPickerDialog picker = (YearMonthPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("YearMonthPickerTest");
        ((NumberPicker) picker.getDialog().findViewById(R.id.picker_year)).setValue(2024);
        ((NumberPicker) picker.getDialog().findViewById(R.id.picker_month)).setValue(3);
        click(picker.confirmButton);

        assertEquals("March, 2024", calendar.monthButton.getText().toString());
        assertEquals(CalendarFragment.calendarDay(LocalDate.of(2024, 3, 1)), calendar.calendarView.getCurrentDate());
        assertDayShows("c_face_act_2_1", march);
    }

    @Test
    public void swipingToTheLastMonthShowsItsFacesInItsSkin() {
        LocalDate lastMonth = LocalDate.now().minusMonths(1).withDayOfMonth(10);
        LocalDate today = LocalDate.now();
        db.insertDiary(lastMonth.toString(), "", "", "", "", 1, -1);
        db.insertDiary(today.toString(), "", "", "", "", 3, -1);
        // A CalSkin row keyed by last month's year-month gives that month skin 2, so its face name
        // ends in _2 while the current month keeps skin 1.
        db.getWritableDatabase().execSQL("insert into CalSkin values (?, ?)",
                new Object[]{app.ui.DateFormats.yearMonthFormat.format(lastMonth), 2});
        start();

        // Paging back and forth retitles monthButton and swaps the skin along with the page.
        calendar.calendarView.goToPrevious();
        idle();

        assertEquals(app.ui.DateFormats.monthYearFormat.format(lastMonth), calendar.monthButton.getText().toString());
        assertDayShows("c_face_act_1_2", lastMonth);
        calendar.calendarView.goToNext();
        idle();
        assertDayShows("c_face_act_3_1", today);
    }

    @Test
    public void filterByMoodMarksOnlyTheDaysOfThatMood() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate second = first.plusDays(1);
        db.insertDiary(first.toString(), "", "", "", "", 3, -1);
        db.insertDiary(second.toString(), "", "", "", "", 5, -1);
        start();

        FilterSheet sheet = openFilter();
        // A negative filter id picks a mood. -3 labels the sheet with achieve_3, keeps the face of
        // the day with value 3, and draws face_cannot_1 on the day with value 5.
        pickFilter(sheet, -3);
        assertEquals(context.getString(R.string.achieve_3), sheet.filterText.getText().toString());
        click(sheet.rootView.findViewById(R.id.filter_btn));

        assertEquals(-3, calendar.filterButton.getTag());
        assertDayShows("c_face_act_3_1", first);
        assertDayShows("face_cannot_1", second);
    }

    @Test
    public void filterByIconOrConditionMarksOnlyTheDaysWithIt() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate second = first.plusDays(1);
        db.insertDiary(first.toString(), "", "", "", "", 3, -1);
        // insertIconRecord's last argument is the icon drawn in the cell, as icon_20 here; the
        // second day's 50 lies in the condition range 49..56 that the sheet lists.
        db.insertIconRecord(first.toString(), 1, 3, 20);
        db.insertDiary(second.toString(), "", "", "", "", 5, -1);
        db.insertIconRecord(second.toString(), 4, 11, 50);
        start();

        FilterSheet sheet = openFilter();
        // the first page lists the five moods, the condition icons 49..56, then the other icons
        assertEquals(49, sheet.iconBtn6.getTag());
        pickFilter(sheet, 20);
        click(sheet.rootView.findViewById(R.id.filter_btn));
        // The icon filter draws the matching icon on the day that has it and filter_icon_others_1
        // on the other day with a diary.
        assertDayShows("c_icon_20", first);
        assertDayShows("filter_icon_others_1", second);

        sheet = openFilter();
        click(sheet.rootView.findViewById(R.id.filter_mood)); // the condition icons
        click(sheet.rootView.findViewById(R.id.filter_btn));
        assertDayShows("filter_icon_others_1", first);
        // The condition filter reverses the marking: the first day has no condition icon, and the
        // second shows its condition's c_icon drawable.
        assertDayShows("c_icon_741", second);

        sheet = openFilter();
        click(sheet.rootView.findViewById(R.id.filter_achieve)); // everything again
        click(sheet.rootView.findViewById(R.id.filter_btn));
        assertDayShows("c_face_act_3_1", first);
        assertDayShows("c_face_act_5_1", second);
    }

    @Test
    public void monthSkinIsSavedAndRecoloursTheCalendar() {
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        db.insertDiary(first.toString(), "", "", "", "", 3, -1);
        // Registers the hiphop_chick purchase before start, so the skin screen offers box 2.
        Purchases.own("hiphop_chick");
        start();

        click(activity.findViewById(R.id.cal_menu));
        MenuDialogFragment menu = (MenuDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menuDialog");
        click(menu.getDialog().findViewById(R.id.menu_month_skin));
        // The month-skin menu entry opens SkinMonthActivity with CallType 2; that screen is built
        // from the captured Intent, and its saved result is returned to the calendar.
        Intent opened = nextStarted(SkinMonthActivity.class);
        assertEquals(2, opened.getIntExtra("CallType", 0));
        SkinMonthActivity skins = Robolectric.buildActivity(SkinMonthActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, skins.skinBox2.getVisibility()); // bought
        skins.skinBox2.performClick();
        skins.saveButton.performClick();
        returnResult(opened, skins);

        // The pick is stored as this month's CalSkin row and applied to the fragment, while the
        // global skinIdx preference stays 1; a new start reads the row back.
        assertEquals(2, db.getCalSkin(app.ui.DateFormats.yearMonthFormat.format(first)));
        assertEquals(2, calendar.skinIndex);
        assertDayShows("c_face_act_3_2", first);
        assertEquals(1, prefs.getInt("skinIdx", -1));

        start(); // the month keeps its skin
        assertDayShows("c_face_act_3_2", first);
    }

    @Test
    public void paidSkinsAreOfferedOnlyWithTheirPurchase() {
        // With only money_dragon bought, boxes 0, 1 and 3 show, while box 2 and the later boxes
        // checked here stay hidden.
        Purchases.bought("money_dragon");

        SkinMonthActivity skins = Robolectric.buildActivity(SkinMonthActivity.class,
                new Intent(context, SkinMonthActivity.class).putExtra("skinIdx", 1)
                        .putExtra("targetDate", LocalDate.now().toString()).putExtra("CallType", 2)).setup().get();

        assertEquals(View.VISIBLE, skins.skinBox0.getVisibility());
        assertEquals(View.VISIBLE, skins.skinBox1.getVisibility());
        assertEquals(View.GONE, skins.skinBox2.getVisibility());
        assertEquals(View.VISIBLE, skins.skinBox3.getVisibility());
        for (View box : new View[] {skins.skinBox4, skins.skinBox9, skins.skinBox12, skins.skinBox16}) {
            assertEquals(View.GONE, box.getVisibility());
        }
    }

    @Test
    public void saleBannerOpensThePlusScreenAndItsCountdownRuns() throws Exception {
        // The banner shows after setUp's start, with no installDate written by the test and
        // nothing bought.
        assertEquals(View.VISIBLE, calendar.saleBox.getVisibility());

        click(calendar.saleButton);
        Intent plus = nextStarted(PlusActivity.class);
        // The sale button opens PlusActivity carrying the current skin index, 1.
        assertEquals(1, plus.getIntExtra("skinIdx", -1));

        // the sale screen's cancel returns CallType 23, which starts the countdown
        shadowOf(activity).receiveResult(plus, Activity.RESULT_OK, new Intent().putExtra("CallType", 23));
        // The countdown ticks on real time, so the loop sleeps up to fifty times 100 ms, idling
        // after each, until saleTimeText gets its first text. left must then read as two-digit
        // hours, minutes and seconds.
        for (int i = 0; i < 50 && calendar.saleTimeText.getText().length() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        String left = calendar.saleTimeText.getText().toString();
        controller.pause().stop().destroy(); // onDestroy cancels the countdown
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void saleBannerIsHiddenAfterTheTrialWeekOrAPurchase() {
        // An install date eight days back hides the banner; a same-day install still hides it once
        // bokgi_year is bought.
        prefs.edit().putString("installDate", LocalDate.now().minusDays(8).toString()).apply();
        start();
        assertEquals(View.GONE, calendar.saleBox.getVisibility());
        assertFalse(calendar.saleButton.isShown());

        prefs.edit().putString("installDate", LocalDate.now().toString()).apply();
        Purchases.bought("bokgi_year"); // the next start reads what its sync recorded
        start();
        assertEquals(View.GONE, calendar.saleBox.getVisibility());
    }

    @Test
    public void plusButtonTodayOpensTheFaceMenuThenTheDiary() {
        // The plus button opens PlusMenuActivity. Its today button returns CallType 17, after
        // which the calendar shows todayMessage and the face buttons.
        click(calendar.plusButton);
        Intent menu = nextStarted(PlusMenuActivity.class);
        PlusMenuActivity plusMenu = Robolectric.buildActivity(PlusMenuActivity.class, menu).setup().get();
        plusMenu.findViewById(R.id.today_btn).performClick();
        assertEquals(17, shadowOf(plusMenu).getResultIntent().getIntExtra("CallType", 0));
        returnResult(menu, plusMenu);

        assertEquals(View.VISIBLE, calendar.todayMessage.getVisibility());
        click(calendar.faceButton4);

        // Face 4 opens DiaryActivity for today with selIdx 4 and CallType 7.
        Intent diary = nextStarted(DiaryActivity.class);
        assertEquals(LocalDate.now(), diary.getSerializableExtra("date"));
        assertEquals(4, diary.getIntExtra("selIdx", 0));
        assertEquals(7, diary.getIntExtra("CallType", 0));

        // the diary screen saved and returned CallType 7: the calendar shows the new face
        db.insertDiary(LocalDate.now().toString(), "", "", "", "", 4, -1);
        shadowOf(activity).receiveResult(diary, Activity.RESULT_OK, new Intent().putExtra("CallType", 7));
        idle();
        assertDayShows("c_face_act_4_1", LocalDate.now());
    }

    @Test
    public void plusMenuYesterdayEditsAnExistingDiary() {
        // With a diary already saved for yesterday, the yesterday button returns CallType 18, and
        // the calendar opens DiaryActivity straight away in edit mode with skin 1.
        LocalDate yesterday = LocalDate.now().minusDays(1);
        db.insertDiary(yesterday.toString(), "", "", "", "", 2, -1);
        click(calendar.plusButton);
        Intent menu = nextStarted(PlusMenuActivity.class);
        PlusMenuActivity plusMenu = Robolectric.buildActivity(PlusMenuActivity.class, menu).setup().get();
        plusMenu.findViewById(R.id.yesterday_btn).performClick();
        assertEquals(18, shadowOf(plusMenu).getResultIntent().getIntExtra("CallType", 0));

        returnResult(menu, plusMenu);

        Intent diary = nextStarted(DiaryActivity.class);
        assertEquals(yesterday, diary.getSerializableExtra("date"));
        assertTrue(diary.getBooleanExtra("edit", false));
        assertEquals(1, diary.getIntExtra("skinIdx", -1));
    }

    @Test
    public void plusMenuChallengeOpensTheGoalGroups() {
        // The challenge button returns CallType 19, which shows the group dialog tagged
        // areaDialog. Its second group button opens GoalGroupActivity for group 2 with CallType 9,
        // and no other screen is started.
        click(calendar.plusButton);
        Intent menu = nextStarted(PlusMenuActivity.class);
        PlusMenuActivity plusMenu = Robolectric.buildActivity(PlusMenuActivity.class, menu).setup().get();
        plusMenu.findViewById(R.id.challenge_add_btn).performClick();
        assertEquals(19, shadowOf(plusMenu).getResultIntent().getIntExtra("CallType", 0));

        returnResult(menu, plusMenu);
        GoalDialogFragment groups = (GoalDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("areaDialog");
        click(groups.getDialog().findViewById(R.id.area_btn_2));

        Intent group = nextStarted(GoalGroupActivity.class);
        assertEquals(2, group.getIntExtra("groupIdx", 0));
        assertEquals(9, group.getIntExtra("CallType", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
