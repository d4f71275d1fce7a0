/*
 * Runs the main calendar screen: a month grid marked with each day's diary face or condition icon,
 * a detail panel for the tapped day, and today's goal list with buttons to raise or lower a goal's
 * count. onCreate loads preferences, the record database, the month's skin and the picture sizes,
 * and starts billing, consent and first-run screens. onCreateView then finds every view, builds
 * the goal list, applies the theme and installs the calendar decorators. Month and filter changes
 * go through refreshForDate, redrawSkin and setFilter. These reload the month's rows into shared
 * CalendarDay lists and rebuild the decorators that read them. Tapping a day sets selectedDate and
 * fills the panel through refreshGoals and refreshDayDetail, and every screen opened from here
 * reports back through one activity-result launcher.
 */
package app.stats;

import org.threeten.bp.LocalDate;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.android.billingclient.api.BillingClient;
import com.bumptech.glide.Glide;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.contract.CallbackAdapter;
import app.contract.ContextLoader;
import dates.DateFormatHolder;
import app.db.DiaryEntry;
import app.db.DiaryEntry2;
import app.db.IconItem;
import app.db.RecordDbHelper;
import app.filter.FilterState;
import app.filter.MenuDialogFragment;
import app.filter.MenuListener;
import app.callbacks.DialogResultListener;
import app.callbacks.WheelHost;
import app.goal.ui.SwipeCallback;
import app.stats.ActionClickListener2;
import app.listeners.NavClickListener;
import app.support.AppUtils;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.InfoDialog;
import app.ui.LocaleUtils;
import app.ui.NoticeDialog;
import app.ui.ReviewDialog;
import app.ui.SpacingItemDecoration;
import app.ui.WheelDialog;
import decor.BoldColorDecor;
import decor.FaceActIcon;
import decor.FaceCanIcon;
import decor.FaceCannotIcon;
import decor.ForegroundColorDecor;
import decor.SelectorDrawableDecor;
import callback.DateCallback;
import dialog.DialogUtils;
import goal.DiaryTag;
import goals.adapter.GoalAdapter;
import sleep.SleepTimeCalculator;

import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.cal.SkinMonthActivity;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;
import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.PlusActivity;
import kr.co.brivitia.bokgi.share.ShareActivity;
import kr.co.brivitia.bokgi.share.ShareDayActivity;
import kr.co.brivitia.bokgi.share.ShareImageSaver;
import app.ui.Streams;

/**
 * Implements the calendar's day and month callbacks and several host interfaces, so the dialogs,
 * adapters, listeners and savers created here can call back into this one object; they receive it
 * directly or through fragmentRef.
 */
public class CalendarFragment extends Fragment implements OnDateSelectedListener, OnMonthChangedListener, FilterState, MenuListener,
        ShareImageSaver.SaveListener, DateCallback, WheelHost, DialogResultListener, DateFormatHolder {

    /**
     * Assigned in onCreate, so it always points to the most recently created instance.
     */
    public static DateFormatHolder currentInstance;

    /**
     * activity, context and hostActivity are all taken from the host in onCreate and stay null
     * until then, so any callback that touches them has to run after onCreate.
     */
    public Activity activity;
    public Context context;
    public FragmentActivity hostActivity;
    public LinearLayout detailBox, diaryDetailBox;
    /**
     * Registered once in onCreate. Every screen this fragment opens is launched through it,
     * including the password, guide, diary, share, skin and upgrade screens.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Default shared preferences. They are read again on each redraw for lang, darkMode, fontIdx
     * and dayStart rather than cached in fields, so a changed preference shows on the next redraw;
     * the purchase flags are the exception and are copied once.
     */
    public SharedPreferences prefs;
    public MaterialCalendarView calendarView;
    /**
     * Icon catalog from getAllIcons. It maps an iconId to its imageNum for drawables and to its
     * name for sharing; onCreate and refreshForDate reload it before anything reads it.
     */
    public ArrayList<IconItem> diaryEntries = new ArrayList<>();
    public LinearLayout iconBox, picBox, picBox2, greenBar, yellowBar, redBar, progressBox, progressGreenBox, progressYellowBox, progressRedBox;
    public TextView sleepText, detailDate, diaryText, goalDateText, greenText, yellowText, redText, goalDescText;
    public Button monthButton, guideSearchButton;
    public ImageButton faceButton1, faceButton2, faceButton3, faceButton4, faceButton5, filterButton, menuButton, searchButton, goalOpenButton;
    public ImageView detailAchieve, picView1, picView2, picView3, picView4, picView5, picView6, christmasFlag, goalTopImage, goalDetailImage;
    public BoldColorDecor titleStyle;
    public ForegroundColorDecor weekStyle;
    public FloatingActionButton plusButton;
    public Animation openAddAnim, closeAddAnim, closeAddAnim2, openMenuAnim, closeMenuAnim;
    public TextView todayMessage, goalDetailTitle;
    public LinearLayout goalDetailBox;
    public ConstraintLayout goalBox, saleBox;
    public RecyclerView goalRecycler;
    public FirebaseAnalytics analytics;
    public GoalAdapter goalAdapter;
    /**
     * Thirty goal cells in the detail panel. refreshGoals resets all of them to goal_transparent,
     * and refreshDayDetail then paints one cell per completed goal of the selected day, in order.
     */
    public LinearLayout goalBox1;
    public LinearLayout goalBox2;
    public LinearLayout goalBox3;
    public LinearLayout goalBox4;
    public LinearLayout goalBox5;
    public LinearLayout goalBox6;
    public LinearLayout goalBox7;
    public LinearLayout goalBox8;
    public LinearLayout goalBox9;
    public LinearLayout goalBox10;
    public LinearLayout goalBox11;
    public LinearLayout goalBox12;
    public LinearLayout goalBox13;
    public LinearLayout goalBox14;
    public LinearLayout goalBox15;
    public LinearLayout goalBox16;
    public LinearLayout goalBox17;
    public LinearLayout goalBox18;
    public LinearLayout goalBox19;
    public LinearLayout goalBox20;
    public LinearLayout goalBox21;
    public LinearLayout goalBox22;
    public LinearLayout goalBox23;
    public LinearLayout goalBox24;
    public LinearLayout goalBox25;
    public LinearLayout goalBox26;
    public LinearLayout goalBox27;
    public LinearLayout goalBox28;
    public LinearLayout goalBox29;
    public LinearLayout goalBox30;
    public Button saleButton;
    public TextView saleTimeText;
    /**
     * Created in onCreate. Every query in this class goes through it, including the raw RIcon and
     * RDiary queries in reloadDiaryEntries.
     */
    public RecordDbHelper diaryDatabase;
    /**
     * Built in onCreate with ContextLoader.queryInstance as its purchase listener; the outcome of
     * its connection attempt goes to a BillingStateListener.
     */
    public BillingClient billingClient;
    /**
     * Stored in onCreate before the consent update is requested, so the update callback and
     * showConsentForm can both read the same status object.
     */
    public ConsentInformation consentInfo;

    /**
     * Diary text size in dp, derived in onCreate from the chosen font's base size and the fontSize
     * preference, then applied to diaryText in onCreateView.
     */
    public float diaryFontSize = 0.0F;
    /**
     * Filled in onCreate from the display width. They stay 0 until then.
     */
    public int picSizeFull = 0, picSizeHalf = 0, picSizeThird = 0;
    /**
     * Copied from preferences once in onCreate. The sale box in onCreateView depends on all of
     * them being false, together with the date check against installDate.
     */
    public boolean lifetimePurchased, yearPurchased, saleYearPurchased, monthPurchased, threeMonthPurchased, halfYearPurchased, testPurchased;
    /**
     * Holds the install date plus seven days, not the install date itself, so the sale-box test
     * compares today against the end of that week.
     */
    public LocalDate installDate;

    /**
     * Converted from dp when the object is constructed: a 36 dp icon cell, an 8 dp gap above each
     * icon row, and a 50 dp width shared by the three progress bars.
     */
    public final int iconSizePx = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36.0F);
    public final int marginPx = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0F);
    public final int barMaxWidthPx = (int) DialogUtils.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0F);

    public MenuDialogFragment menuDialog;
    /**
     * menuListener, goalListener and fragmentRef are set to this same object in onCreate.
     * ShareImageSaver receives fragmentRef as its save listener, so its result arrives in
     * onSaveResult.
     */
    public FilterState menuListener;
    public MenuListener goalListener;
    public CalendarFragment fragmentRef;
    /**
     * filterIndex encodes the calendar filter. 0 means no filter. -99 means condition icons 49 to
     * 56. -1 to -5 is a diary face, where the achieve value is the negated index. A positive value
     * is the id of an IconItem in diaryEntries. setFilter keeps filterButton's tag equal to it,
     * and onCreateView resets it to 0.
     */
    public int skinIndex, filterIndex = 0, completedGoalCount = 0;
    /**
     * Day lists per face value and per condition icon for the month in view. reloadDiaryEntries
     * refills them in place, and the FaceActIcon decorators hold these same objects; goalEntryList
     * holds the days for a positive icon filter.
     */
    public ArrayList<CalendarDay> faceList5 = new ArrayList<>();
    public ArrayList<CalendarDay> faceList4 = new ArrayList<>();
    public ArrayList<CalendarDay> faceList3 = new ArrayList<>();
    public ArrayList<CalendarDay> faceList2 = new ArrayList<>();
    public ArrayList<CalendarDay> faceList1 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList49 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList50 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList51 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList52 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList53 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList54 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList55 = new ArrayList<>();
    public ArrayList<CalendarDay> iconList56 = new ArrayList<>();
    public ArrayList<CalendarDay> goalEntryList = new ArrayList<>();

    /**
     * Replaced on each refreshDayDetail for the selected day. The picture views carry tags 0 to 5
     * in onCreateView, matching the order photos from this list are loaded into them.
     */
    public ArrayList<String> photoPaths = new ArrayList<>();

    /**
     * Root of the inflated layout. applyTheme looks up the detail buttons, divider and colour
     * circles from it on every call, so it must be set first.
     */
    public View fragmentView;
    /**
     * Instance fields, so the repeat-pass logic in onCreate counts only passes on this same object.
     */
    public boolean initialized = false, showWheel = false;
    /**
     * The day that drives the month shown, the detail panel and shared images. It starts as today
     * in onCreate and moves on day taps and month swipes.
     */
    public LocalDate selectedDate;
    public LocalDate lastDate;
    /**
     * Time in ms of the back press that armed exit. A second press within 2000 ms of it finishes
     * the activity.
     */
    public long lastBackPressTime = 0L;
    public Toast exitToast;
    /**
     * One instance reused across back presses. It is shown on an arming press while reviewDone is
     * unset, and dismissed on the confirming press.
     */
    public final ReviewDialog reviewDialog = new ReviewDialog();

    //##목표창##
    public ArrayList<DiaryTag> goals = new ArrayList<>();

    /**
     * These keys are computed once here and again in onCreateView. Nothing else updates them while the view
     * is alive.
     */
    public String weekKey = DateFormats.weekdayShortFormat.format(LocalDate.now());
    /**
     * ISO text of today. Goal counts are read and written under this key, so the goal buttons
     * always change today even when another day is selected.
     */
    public String todayKey = DateFormats.isoDateFormat.format(LocalDate.now());
    /**
     * Stays empty until onCreate fills it with the last day of the current week. refreshGoals parses it as
     * an ISO date for weekly goals, so it needs onCreate to have run.
     */
    public String weekEndKey = "";
    /**
     * Cancelled in onDestroy when it is set. cancel(true) interrupts its sleeping loop so that the
     * loop can see isCancelled and stop.
     */
    public CountdownTask countdownTask;
    public DatePickerDialog.OnDateSetListener datePickerListener = new YearMonthDateSetListener(this);

    /**
     * Dialog button listener that opens the upgrade screen in the current skin. It launches
     * through activityLauncher, so it can only work after onCreate has registered that launcher.
     */
    public DialogInterface.OnClickListener plusClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            // 클릭 시 업그레이드 화면 열기
            Intent plusIntent = new Intent(CalendarFragment.this.getContext(), PlusActivity.class);
            plusIntent.putExtra("skinIdx", CalendarFragment.this.skinIndex);
            CalendarFragment.this.activityLauncher.launch(plusIntent);
        }
    };

    /**
     * Rebuilds the goal list and completedGoalCount for todayKey from scratch. It uses weekKey and
     * weekEndKey, so those must be set first, as onCreateView does just before calling it.
     */
    public final void refreshGoals() {
        // A new list rather than clear(). The adapter only ever gets copies made from goals, so
        // earlier copies it holds stay unchanged until they are replaced.
        goals = new ArrayList<>();
        completedGoalCount = 0;

        // Goals from getActiveGoals form the main list. getGoalsForDate further down can add goals
        // for todayKey that are not listed here.
        ArrayList<DiaryEntry2> goalEntries = diaryDatabase.getActiveGoals();

        // All thirty cells go back to transparent, so cells painted for an earlier day do not
        // linger. refreshDayDetail repaints the cells for the selected day afterwards.
        goalBox1.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox2.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox3.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox4.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox5.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox6.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox7.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox8.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox9.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox10.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox11.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox12.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox13.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox14.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox15.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox16.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox17.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox18.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox19.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox20.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox21.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox22.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox23.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox24.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox25.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox26.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox27.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox28.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox29.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));
        goalBox30.setBackgroundColor(ContextCompat.getColor(context, R.color.goal_transparent));

        for (DiaryEntry2 area : goalEntries) {

            // Type D is a daily goal. Every other type takes the weekly branch, which needs days
            // to parse as a number or Integer.parseInt throws NumberFormatException.
            if (area.type.equals("D")) {
                int todayCount = diaryDatabase.getGoalNumOnDate(area.id, todayKey);

                // A daily goal is listed only on weekdays named in its days text, found by a
                // substring match of weekKey. For example, weekKey Wed is found in Mon,Wed,Fri.
                // completedGoalCount counts the listed goals whose count today reached the target.
                if (area.days.contains(weekKey)) {
                    goals.add(new DiaryTag(area.title, buildGoalLabel(area.type, area.days, 0), todayCount, 0, area.target, area.color, area.id, area.groupId));  //일간
                    if (todayCount >= area.target) {
                        completedGoalCount++;
                    }
                }

            } else {
                // 주 마지막 날까지 7일간 목표를 달성한 날 수
                LocalDate weekEnd = LocalDate.parse(weekEndKey, DateFormats.isoDateFormat);
                int count = 0;
                // A weekly goal counts how many of the seven dates weekEnd, minusDays(1) to minusDays(6)
                // reached the target. Only whole days at or above target count, not the total of
                // all counts.
                if (diaryDatabase.getGoalNumOnDate(area.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(6L))) >= area.target) {
                    count = count + 1;
                }
                if (diaryDatabase.getGoalNumOnDate(area.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(5L))) >= area.target) {
                    count = count + 1;
                }
                if (diaryDatabase.getGoalNumOnDate(area.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(4L))) >= area.target) {
                    count = count + 1;
                }
                if (diaryDatabase.getGoalNumOnDate(area.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(3L))) >= area.target) {
                    count = count + 1;
                }
                if (diaryDatabase.getGoalNumOnDate(area.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(2L))) >= area.target) {
                    count = count + 1;
                }
                if (diaryDatabase.getGoalNumOnDate(area.id, DateFormats.isoDateFormat.format(weekEnd.minusDays(1L))) >= area.target) {
                    count = count + 1;
                }
                if (diaryDatabase.getGoalNumOnDate(area.id, DateFormats.isoDateFormat.format(weekEnd)) >= area.target) {
                    count = count + 1;
                }

                int todayCount = diaryDatabase.getGoalNumOnDate(area.id, todayKey);
                // A weekly goal stays listed while fewer days than it requires met the target;
                // days holds the required number as text. With days 3 and target met on two days
                // of the window, count 2 < 3, so it is listed with the label (2/3). A third such
                // day drops it from this pass.
                if (count < Integer.parseInt(area.days)) {
                    goals.add(new DiaryTag(area.title, buildGoalLabel(area.type, area.days, count), todayCount, count, area.target, area.color, area.id, area.groupId));  //주간
                    if (todayCount >= area.target) {
                        completedGoalCount++;
                    }
                }
            }
        }

        ArrayList<DiaryEntry2> singleGoalEntries = diaryDatabase.getGoalsForDate(todayKey); //선택일의 모든 목표 검색
        ArrayList<DiaryEntry2> minGoalList = new ArrayList<>();  //이미 목록에 있는 목표
        ArrayList<DiaryEntry2> maxGoalList = new ArrayList<>();  //목록에 없는 목표

        // Splits the day's goals into those whose id already appears in goals and the rest, so
        // that a goal already listed is not added a second time.
        for (DiaryEntry2 item : singleGoalEntries) {

            for (DiaryTag item2 : goals) {

                if (item2.goalId == item.id) {
                    minGoalList.add(item);
                }
            }
        }

        // The objects in minGoalList are the very objects taken from singleGoalEntries, so
        // contains finds each of them.
        for (DiaryEntry2 item : singleGoalEntries) {
            if (!minGoalList.contains(item)) {
                maxGoalList.add(item);
            }
        }

        for (DiaryEntry2 area : maxGoalList) {
            int todayCount = diaryDatabase.getGoalNumOnDate(area.id, todayKey); //선택일 카운트

            if (todayCount >= area.target) {  //달성한 목표만 추가

                // Added with a week count of 0 and counted as completed at once, since only goals
                // at target reach this line.
                goals.add(new DiaryTag(area.title, buildGoalLabel(area.type, area.days, 0), todayCount, 0, area.target, area.color, area.id, area.groupId));
                completedGoalCount++;
            }
        }

        if (goals.size() == 0) {
            // The "today" wording is used only while the real current date still equals todayKey.
            // todayKey is recomputed only in onCreateView, so after midnight this takes the dated branch with
            // the stored day. The count suffix reads like "3/5" for completed goals over listed
            // goals.
            if (DateFormats.isoDateFormat.format(LocalDate.now()).equals(todayKey)) {
                goalDateText.setText(LocaleUtils.getLocalizedString(getActivity(), R.string.main_goal_today, prefs.getString("lang", "")));
            } else {
                goalDateText.setText((prefs.getString("lang", "").equals("ko") ? DateFormats.koreanMonthDayFormat : DateFormats.monthDayFormat).format(DateFormats.isoDateFormat.parse(todayKey)) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.goal_title, prefs.getString("lang", "")));

            }
        } else {
            if (DateFormats.isoDateFormat.format(LocalDate.now()).equals(todayKey)) {
                goalDateText.setText(LocaleUtils.getLocalizedString(getActivity(), R.string.main_goal_today, prefs.getString("lang", "")) + " " + completedGoalCount + "/" + goals.size());

            } else {
                goalDateText.setText((prefs.getString("lang", "").equals("ko") ? DateFormats.koreanMonthDayFormat : DateFormats.monthDayFormat).format(DateFormats.isoDateFormat.parse(todayKey)) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.goal_title, prefs.getString("lang", "")) + " " + completedGoalCount + "/" + goals.size());

            }
        }

        // Sorting happens after counting and before the adapter gets the list. onGoalIncrement and
        // onGoalDecrement index goals by adapter position, so the adapter must always hold this
        // same sorted list.
        // DiaryTag has no natural order: unfinished goals first, finished ones last (stable), as
        // GoalFragment lists its active goals before the completed ones.
        Collections.sort(goals, (a, b) -> Boolean.compare(a.count >= a.target, b.count >= b.target));

        // With goalMainOpen true the goal area collapses: the placeholder box hides here and the
        // recycler is hidden by the last line. With it false, a non-empty list shows the recycler
        // and returns early, while an empty list shows the placeholder and hides the recycler.
        if (prefs.getBoolean("goalMainOpen", false)) {
            goalOpenButton.setImageResource(context.getResources().getIdentifier("goal_open", "mipmap", context.getPackageName()));
            goalBox.setVisibility(View.GONE);
        } else {
            goalOpenButton.setImageResource(context.getResources().getIdentifier("goal_close", "mipmap", context.getPackageName()));

            if (goals.size() != 0) {
                goalBox.setVisibility(View.GONE);
                goalRecycler.setVisibility(View.VISIBLE);

                // goalAdapter is still null on the first call from onCreateView, because the adapter is built
                // after refreshGoals there and gets the list through its constructor.
                if (goalAdapter != null) {
                    goalAdapter.items = new ArrayList<Object>(goals);
                    goalAdapter.notifyDataSetChanged();
                }
                // Returns before the last line so that the recycler just made visible stays
                // visible.
                return;
            } else {
                goalBox.setVisibility(View.VISIBLE);
            }
        }

        goalRecycler.setVisibility(View.GONE);
    }

    /**
     * Loads and shows the consent form (UMP public API). The form is shown only while the consent
     * status is REQUIRED; if no form can be loaded, nothing is shown.
     */
    public void showConsentForm() {
        UserMessagingPlatform.OnConsentFormLoadSuccessListener onFormLoad = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                // 동의가 필요한 경우에만 동의서 표시
                if (CalendarFragment.this.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    // Uses the activity stored in onCreate rather than asking the fragment again,
                    // so the form is shown on that stored activity.
                    Activity hostContext = CalendarFragment.this.activity;
                    ConsentForm.OnConsentFormDismissedListener listener = new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            Log.d("", "??????");
                            // Whenever the form's listener fires, a fresh form is loaded. It is
                            // shown only while the status is still REQUIRED, so once the status
                            // changes the reload shows nothing.
                            CalendarFragment.this.showConsentForm();
                        }
                    };
                    consentForm.show(hostContext, listener);
                }
            }
        };

        // A failed load ends the flow. Nothing retries until showConsentForm is called again.
        UserMessagingPlatform.OnConsentFormLoadFailureListener onConsentFormLoadFailureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {
            }
        };

        // 동의서를 로드합니다.
        UserMessagingPlatform.loadConsentForm(context, onFormLoad, onConsentFormLoadFailureListener);
    }

    /**
     * Refills the shared day lists for the month of selectedDate according to filterIndex. It only
     * changes the lists, so the calendar shows the result after refreshCalendarDecorators or
     * invalidateDecorators.
     */
    public final void reloadDiaryEntries() {
        // The lists are cleared in place, never replaced. refreshCalendarDecorators gave these
        // same list objects to the FaceActIcon decorators, and refreshForDate only calls
        // calendarView.invalidateDecorators() afterwards without rebuilding the decorators.
        faceList5.clear();
        faceList4.clear();
        faceList3.clear();
        faceList2.clear();
        faceList1.clear();

        iconList49.clear();
        iconList50.clear();
        iconList51.clear();
        iconList52.clear();
        iconList53.clear();
        iconList54.clear();
        iconList55.clear();
        iconList56.clear();

        goalEntryList.clear();

        // The SQL between compares these bounds as text. They must therefore use the same ISO form
        // as the stored dates that LocalDate.parse reads below.
        String startDate = DateFormats.firstDayOfMonthText(selectedDate);
        String endDate = DateFormats.lastDayOfMonthText(selectedDate);
        Log.d("", "filterSelIcon ==> " + filterIndex + " / start==>" + startDate + " / end==>" + endDate);

        ArrayList<DiaryEntry> diaries;

        // Filter 0 loads every diary of the month, and each lands in a face list according to its
        // achieve value.
        if (filterIndex == 0) {
            diaries = diaryDatabase.getDiariesBetween(startDate, endDate);

        } else if (filterIndex == -99) {
            // 컨디션 아이콘(49~56)만 조회
            diaries = new ArrayList<>();
            String[] args = {startDate, endDate};
            SQLiteDatabase readableDatabase = diaryDatabase.getReadableDatabase();
            // Icon ids 49 to 56 are fixed in the SQL and match the iconList49 to iconList56 cases
            // in the switch below. The month bounds go in as bind arguments.
            Cursor cursor = readableDatabase.rawQuery("select date, iconid from RIcon where date between ?  and ? and iconid in (49,50,51,52,53,54,55,56)", args);
            while (cursor.moveToNext()) {
                String date = cursor.getString(0);
                int iconId = cursor.getInt(1);
                diaries.add(new DiaryEntry(date, iconId));
            }
            cursor.close();
            readableDatabase.close();

        } else {

            if (filterIndex < 0) {   //선택된것이 얼굴인 경우
                diaries = new ArrayList<>();
                // The face filter is negated back into an achieve value, so filterIndex -3 becomes
                // the argument 3.
                String[] args = {startDate, endDate, "" + filterIndex * -1};
                SQLiteDatabase readableDatabase = diaryDatabase.getReadableDatabase();
                Cursor cursor = readableDatabase.rawQuery("select date, achieve, text from RDiary where date between ?  and ? and achieve = ?", args);
                while (cursor.moveToNext()) {
                    String date = cursor.getString(0);
                    int achieve = cursor.getInt(1);
                    String text = cursor.getString(2);
                    diaries.add(new DiaryEntry(date, achieve, text));
                }
                cursor.close();
                readableDatabase.close();

            } else {  //선택된것이 아이콘인 경우
                diaries = new ArrayList<>();
                // A positive filter is itself the icon id that RIcon rows are matched against.
                String[] args = {startDate, endDate, "" + filterIndex};
                SQLiteDatabase readableDatabase = diaryDatabase.getReadableDatabase();
                Cursor cursor = readableDatabase.rawQuery("select date, iconid from RIcon where date between ?  and ? and iconid = ?", args);
                while (cursor.moveToNext()) {
                    String date = cursor.getString(0);
                    int iconId = cursor.getInt(1);
                    diaries.add(new DiaryEntry(date, iconId));
                }
                cursor.close();
                readableDatabase.close();
            }
        }

        // Positive filters put every matching day into goalEntryList, which the last decorator
        // draws with the filtered icon's image. All other filters sort rows by achieve.
        if (filterIndex > 0) {

            for (DiaryEntry entry : diaries) {
                // LocalDate.parse expects yyyy-MM-dd and throws DateTimeParseException for any
                // other form.
                goalEntryList.add(calendarDay(LocalDate.parse(entry.date)));
            }
        } else {

            for (DiaryEntry entry : diaries) {
                Log.d("", "#####DiaryTets==========>[" + entry.toString() + "]");

                // Rows whose achieve is not 1 to 5 or 49 to 56 match no case and are not drawn.
                switch (entry.achieve) {
                    case 1:
                        faceList1.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 2:
                        faceList2.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 3:
                        faceList3.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 4:
                        faceList4.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 5:
                        faceList5.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 49:
                        iconList49.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 50:
                        iconList50.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 51:
                        iconList51.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 52:
                        iconList52.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 53:
                        iconList53.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 54:
                        iconList54.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 55:
                        iconList55.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                    case 56:
                        iconList56.add(calendarDay(LocalDate.parse(entry.date)));
                        break;
                }
            }
        }
    }

    /**
     * Replaces every decorator on the calendar with a new set, built from the current skinIndex,
     * filterIndex and day lists.
     */
    public final void refreshCalendarDecorators() {

        // True for filter 0 and for the face filters -1 to -5. False for -99 and for positive icon
        // filters. Only FaceCannotIcon receives it.
        boolean noFilterSelected = filterIndex <= 0 && filterIndex != -99;

        // The old decorators are removed first, so repeated calls do not stack copies on the
        // calendar.
        calendarView.removeDecorators();

        // Slot order is the order the calendar receives the decorators. titleStyle and weekStyle
        // must already exist, which onCreateView ensures by creating them before the first call.
        DayViewDecorator[] decorators = new DayViewDecorator[19];
        decorators[0] = new SelectorDrawableDecor(activity);
        decorators[1] = new FaceCanIcon(activity, skinIndex, filterIndex);
        decorators[2] = new FaceCannotIcon(activity, skinIndex, filterIndex, noFilterSelected);
        decorators[3] = weekStyle;
        decorators[4] = titleStyle;
        decorators[5] = new FaceActIcon(activity, faceList1, -1, skinIndex);
        decorators[6] = new FaceActIcon(activity, faceList2, -2, skinIndex);
        decorators[7] = new FaceActIcon(activity, faceList3, -3, skinIndex);
        decorators[8] = new FaceActIcon(activity, faceList4, -4, skinIndex);
        decorators[9] = new FaceActIcon(activity, faceList5, -5, skinIndex);
        decorators[10] = new FaceActIcon(activity, iconList49, 740, skinIndex);
        decorators[11] = new FaceActIcon(activity, iconList50, 741, skinIndex);
        decorators[12] = new FaceActIcon(activity, iconList51, 742, skinIndex);
        decorators[13] = new FaceActIcon(activity, iconList52, 743, skinIndex);
        decorators[14] = new FaceActIcon(activity, iconList53, 744, skinIndex);
        decorators[15] = new FaceActIcon(activity, iconList54, 745, skinIndex);
        decorators[16] = new FaceActIcon(activity, iconList55, 746, skinIndex);
        decorators[17] = new FaceActIcon(activity, iconList56, 747, skinIndex);

        // 선택된 필터 아이콘 찾기 (없으면 1)
        int calIconId = 1;
        // Only a positive filter can match an iconId. For 0 and negative filters calIconId stays
        // 1, and goalEntryList is empty anyway after reloadDiaryEntries.
        for (IconItem item : diaryEntries) {
            if (item.iconId == filterIndex) {
                calIconId = item.imageNum;
                break;
            }
        }
        decorators[18] = new FaceActIcon(activity, goalEntryList, calIconId, skinIndex);

        // Arrays.asList wraps the array, so the list keeps slot order 0 to 18.
        List<DayViewDecorator> decoratorList = Arrays.asList(decorators);
        calendarView.addDecorators(decoratorList);
    }

    /**
     * Sets colours and backgrounds for this screen, and for MainActivity.bottomNavigation, from
     * darkMode or else from skinIndex, building resource names at run time. getIdentifier returns
     * 0 for a name that has no resource.
     */
    public final void applyTheme(View rootView) {

        ConstraintLayout bg_box = rootView.findViewById(R.id.cal_bg);

        ImageButton btn_menu = rootView.findViewById(R.id.cal_menu);

        // The status bar follows the same dark-or-skin choice as the rest of the method.
        if (prefs.getBoolean("darkMode", false)) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.dark_bg));
        } else {
            activity.getWindow().setStatusBarColor(AppUtils.getColorId(context, skinIndex, "bg_"));
        }

        // Only skin 15 shows the flag image. Any other skin passes 0, which leaves the ImageView
        // with no drawable.
        if (skinIndex == 15) {
            christmasFlag.setImageResource(context.getResources().getIdentifier("christmas_flag", "mipmap", context.getPackageName()));

        } else {
            christmasFlag.setImageResource(0);
        }

        // These views are looked up on each call instead of being kept in fields.
        ImageButton btn_share = fragmentView.findViewById(R.id.detail_share);

        ImageButton btn_editen = fragmentView.findViewById(R.id.detail_edit);

        ImageButton btn_del = fragmentView.findViewById(R.id.detail_del);

        LinearLayout diary_line = fragmentView.findViewById(R.id.diary_line);

        View green_circle = fragmentView.findViewById(R.id.green_circle);

        View yellow_circle = fragmentView.findViewById(R.id.yellow_circle);

        View red_circle = fragmentView.findViewById(R.id.red_circle);

        TextView empty_space = fragmentView.findViewById(R.id.empty_space);

        Log.d("", "####fontIdx==>" + prefs.getInt("fontIdx", -1) + " / skinIdx===>" + skinIndex);

        if (prefs.getBoolean("darkMode", false)) { //다크모드
            bg_box.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg));

            calendarView.setBackgroundResource(getResources().getIdentifier("dark_card_view_calendar", "drawable", context.getPackageName()));
            // Style names are composed from the font index and a suffix. fontIdx 2 gives
            // CalDateText2_0 in dark mode, and CalDateText2_3 under skin 3 in the branch below.
            calendarView.setDateTextAppearance(getResources().getIdentifier("CalDateText" + prefs.getInt("fontIdx", -1) + "_0", "style", context.getPackageName()));
            calendarView.setWeekDayTextAppearance(getResources().getIdentifier("CalWeekText" + prefs.getInt("fontIdx", -1) + "_0", "style", context.getPackageName()));

            filterButton.setImageResource(getResources().getIdentifier("dark_cal_filter", "drawable", context.getPackageName()));
            monthButton.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            btn_menu.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));

            searchButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));

            // bottomNavigation is a static field of MainActivity, so this also restyles the
            // activity's tab bar. It has to be set before applyTheme runs.
            MainActivity.bottomNavigation.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_tab_bg));

            MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.dark_tab_selector_color, null)));
            plusButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_title_top)));

            btn_share.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            btn_editen.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            btn_del.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));

            detailBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_cal_diary", "drawable", context.getPackageName()));

            diary_line.setBackgroundResource(getResources().getIdentifier("dark_diary_detail_date", "drawable", context.getPackageName()));
            detailDate.setBackgroundResource(getResources().getIdentifier("dark_diary_detail_date", "drawable", context.getPackageName()));

            detailDate.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));

            ViewCompat.setBackgroundTintList(greenBar, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_1)));
            ViewCompat.setBackgroundTintList(yellowBar, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_2)));
            ViewCompat.setBackgroundTintList(redBar, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dark_icon_3)));

            green_circle.setBackgroundResource(getResources().getIdentifier("dark_green_circle", "drawable", context.getPackageName()));
            yellow_circle.setBackgroundResource(getResources().getIdentifier("dark_yellow_circle", "drawable", context.getPackageName()));
            red_circle.setBackgroundResource(getResources().getIdentifier("dark_red_circle", "drawable", context.getPackageName()));

            greenText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            yellowText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            redText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            empty_space.setTextColor(ContextCompat.getColor(context, R.color.dark_bg_sub));

            sleepText.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            diaryText.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg));

            diaryText.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));

            todayMessage.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            goalTopImage.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            goalOpenButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            goalDateText.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            // In dark mode goalDescText, goalDetailImage and goalDetailTitle take the skin-0 title
            // colour rather than a dark_ colour.
            goalDescText.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            goalBox.setBackgroundResource(getResources().getIdentifier("dark_linebg", "drawable", context.getPackageName()));
            goalRecycler.setBackgroundResource(getResources().getIdentifier("dark_linebg", "drawable", context.getPackageName()));
            goalDetailImage.setColorFilter(ContextCompat.getColor(context, R.color.title_top_0));
            goalDetailTitle.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));

            guideSearchButton.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            guideSearchButton.setBackgroundResource(getResources().getIdentifier("dark_guide_date_info", "mipmap", context.getPackageName()));
            saleBox.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
            saleButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            saleTimeText.setTextColor(ContextCompat.getColor(context, R.color.white));

        } else {
            // Skin colours come from AppUtils.getColorId with a name prefix and skinIndex, for
            // example prefix title_top_ with skin 3.
            bg_box.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "bg_"));

            calendarView.setBackgroundResource(getResources().getIdentifier("card_view_calendar_" + skinIndex, "drawable", context.getPackageName()));
            calendarView.setDateTextAppearance(getResources().getIdentifier("CalDateText" + prefs.getInt("fontIdx", -1) + "_" + skinIndex, "style", context.getPackageName()));
            calendarView.setWeekDayTextAppearance(getResources().getIdentifier("CalWeekText" + prefs.getInt("fontIdx", -1) + "_" + skinIndex, "style", context.getPackageName()));

            filterButton.setImageResource(getResources().getIdentifier("cal_filter_" + skinIndex, "drawable", context.getPackageName()));
            monthButton.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            btn_menu.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));

            searchButton.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            MainActivity.bottomNavigation.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "tab_bg_"));

            // Skins 0 to 16 each have a tab selector. Any other index leaves the tint list as it
            // was before.
            switch (skinIndex) {
                case 0:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_0, null)));
                    break;
                case 1:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_1, null)));
                    break;
                case 2:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_2, null)));
                    break;
                case 3:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_3, null)));
                    break;
                case 4:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_4, null)));
                    break;
                case 5:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_5, null)));
                    break;
                case 6:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_6, null)));
                    break;
                case 7:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_7, null)));
                    break;
                case 8:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_8, null)));
                    break;
                case 9:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_9, null)));
                    break;
                case 10:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_10, null)));
                    break;
                case 11:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_11, null)));
                    break;
                case 12:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_12, null)));
                    break;
                case 13:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_13, null)));
                    break;
                case 14:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_14, null)));
                    break;
                case 15:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_15, null)));
                    break;
                case 16:
                    MainActivity.bottomNavigation.setItemIconTintList((getResources().getColorStateList(R.drawable.tab_selector_color_16, null)));
                    break;
            }

            plusButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.getColorId(context, skinIndex, "title_top_")));

            btn_share.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));

            btn_editen.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));

            btn_del.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));

            detailBox.setBackgroundResource(getResources().getIdentifier("card_view_cal_diary_" + skinIndex, "drawable", context.getPackageName()));

            diary_line.setBackgroundResource(getResources().getIdentifier("diary_detail_date_" + skinIndex, "drawable", context.getPackageName()));

            detailDate.setBackgroundResource(getResources().getIdentifier("diary_detail_date_" + skinIndex, "drawable", context.getPackageName()));
            detailDate.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            ViewCompat.setBackgroundTintList(greenBar, ColorStateList.valueOf(AppUtils.getColorId(context, skinIndex, "icon_1_")));
            ViewCompat.setBackgroundTintList(yellowBar, ColorStateList.valueOf(AppUtils.getColorId(context, skinIndex, "icon_2_")));
            ViewCompat.setBackgroundTintList(redBar, ColorStateList.valueOf(AppUtils.getColorId(context, skinIndex, "icon_3_")));

            green_circle.setBackgroundResource(getResources().getIdentifier("green_circle", "drawable", context.getPackageName()));
            yellow_circle.setBackgroundResource(getResources().getIdentifier("yellow_circle", "drawable", context.getPackageName()));
            red_circle.setBackgroundResource(getResources().getIdentifier("red_circle", "drawable", context.getPackageName()));

            greenText.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            yellowText.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            redText.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            empty_space.setTextColor(AppUtils.getColorId(context, skinIndex, "diary_box_"));

            sleepText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            diaryText.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "bg_"));

            diaryText.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));

            todayMessage.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            goalTopImage.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            goalOpenButton.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            goalDateText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            goalDescText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            goalBox.setBackgroundResource(getResources().getIdentifier("linebg_" + skinIndex, "drawable", context.getPackageName()));
            goalRecycler.setBackgroundResource(getResources().getIdentifier("linebg_" + skinIndex, "drawable", context.getPackageName()));
            goalDetailImage.setColorFilter(AppUtils.getColorId(context, skinIndex, "title_top_"));
            goalDetailTitle.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));

            guideSearchButton.setTextColor(AppUtils.getColorId(context, skinIndex, "textDark_"));
            guideSearchButton.setBackgroundResource(getResources().getIdentifier("guide_date_info", "mipmap", context.getPackageName()));
            saleBox.setBackgroundColor(AppUtils.getColorId(context, skinIndex, "tab_bg_"));
            saleButton.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
            saleTimeText.setTextColor(AppUtils.getColorId(context, skinIndex, "title_top_"));
        }
    }

    /**
     * Fills the detail panel for selectedDate: face animation, sleep line, goal box, diary text,
     * icon grid, photos, colour bars and goal cells. With no diary for that day it returns at
     * once, and the panel keeps what it showed before.
     */
    public final void refreshDayDetail() {
        DiaryEntry diary = diaryDatabase.getDiary(DateFormats.isoDateFormat.format(selectedDate));
        if (diary == null) {
            return;
        }

        int achieve = diary.achieve;
        // Glide loads the face animation from a raw resource chosen by achieve and skin, for
        // example gif_face_act_4_2 for achieve 4 under skin 2.
        Glide.with(this)
                .load(getResources().getIdentifier("gif_face_act_" + achieve + "_" + skinIndex, "raw", context.getPackageName()))
                .into(detailAchieve);

        int sleepQuality = diary.sleepQuality;
        // -1 marks a diary with no sleep data and hides the line. Quality 1 to 5 adds its label,
        // plus the start and end times on a second line. Any other value keeps only the title and
        // the duration.
        if (sleepQuality != -1) {
            String sleepStart = diary.sleepStart;
            String sleepEnd = diary.sleepEnd;
            String sleepInfo = LocaleUtils.getLocalizedString(getActivity(), R.string.sleep_time_title, prefs.getString("lang", "")) + " " + SleepTimeCalculator.formatDuration(sleepStart, sleepEnd);
            switch (sleepQuality) {
                case 1:
                    sleepInfo = sleepInfo + " (" + LocaleUtils.getLocalizedString(getActivity(), R.string.sleep_q1, prefs.getString("lang", "")) + ")\n" + sleepStart + " ~ " + sleepEnd;
                    break;
                case 2:
                    sleepInfo = sleepInfo + " (" + LocaleUtils.getLocalizedString(getActivity(), R.string.sleep_q2, prefs.getString("lang", "")) + ")\n" + sleepStart + " ~ " + sleepEnd;
                    break;
                case 3:
                    sleepInfo = sleepInfo + " (" + LocaleUtils.getLocalizedString(getActivity(), R.string.sleep_q3, prefs.getString("lang", "")) + ")\n" + sleepStart + " ~ " + sleepEnd;
                    break;
                case 4:
                    sleepInfo = sleepInfo + " (" + LocaleUtils.getLocalizedString(getActivity(), R.string.sleep_q4, prefs.getString("lang", "")) + ")\n" + sleepStart + " ~ " + sleepEnd;
                    break;
                case 5:
                    sleepInfo = sleepInfo + " (" + LocaleUtils.getLocalizedString(getActivity(), R.string.sleep_q5, prefs.getString("lang", "")) + ")\n" + sleepStart + " ~ " + sleepEnd;
                    break;
            }
            sleepText.setText(sleepInfo);
            sleepText.setVisibility(View.VISIBLE);
        } else {
            sleepText.setVisibility(View.GONE);
        }

        // completedGoalCount comes from the last refreshGoals, which counts goals for todayKey,
        // not for selectedDate.
        if (completedGoalCount == 0) {
            goalDetailBox.setVisibility(View.GONE);
        } else {
            goalDetailBox.setVisibility(View.VISIBLE);
        }

        // diary.text must not be null here, because equals is called on it. An empty string hides
        // the text view.
        if (diary.text.equals("")) {
            diaryText.setVisibility(View.GONE);
        } else {
            diaryText.setText(diary.text);
            diaryText.setVisibility(View.VISIBLE);
            Log.d("", "diaryText========>" + diaryText.getLayoutParams().height);
        }

        // Icons recorded on selectedDate. The same list serves twice: for the grid and for the
        // colour counts further down.
        ArrayList<IconItem> entries = diaryDatabase.getIconsForDate(DateFormats.isoDateFormat.format(selectedDate));
        if (entries.size() != 0) {
            ArrayList<IconItem> iconItems = new ArrayList<>();
            // Each entry's imageNum is overwritten in place with the imageNum of the known icon that
            // has the same iconId. The same list is used again later for the face counts, which this
            // does not change.
            for (IconItem entry : entries) {
                for (IconItem known : diaryEntries) {
                    if (known.iconId == entry.iconId) {
                        entry.imageNum = known.imageNum;
                        break;
                    }
                }
                iconItems.add(entry);
            }
            // Old rows are removed before the new ones are added, so a redraw does not append
            // duplicates.
            iconBox.removeAllViews();

            // 한 줄에 5개씩 배치
            ArrayList<LinearLayout> rows = new ArrayList<>();
            // Rows hold five cells. Index i goes to row i / 5, and a new row starts when i % 5 is
            // 0. Seven icons give rows 0 and 1, with icons 5 and 6 in row 1.
            for (int i = 0; i < iconItems.size(); i++) {
                int column = i % 5;
                int row = i / 5;
                if (column == 0) {
                    LinearLayout rowLayout = new LinearLayout(getContext());
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rowParams.setMargins(0, marginPx, 0, 0);
                    rowLayout.setLayoutParams(rowParams);
                    rowLayout.addView(createEntryIcon(iconItems.get(i)));
                    rows.add(rowLayout);
                } else {
                    rows.get(row).addView(createEntryIcon(iconItems.get(i)));
                }
            }

            // 마지막 줄의 빈 칸 채우기
            int lastRow = iconItems.size() / 5;
            int emptyCount;
            // emptyCount pads the last row to five cells so the weighted cells keep equal widths.
            // Seven icons leave 7 % 5 = 2 in row 7 / 5 = 1, which gets 3 spacers. Ten icons fill
            // both rows and need none.
            if (iconItems.size() % 5 == 0) {
                emptyCount = 0;
            } else {
                emptyCount = 5 - iconItems.size() % 5;
            }
            if (emptyCount != 0 && emptyCount != iconItems.size()) {
                for (; emptyCount > 0; emptyCount--) {
                    LinearLayout rowLayout = rows.get(lastRow);
                    LinearLayout cell = new LinearLayout(getContext());
                    cell.setOrientation(LinearLayout.VERTICAL);
                    cell.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(iconSizePx, LinearLayout.LayoutParams.WRAP_CONTENT);
                    cellParams.weight = 1.0F;
                    cell.setLayoutParams(cellParams);
                    // The spacer is a button of icon size with no background, so it takes up room
                    // without showing anything.
                    ImageButton spacer = new ImageButton(getContext());
                    spacer.setBackground(null);
                    spacer.setLayoutParams(new RelativeLayout.LayoutParams(iconSizePx, iconSizePx));
                    cell.addView(spacer);
                    rowLayout.addView(cell);
                }
            }
            for (LinearLayout rowLayout : rows) {
                iconBox.addView(rowLayout);
            }
            iconBox.setVisibility(View.VISIBLE);
        } else {
            iconBox.setVisibility(View.GONE);
        }

        // Paths for the selected day. Each one is turned into two candidate files below.
        photoPaths = diaryDatabase.getPhotoPaths(DateFormats.isoDateFormat.format(selectedDate));
        if (photoPaths.size() == 0) {
            picBox.setVisibility(View.GONE);
            picBox2.setVisibility(View.GONE);
        } else {
            ArrayList<Uri> photoUris = new ArrayList<>();
            ArrayList<Uri> oldPhotoUris = new ArrayList<>();
            for (String path : photoPaths) {
                // Each path is tried under files/pics first, with the cache-directory path kept as
                // a fallback. Both uris are built for every photo before any is loaded.
                Uri uri = Uri.fromFile(new File(context.getFilesDir() + "/pics" + path));
                Uri oldUri = Uri.fromFile(new File(context.getCacheDir() + path));
                Log.d("", "#calphoto======>[" + uri.toString() + "] uriPathOld[" + oldUri.toString() + "]");
                photoUris.add(uri);
                oldPhotoUris.add(oldUri);
            }
            picBox.setVisibility(View.VISIBLE);
            picBox2.setVisibility(View.VISIBLE);

            int topSize;
            int bottomSize;
            // Sizes follow the photo count. One photo fills the row, two share it as halves, three
            // as thirds. Four to six keep thirds on top and put the rest below: four gives one
            // full-width picture under the three, five gives two halves, six gives three thirds.
            switch (photoUris.size()) {
                case 1:
                    topSize = picSizeFull;
                    bottomSize = 0;
                    break;
                case 2:
                    topSize = picSizeHalf;
                    bottomSize = 0;
                    break;
                case 3:
                    topSize = picSizeThird;
                    bottomSize = 0;
                    break;
                case 4:
                    topSize = picSizeThird;
                    bottomSize = picSizeFull;
                    break;
                case 5:
                    topSize = picSizeThird;
                    bottomSize = picSizeHalf;
                    break;
                case 6:
                    topSize = picSizeThird;
                    bottomSize = topSize;
                    break;
                default:
                    topSize = 0;
                    bottomSize = topSize;
                    break;
            }
            picView1.getLayoutParams().width = topSize;
            picView1.getLayoutParams().height = topSize;
            picView2.getLayoutParams().width = topSize;
            picView2.getLayoutParams().height = topSize;
            picView3.getLayoutParams().width = topSize;
            picView3.getLayoutParams().height = topSize;
            picView4.getLayoutParams().width = bottomSize;
            picView4.getLayoutParams().height = bottomSize;
            picView5.getLayoutParams().width = bottomSize;
            picView5.getLayoutParams().height = bottomSize;
            picView6.getLayoutParams().width = bottomSize;
            picView6.getLayoutParams().height = bottomSize;

            // Only indexes 0 to 5 have a view, and continue skips any index after that.
            for (int i = 0; i < photoUris.size(); i++) {
                ImageView target;
                switch (i) {
                    case 0:
                        target = picView1;
                        break;
                    case 1:
                        target = picView2;
                        break;
                    case 2:
                        target = picView3;
                        break;
                    case 3:
                        target = picView4;
                        break;
                    case 4:
                        target = picView5;
                        break;
                    case 5:
                        target = picView6;
                        break;
                    default:
                        continue;
                }
                // 새 경로에 파일이 없으면 이전 캐시 경로 사용
                try {
                    // checkReadable throws FileNotFoundException when the new path cannot be read,
                    // and only that exception switches this photo to the cache path.
                    Streams.checkReadable(photoUris.get(i).getPath());
                    Glide.with(this).load(photoUris.get(i)).into(target);
                } catch (FileNotFoundException e) {
                    Glide.with(this).load(oldPhotoUris.get(i)).into(target);
                }
            }

            // picBox2 holds the lower row. It is shown only for four to six photos, and each count
            // hides the views it does not use.
            if (photoUris.size() == 1) {
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.GONE);
                picView3.setVisibility(View.GONE);
                picBox2.setVisibility(View.GONE);
            } else if (photoUris.size() == 2) {
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.VISIBLE);
                picView3.setVisibility(View.GONE);
                picBox2.setVisibility(View.GONE);
            } else if (photoUris.size() == 3) {
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.VISIBLE);
                picView3.setVisibility(View.VISIBLE);
                picBox2.setVisibility(View.GONE);
            } else if (photoUris.size() == 4) {
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.VISIBLE);
                picView3.setVisibility(View.VISIBLE);
                picBox2.setVisibility(View.VISIBLE);
                picView4.setVisibility(View.VISIBLE);
                picView5.setVisibility(View.GONE);
                picView6.setVisibility(View.GONE);
            } else if (photoUris.size() == 5) {
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.VISIBLE);
                picView3.setVisibility(View.VISIBLE);
                picBox2.setVisibility(View.VISIBLE);
                picView4.setVisibility(View.VISIBLE);
                picView5.setVisibility(View.VISIBLE);
                picView6.setVisibility(View.GONE);
            } else if (photoUris.size() == 6) {
                picView1.setVisibility(View.VISIBLE);
                picView2.setVisibility(View.VISIBLE);
                picView3.setVisibility(View.VISIBLE);
                picBox2.setVisibility(View.VISIBLE);
                picView4.setVisibility(View.VISIBLE);
                picView5.setVisibility(View.VISIBLE);
                picView6.setVisibility(View.VISIBLE);
            }
        }

        // Counts icons by colour: 1 green, 2 yellow, 3 red. Other colours, such as 4, are left out
        // of the total and the bars.
        float greenCount = 0.0F;
        float yellowCount = 0.0F;
        float redCount = 0.0F;
        for (IconItem entry : entries) {
            switch (entry.color) {
                case 1:
                    greenCount += 1.0F;
                    break;
                case 2:
                    yellowCount += 1.0F;
                    break;
                case 3:
                    redCount += 1.0F;
                    break;
            }
        }
        float total = greenCount + yellowCount + redCount;
        if (total == 0.0F) {
            progressBox.setVisibility(View.GONE);
            progressGreenBox.setVisibility(View.GONE);
            progressYellowBox.setVisibility(View.GONE);
            progressRedBox.setVisibility(View.GONE);
        } else {
            progressBox.setVisibility(View.VISIBLE);
            progressGreenBox.setVisibility(View.VISIBLE);
            progressYellowBox.setVisibility(View.VISIBLE);
            progressRedBox.setVisibility(View.VISIBLE);
            // Green and yellow are rounded, and red takes the rest so the three sum to 100. With
            // one of each: green round(33.3) = 33, yellow 33, red 34. With 3 green and 5 yellow:
            // green 38 and yellow 63, capped by min to 62, so red shows 0.
            float greenRatio = greenCount / total;
            int greenPercent = (int) Math.round(greenRatio * 100.0);
            float yellowRatio = yellowCount / total;
            int yellowPercent = (int) Math.round(yellowRatio * 100.0);
            yellowPercent = Math.min(yellowPercent, 100 - greenPercent);
            greenText.setText(greenPercent + "%");
            yellowText.setText(yellowPercent + "%");
            redText.setText(100 - greenPercent - yellowPercent + "%");

            // Bar end shapes: a colour that stands alone gets progressboth, the leftmost colour
            // present gets progressleft, the rightmost gets progressright, and yellow between
            // green and red gets progressnone.
            if (yellowCount == 0.0F && redCount == 0.0F) {
                greenBar.setBackgroundResource(getResources().getIdentifier("progressboth", "drawable", context.getPackageName()));
            } else {
                greenBar.setBackgroundResource(getResources().getIdentifier("progressleft", "drawable", context.getPackageName()));
            }

            if (greenCount == 0.0F && redCount == 0.0F) {
                yellowBar.setBackgroundResource(getResources().getIdentifier("progressboth", "drawable", context.getPackageName()));
            } else if (redCount == 0.0F) {
                yellowBar.setBackgroundResource(getResources().getIdentifier("progressright", "drawable", context.getPackageName()));
            } else {
                yellowBar.setBackgroundResource(greenCount == 0.0F ? getResources().getIdentifier("progressleft", "drawable", context.getPackageName())
                        : getResources().getIdentifier("progressnone", "drawable", context.getPackageName()));
            }

            if (greenCount == 0.0F && yellowCount == 0.0F) {
                redBar.setBackgroundResource(getResources().getIdentifier("progressboth", "drawable", context.getPackageName()));
            } else {
                redBar.setBackgroundResource(getResources().getIdentifier("progressright", "drawable", context.getPackageName()));
            }

            // Widths split barMaxWidthPx by ratio and truncate. At density 3 the total is 150 px,
            // so one green and six red give green (int)(150 / 7) = 21 and red (int)(128.6) = 128.
            float barWidth = barMaxWidthPx;
            LinearLayout.LayoutParams greenParams = (LinearLayout.LayoutParams) greenBar.getLayoutParams();
            greenParams.width = (int) (greenRatio * barWidth);
            greenBar.setLayoutParams(greenParams);
            LinearLayout.LayoutParams yellowParams = (LinearLayout.LayoutParams) yellowBar.getLayoutParams();
            yellowParams.width = (int) (yellowRatio * barWidth);
            yellowBar.setLayoutParams(yellowParams);
            LinearLayout.LayoutParams redParams = (LinearLayout.LayoutParams) redBar.getLayoutParams();
            redParams.width = (int) (redCount / total * barWidth);
            redBar.setLayoutParams(redParams);
        }

        // 달성한 목표 색으로 목표 칸 채우기
        int[] goalColorIds = {R.color.goal_1, R.color.goal_2, R.color.goal_3, R.color.goal_4, R.color.goal_5, R.color.goal_6,
                R.color.goal_7, R.color.goal_8, R.color.goal_9, R.color.goal_10, R.color.goal_11, R.color.goal_12,
                R.color.goal_13, R.color.goal_14, R.color.goal_15, R.color.goal_16};
        LinearLayout[] goalBoxes = {goalBox1, goalBox2, goalBox3, goalBox4, goalBox5, goalBox6, goalBox7, goalBox8, goalBox9, goalBox10,
                goalBox11, goalBox12, goalBox13, goalBox14, goalBox15, goalBox16, goalBox17, goalBox18, goalBox19, goalBox20,
                goalBox21, goalBox22, goalBox23, goalBox24, goalBox25, goalBox26, goalBox27, goalBox28, goalBox29, goalBox30};
        int goalIndex = 0;
        // Only goals at or above target take a cell, in the order getGoalCounts returns them.
        // goalIndex moves on once per completed goal, and any past thirty are skipped. Colour ids
        // 1 to 16 map to goal_1 to goal_16; any other id paints 0, which is fully transparent.
        for (DiaryTag goal : diaryDatabase.getGoalCounts(DateFormats.isoDateFormat.format(selectedDate))) {
            if (goal.count >= goal.target) {
                int colorId = goal.color;
                Log.d("", "#####setGoalColor==>" + colorId + " / idx==>" + goalIndex);
                int color;
                if (colorId >= 1 && colorId <= 16) {
                    color = ContextCompat.getColor(context, goalColorIds[colorId - 1]);
                } else {
                    color = 0;
                }
                if (goalIndex < goalBoxes.length) {
                    goalBoxes[goalIndex].setBackgroundColor(color);
                }
                goalIndex++;
            }
        }
    }

    /**
     * Called when the shown month changes. It moves the calendar, hides the detail, closes the
     * face menu and redraws the month in its own skin.
     */
    public final void refreshForDate() {  //날짜 변화

        if (prefs.getString("lang", "").equals("ko")) {
            monthButton.setText(DateFormats.koreanYearMonthFormat.format(selectedDate));
            Log.d("", "updateData==========>" + selectedDate);

        } else {
            monthButton.setText(DateFormats.monthYearFormat.format(selectedDate));
        }

        calendarView.setCurrentDate(calendarDay(selectedDate));
        // Hiding the panel keeps the previous day's details from showing under the new month.
        diaryDetailBox.setVisibility(View.GONE);  //상세창 숨김
        christmasFlag.setVisibility(View.VISIBLE);

        closeFaceMenu();

        // Reloaded before redrawSkin, because setFilter and the decorators look up images in
        // diaryEntries.
        diaryEntries = diaryDatabase.getAllIcons();

        // The shown month takes its own skin; redrawSkin also reloads the month's entries and
        // decorators.
        skinIndex = monthSkin();
        redrawSkin();
    }

    /**
     * The skin saved for selectedDate's year-month wins. -1 means none was saved, and then the
     * global skinIdx preference applies.
     */
    public final int monthSkin() {
        // Keyed by the year-month text of selectedDate, so every day of a month shares one skin.
        int skinFromDb = diaryDatabase.getCalSkin(DateFormats.yearMonthFormat.format(selectedDate));
        return skinFromDb == -1 ? prefs.getInt("skinIdx", -1) : skinFromDb;
    }

    /**
     * Redraws the theme, an open detail and the face buttons in skinIndex; setFilter then reloads
     * the entries and rebuilds the decorators.
     */
    public final void redrawSkin() {
        applyTheme(fragmentView);
        // The panel is refreshed only while visible. A hidden panel is filled later, when
        // onDateSelected shows it.
        if (diaryDetailBox.getVisibility() == View.VISIBLE) {
            refreshDayDetail();
        }

        updateFaceButtons();

        // The filter button's tag always holds the current filter as an Integer, set in
        // onCreateView and in setFilter. Reapplying it reloads the same filter in the new skin.
        setFilter((Integer) filterButton.getTag());
    }

    /**
     * Runs before the view is built. onCreateView depends on prefs, diaryDatabase, skinIndex, diaryFontSize
     * and the picture sizes set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored once here. The rest of the class uses these references instead of asking the
        // fragment again.
        context = getContext();
        activity = getActivity();
        hostActivity = getActivity();
        analytics = FirebaseAnalytics.getInstance(context);

        // Back handler: the first press arms exit for 2000 ms, and a second press inside that
        // window finishes the activity. A press at t followed by one at t+1500 ms finishes; one at
        // t+2500 ms arms again instead.
        OnBackPressedCallback e = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                // 2초 안에 다시 누르면 종료
                if (System.currentTimeMillis() > lastBackPressTime + 2000L) {
                    lastBackPressTime = System.currentTimeMillis();
                    exitToast = Toast.makeText(CalendarFragment.this.getActivity(), LocaleUtils.getLocalizedString(CalendarFragment.this.getActivity(), R.string.close_app, prefs.getString("lang", "")), Toast.LENGTH_SHORT);

                    // Until reviewDone is set, the arming press opens the review dialog instead of
                    // the toast. The toast is still built so the confirming press can cancel it.
                    if (!prefs.getBoolean("reviewDone", false)) {

                        reviewDialog.show(CalendarFragment.this.getParentFragmentManager(), "reviewDialog");
                    } else {
                        exitToast.show();
                    }
                    return;
                }

                if (System.currentTimeMillis() <= lastBackPressTime + 2000L) {

                    if (!prefs.getBoolean("reviewDone", false)) {
                        reviewDialog.dismiss();
                    }
                    exitToast.cancel();
                    activity.finish();

                }
            }
        };
        // Added with this fragment as lifecycle owner, so the callback is active only while the
        // fragment is started and is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, e);

        diaryDatabase = new RecordDbHelper(getContext());
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Uses the same dayStart preference that onCreateView uses for the calendar's first weekday, so the
        // weekly goal window matches the displayed week.
        weekEndKey = DateFormats.formatWeekEnd(LocalDate.now(), prefs.getBoolean("dayStart", false));

        testPurchased = prefs.getBoolean("purTest", false);
        lifetimePurchased = prefs.getBoolean("purLifetime", false);
        yearPurchased = prefs.getBoolean("purYear", false);
        saleYearPurchased = prefs.getBoolean("purSaleYear", false);
        monthPurchased = prefs.getBoolean("purMonth", false);
        threeMonthPurchased = prefs.getBoolean("pur3Month", false);
        halfYearPurchased = prefs.getBoolean("purHalf", false);

        // The installDate preference must hold an ISO date, or LocalDate.parse throws. Adding
        // seven days ends the sale box's date test a week after install.
        installDate = LocalDate.parse(prefs.getString("installDate", "")).plusDays(7L);
        selectedDate = LocalDate.now();

        // Needs prefs, diaryDatabase and selectedDate, all of which are set above.
        skinIndex = monthSkin();

        menuListener = this;
        goalListener = this;
        fragmentRef = this;
        currentInstance = this;

        // The font's base size is adjusted by the fontSize preference: values below 3 are
        // subtracted, 3 and up are added. With a base of 16, fontSize 1 gives 15 and fontSize 3
        // gives 19.
        int fontSize = prefs.getInt("fontSize", 1);
        if (fontSize < 3) {
            diaryFontSize = Float.parseFloat(context.getString(AppUtils.getStringRes("font_size_diary_", prefs.getInt("fontIdx", 0)))) - fontSize;
        } else {
            diaryFontSize = Float.parseFloat(context.getString(AppUtils.getStringRes("font_size_diary_", prefs.getInt("fontIdx", 0)))) + fontSize;
        }
        // Picture sizes subtract 148 dp from the display width: 100 dp, two 8 dp margins and 32
        // dp. A 1080 px display at density 2.625 gives 1080 - 388.5 = 691.5, so full 691, half 345
        // and third 230.
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float density = getResources().getDisplayMetrics().density;
        float available = size.x - 100.0F * density - 8.0F * density * 2.0F - density * 32.0F;
        picSizeFull = (int) available;
        picSizeHalf = (int) (available / 2.0F);
        picSizeThird = (int) (available / 3.0F);
        // Loaded here because onCreateView's first decorator pass looks up the filter icon in it.
        diaryEntries = diaryDatabase.getAllIcons();
        // Every screen opened from this fragment goes through this launcher, so their results come
        // back to CallbackAdapter kind 9.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 9));

        // With the lock preference set, the password screen opens with CallType -999, and its
        // result returns through the launcher registered above.
        if (prefs.getBoolean("lock", false)) {
            Intent intent = new Intent(context, PasswordActivity.class);
            intent.putExtra("CallType", -999);
            activityLauncher.launch(intent);
        }

        if (prefs.getString("lang", "").equals("ko")) {
            // The current language's topic is subscribed and the other language's topic
            // unsubscribed, chosen by the lang preference.
            FirebaseMessaging.getInstance().subscribeToTopic("bokgi_ko");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("bokgi_en");
        } else {
            FirebaseMessaging.getInstance().subscribeToTopic("bokgi_en");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("bokgi_ko");
        }

        // While guidePlus is unset, the guide screen opens on every onCreate, after any password
        // screen launched above.
        if (!prefs.getBoolean("guidePlus", false)) {
            Intent intent = new Intent(getContext(), GuideActivity.class);
            activityLauncher.launch(intent);
        }

        // Purchase updates go to ContextLoader.queryInstance, and the connection outcome goes to
        // BillingStateListener.
        BillingClient client = BillingClient.newBuilder(context).enablePendingPurchases().setListener(ContextLoader.queryInstance).build();
        billingClient = client;
        client.startConnection(new BillingStateListener(this));

        // InfoDialog is shown on each onCreate while guideInfo is unset.
        if (!prefs.getBoolean("guideInfo", false)) {
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.show(getParentFragmentManager(), "InfoDialog");
        }

        // showWheel becomes true only on the second pass through onCreate with the same instance, so the
        // wheel dialog can appear from the third pass onward.
        if (showWheel && (!prefs.getBoolean("wheel", false) || prefs.getString("wheelDate", "2023-01-01").equals(selectedDate.toString()))) {
            Log.d("", "방향키!!! [" + selectedDate.toString() + "]");
            WheelDialog wheelDialog = new WheelDialog();
            wheelDialog.host = this;
            wheelDialog.show(getParentFragmentManager(), "wheelDialog");
        }

        // initialized is false on the first pass, so neither the notice nor showWheel happens
        // then. On a later pass the notice appears while notice7 is unset and lang is ko.
        if (initialized) {

            if (!prefs.getBoolean("notice7", false) && prefs.getString("lang", "").equals("ko")) {
                NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.show(getParentFragmentManager(), "noticeDialog");
            }

            showWheel = true;
        }
        initialized = true;

        // 최신 동의서 정보를 요청합니다.
        ConsentRequestParameters build = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(context);
        consentInfo = info;
        ConsentInformation.OnConsentInfoUpdateSuccessListener onConsentUpdateSuccess = new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // The same REQUIRED status is checked again inside showConsentForm before anything
                // is shown.
                if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    showConsentForm();
                }
            }
        };
        ConsentInformation.OnConsentInfoUpdateFailureListener onConsentUpdateFailure = new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
            }
        };
        // The update runs asynchronously. Only its success callback can lead to a form, and a
        // failure ends the flow.
        info.requestConsentInfoUpdate(activity, build, onConsentUpdateSuccess, onConsentUpdateFailure);
    }

    /**
     * Builds the view and wires every listener. It reads prefs, skinIndex and diaryFontSize, so onCreate
     * must already have run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.fragment_cal, container, false);

        Log.d("", "cal_onCreateView!!!!");

        christmasFlag = fragmentView.findViewById(R.id.christmas_flag);
        guideSearchButton = fragmentView.findViewById(R.id.guide_search_info); //가이드 메세지
        guideSearchButton.setOnClickListener(new ActionClickListener2(this, 0));

        // Once guideSearchInfo is set, the guide button stays hidden on every new view.
        if (prefs.getBoolean("guideSearchInfo", false)) {
            guideSearchButton.setVisibility(View.GONE);
        }

        monthButton = fragmentView.findViewById(R.id.cal_month_text);//상단 월글자

        diaryDetailBox = fragmentView.findViewById(R.id.diary_detail_box); //다이어리 상세창
        detailDate = fragmentView.findViewById(R.id.detail_date);  //상세창 날짜
        detailAchieve = fragmentView.findViewById(R.id.detail_achieve);  //상세창 성취도

        ((ImageButton) fragmentView.findViewById(R.id.detail_share)).setOnClickListener(new ActionClickListener(this, 0));
        ((ImageButton) fragmentView.findViewById(R.id.detail_edit)).setOnClickListener(new SwitchClickListener(this, 0));
        ((ImageButton) fragmentView.findViewById(R.id.detail_del)).setOnClickListener(new DiaryClickListener(this, 1));

        calendarView = fragmentView.findViewById(R.id.calendarView);
        // Turning off saving stops the calendar from restoring its own saved state. Date, filter
        // and decorators are set by this method instead.
        calendarView.setSaveEnabled(false);
        // Every new view starts unfiltered. filterIndex and the button tag are both reset to 0, so
        // the getTag read in redrawSkin always finds an Integer.
        filterIndex = 0;
        filterButton = fragmentView.findViewById(R.id.cal_filter);
        filterButton.setTag(0);
        filterButton.setImageResource(getResources().getIdentifier("icon_main", "mipmap", context.getPackageName()));
        detailBox = fragmentView.findViewById(R.id.detail_box);  //다이어리 상세창 배경
        menuButton = fragmentView.findViewById(R.id.cal_menu);
        searchButton = fragmentView.findViewById(R.id.search);
        searchButton.setOnClickListener(new NavClickListener(this, 1));

        goalTopImage = fragmentView.findViewById(R.id.goal_top);
        goalDateText = fragmentView.findViewById(R.id.goal_date);
        goalOpenButton = fragmentView.findViewById(R.id.goal_open_btn);
        goalOpenButton.setOnClickListener(new ActionClickListener3(this, 0));
        goalDescText = fragmentView.findViewById(R.id.goal_desc);
        goalBox = fragmentView.findViewById(R.id.goal_box);
        goalRecycler = fragmentView.findViewById(R.id.goal_recyclerview);
        goalDetailBox = fragmentView.findViewById(R.id.goal_detail_box);
        goalDetailImage = fragmentView.findViewById(R.id.goal_detail_img);
        goalDetailTitle = fragmentView.findViewById(R.id.goal_detail_title);

        // The thirty goal cells must be found before refreshGoals runs further down, because it
        // resets every one of them.
        goalBox1 = fragmentView.findViewById(R.id.diary_goal_1);
        goalBox2 = fragmentView.findViewById(R.id.diary_goal_2);
        goalBox3 = fragmentView.findViewById(R.id.diary_goal_3);
        goalBox4 = fragmentView.findViewById(R.id.diary_goal_4);
        goalBox5 = fragmentView.findViewById(R.id.diary_goal_5);
        goalBox6 = fragmentView.findViewById(R.id.diary_goal_6);
        goalBox7 = fragmentView.findViewById(R.id.diary_goal_7);
        goalBox8 = fragmentView.findViewById(R.id.diary_goal_8);
        goalBox9 = fragmentView.findViewById(R.id.diary_goal_9);
        goalBox10 = fragmentView.findViewById(R.id.diary_goal_10);
        goalBox11 = fragmentView.findViewById(R.id.diary_goal_11);
        goalBox12 = fragmentView.findViewById(R.id.diary_goal_12);
        goalBox13 = fragmentView.findViewById(R.id.diary_goal_13);
        goalBox14 = fragmentView.findViewById(R.id.diary_goal_14);
        goalBox15 = fragmentView.findViewById(R.id.diary_goal_15);
        goalBox16 = fragmentView.findViewById(R.id.diary_goal_16);
        goalBox17 = fragmentView.findViewById(R.id.diary_goal_17);
        goalBox18 = fragmentView.findViewById(R.id.diary_goal_18);
        goalBox19 = fragmentView.findViewById(R.id.diary_goal_19);
        goalBox20 = fragmentView.findViewById(R.id.diary_goal_20);

        goalBox21 = fragmentView.findViewById(R.id.diary_goal_21);
        goalBox22 = fragmentView.findViewById(R.id.diary_goal_22);
        goalBox23 = fragmentView.findViewById(R.id.diary_goal_23);
        goalBox24 = fragmentView.findViewById(R.id.diary_goal_24);
        goalBox25 = fragmentView.findViewById(R.id.diary_goal_25);
        goalBox26 = fragmentView.findViewById(R.id.diary_goal_26);
        goalBox27 = fragmentView.findViewById(R.id.diary_goal_27);
        goalBox28 = fragmentView.findViewById(R.id.diary_goal_28);
        goalBox29 = fragmentView.findViewById(R.id.diary_goal_29);
        goalBox30 = fragmentView.findViewById(R.id.diary_goal_30);

        iconBox = fragmentView.findViewById(R.id.cal_iconbox);
        sleepText = fragmentView.findViewById(R.id.cal_diary_sleep);
        diaryText = fragmentView.findViewById(R.id.cal_diary_text);
        // Typeface and size use the font index and the diaryFontSize computed in onCreate.
        diaryText.setTypeface(FontLoader.loadTypeface(getContext(), prefs.getInt("fontIdx", 0)));
        diaryText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, diaryFontSize);

        picBox = fragmentView.findViewById(R.id.main_pic_box); //사진영역

        picBox2 = fragmentView.findViewById(R.id.main_pic_box2); //사진영역_하단

        // Each picture view carries its slot index 0 to 5 as a tag and gets its own click listener
        // from createPicClickListener.
        picView1 = fragmentView.findViewById(R.id.picImg1);
        picView1.setClipToOutline(true);
        picView1.setOnClickListener(createPicClickListener());
        picView1.setTag(0);

        picView2 = fragmentView.findViewById(R.id.picImg2);
        picView2.setClipToOutline(true);
        picView2.setOnClickListener(createPicClickListener());
        picView2.setTag(1);

        picView3 = fragmentView.findViewById(R.id.picImg3);
        picView3.setClipToOutline(true);
        picView3.setOnClickListener(createPicClickListener());
        picView3.setTag(2);

        picView4 = fragmentView.findViewById(R.id.picImg4);
        picView4.setClipToOutline(true);
        picView4.setOnClickListener(createPicClickListener());
        picView4.setTag(3);

        picView5 = fragmentView.findViewById(R.id.picImg5);
        picView5.setClipToOutline(true);
        picView5.setOnClickListener(createPicClickListener());
        picView5.setTag(4);

        picView6 = fragmentView.findViewById(R.id.picImg6);
        picView6.setClipToOutline(true);
        picView6.setOnClickListener(createPicClickListener());
        picView6.setTag(5);

        greenBar = fragmentView.findViewById(R.id.green_bar);

        yellowBar = fragmentView.findViewById(R.id.yellow_bar);

        redBar = fragmentView.findViewById(R.id.red_bar);
        greenText = fragmentView.findViewById(R.id.green_text);

        yellowText = fragmentView.findViewById(R.id.yellow_text);
        redText = fragmentView.findViewById(R.id.red_text);

        progressBox = fragmentView.findViewById(R.id.progress_box); //프로그레스바
        progressGreenBox = fragmentView.findViewById(R.id.progress_green); //프로그레스바
        progressYellowBox = fragmentView.findViewById(R.id.progress_yellow); //프로그레스바
        progressRedBox = fragmentView.findViewById(R.id.progress_red); //프로그레스바

        // Animations are loaded once per view. closeFaceMenu replays closeAddAnim2 on every face
        // button.
        openAddAnim = AnimationUtils.loadAnimation(getContext(), R.anim.add_open);
        closeAddAnim = AnimationUtils.loadAnimation(getContext(), R.anim.add_close);
        closeAddAnim2 = AnimationUtils.loadAnimation(getContext(), R.anim.add_close2);
        openMenuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.menu_open);
        closeMenuAnim = AnimationUtils.loadAnimation(getContext(), R.anim.menu_close);
        plusButton = fragmentView.findViewById(R.id.cal_plus_btn);
        plusButton.setOnClickListener(new app.listeners.MenuClickListener(this, 1));

        faceButton5 = fragmentView.findViewById(R.id.today_btn5);
        faceButton4 = fragmentView.findViewById(R.id.today_btn4);
        faceButton3 = fragmentView.findViewById(R.id.today_btn3);
        faceButton2 = fragmentView.findViewById(R.id.today_btn2);
        faceButton1 = fragmentView.findViewById(R.id.today_btn1);

        todayMessage = fragmentView.findViewById(R.id.today_msg);
        todayMessage.setText(LocaleUtils.getLocalizedString(activity, R.string.question_today2, prefs.getString("lang", "")));

        // The face buttons must be found before updateFaceButtons sets their skin images.
        updateFaceButtons();

        saleBox = fragmentView.findViewById(R.id.sale_box);
        saleButton = fragmentView.findViewById(R.id.sale_btn);
        saleButton.setOnClickListener(new MenuClickListener(this, 1));
        saleTimeText = fragmentView.findViewById(R.id.sale_time);

        // The sale box appears only when no purchase flag is set and today is not after
        // installDate (install day + 7).
        if (!lifetimePurchased && !yearPurchased && !monthPurchased && !halfYearPurchased && !threeMonthPurchased && !saleYearPurchased && !LocalDate.now().isAfter(installDate) && !testPurchased) {
            saleBox.setVisibility(View.VISIBLE);

        } else {
            saleBox.setVisibility(View.GONE);
        }

        // Recomputed so that a view created on a later day lists that day's goals. refreshGoals
        // below reads all three keys.
        weekKey = DateFormats.weekdayShortFormat.format(LocalDate.now());
        todayKey = DateFormats.isoDateFormat.format(LocalDate.now());
        weekEndKey = DateFormats.formatWeekEnd(LocalDate.now(), prefs.getBoolean("dayStart", false));

        // Runs while goalAdapter is still null, so here refreshGoals only builds goals; the
        // adapter below gets a copy of that list.
        refreshGoals();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        goalRecycler.setLayoutManager(layoutManager);
        goalRecycler.addItemDecoration(new SpacingItemDecoration(30));

        // The adapter receives this fragment as its callback host. The positions it reports index
        // the sorted goals list.
        goalAdapter = new GoalAdapter(new ArrayList<Object>(goals), skinIndex, getContext(), getActivity(), this);
        goalRecycler.setAdapter(goalAdapter);
        // SwipeCallback reports swipe actions back to this fragment through itemAction.
        SwipeCallback swipeCallback = new SwipeCallback();
        swipeCallback.itemAction = this;
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(goalRecycler);

        monthButton.setText(prefs.getString("lang", "").equals("ko") ? DateFormats.koreanYearMonthFormat.format(LocalDate.now()) : DateFormats.monthYearFormat.format(LocalDate.now()));
        monthButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(getString(AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1)))));
        monthButton.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));
        goalDateText.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));
        goalDescText.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));
        goalDescText.setText(LocaleUtils.getLocalizedString(getActivity(), R.string.main_goal_desc, prefs.getString("lang", "")));
        goalDetailTitle.setText(LocaleUtils.getLocalizedString(getActivity(), R.string.goal_title, prefs.getString("lang", "")));
        guideSearchButton.setText(LocaleUtils.getLocalizedString(getActivity(), R.string.search_info_btn, prefs.getString("lang", "")));

        // Picks one of six sale titles. Math.random() * 10 lies in [0, 10), % 6 maps it into [0,
        // 6), the cast truncates to 0 to 5, and + 1 gives 1 to 6. For example 8.4 % 6 = 2.4,
        // truncated to 2, selects case 3.
        int index = (int) ((Math.random() * 10) % 6) + 1;

        switch (index) {
            case 1:
                saleButton.setText("🌱 " + LocaleUtils.getLocalizedString(getActivity(), R.string.inapp_cont_title_1, prefs.getString("lang", "")) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.purchase_title2, prefs.getString("lang", "")));
                break;
            case 2:
                saleButton.setText("🌱 " + LocaleUtils.getLocalizedString(getActivity(), R.string.inapp_cont_title_2, prefs.getString("lang", "")) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.purchase_title2, prefs.getString("lang", "")));
                break;
            case 3:
                saleButton.setText("🌱 " + LocaleUtils.getLocalizedString(getActivity(), R.string.inapp_cont_title_3, prefs.getString("lang", "")) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.purchase_title2, prefs.getString("lang", "")));
                break;
            case 4:
                saleButton.setText("🌱 " + LocaleUtils.getLocalizedString(getActivity(), R.string.inapp_cont_title_4, prefs.getString("lang", "")) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.purchase_title2, prefs.getString("lang", "")));
                break;
            case 5:
                saleButton.setText("🌱 " + LocaleUtils.getLocalizedString(getActivity(), R.string.inapp_cont_title_5, prefs.getString("lang", "")) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.purchase_title2, prefs.getString("lang", "")));
                break;
            case 6:
                saleButton.setText("🌱 " + LocaleUtils.getLocalizedString(getActivity(), R.string.inapp_cont_title_6, prefs.getString("lang", "")) + " " + LocaleUtils.getLocalizedString(getActivity(), R.string.purchase_title2, prefs.getString("lang", "")));

                break;
        }

        // The countdown text stays hidden here, and nothing in this method starts countdownTask.
        saleTimeText.setVisibility(View.GONE);

        // applyTheme needs every view field found above, plus the detail buttons inside
        // fragmentView, to be in place.
        applyTheme(fragmentView);

        monthButton.setOnClickListener(new MenuClickListener(this, 0));  //월글자 클릭
        filterButton.setOnClickListener(new app.listeners.ActionClickListener(this, 1));  //필터

        ((ImageButton) fragmentView.findViewById(R.id.cal_menu)).setOnClickListener(new MultiClickListener(this, 0));
        // material-calendarview 1.4.3 indexes the labels by Calendar.SUNDAY (1) .. SATURDAY (7), so
        // the list starts with Sunday.
        String[] weekOfDay = {
                LocaleUtils.getLocalizedString(activity, R.string.week_sun, prefs.getString("lang", "")),
                LocaleUtils.getLocalizedString(activity, R.string.week_mon, prefs.getString("lang", "")),
                LocaleUtils.getLocalizedString(activity, R.string.week_tue, prefs.getString("lang", "")),
                LocaleUtils.getLocalizedString(activity, R.string.week_wed, prefs.getString("lang", "")),
                LocaleUtils.getLocalizedString(activity, R.string.week_thu, prefs.getString("lang", "")),
                LocaleUtils.getLocalizedString(activity, R.string.week_fri, prefs.getString("lang", "")),
                LocaleUtils.getLocalizedString(activity, R.string.week_sat, prefs.getString("lang", ""))
        };
        calendarView.setWeekDayFormatter(new ArrayWeekDayFormatter(weekOfDay));

        // Changes made through the StateBuilder take effect only when commit() is called.
        MaterialCalendarView.StateBuilder builder = this.calendarView.state().edit();
        // Must match the dayStart value used for weekEndKey, or the weekly goal window and the
        // displayed week would start on different days.
        if (prefs.getBoolean("dayStart", false)) {
            builder.setFirstDayOfWeek(Calendar.MONDAY);
        } else {
            builder.setFirstDayOfWeek(Calendar.SUNDAY);
        }
        builder.commit();

        // Colours are stored as text. %06X of a negative ARGB int prints all eight hex digits, so
        // opaque 0xFF336699 becomes #FF336699.
        titleStyle = new BoldColorDecor();
        weekStyle = new ForegroundColorDecor();
        if (prefs.getBoolean("darkMode", false)) {
            this.titleStyle.color = String.format("#%06X", ContextCompat.getColor(this.context, R.color.title_top_0));
            this.weekStyle.color = String.format("#%06X", ContextCompat.getColor(this.context, R.color.main_cal_week_0));
        } else {
            this.titleStyle.color = String.format("#%06X", AppUtils.getColorId(this.context, this.skinIndex, "title_top_"));
            this.weekStyle.color = String.format("#%06X", AppUtils.getColorId(this.context, this.skinIndex, "main_cal_week_"));
        }
        // The day lists must be filled before refreshCalendarDecorators builds the decorators that
        // hold them.
        reloadDiaryEntries();
        refreshCalendarDecorators();
        calendarView.setOnDateChangedListener(this);
        calendarView.setOnMonthChangedListener(this);
        calendarView.setTopbarVisible(false);
        // 0 is the library's SHOW_NONE, so days from neighbouring months are not drawn.
        calendarView.setShowOtherDates(0);
        calendarView.setPadding(0, 0, 0, 0);
        calendarView.setTileHeightDp(60);

        // widget_selIdx comes from the activity's launch intent. 0, or a missing extra, means no
        // diary screen is opened.
        int willMoveIdx = getActivity().getIntent().getIntExtra("widget_selIdx", 0);

        // 위젯에서 호출된 경우 오늘 일기 화면으로 이동
        if (willMoveIdx != 0) {
            Log.d("", "widget_selIdx===========>" + willMoveIdx);
            Intent intent;
            // If today already has a diary, the diary screen opens in edit mode. Otherwise it
            // opens a new entry preset with the widget's index.
            if (diaryDatabase.getDiary(todayKey) != null) {
                intent = new Intent(context, DiaryActivity.class);
                intent.putExtra("date", LocalDate.now());
                intent.putExtra("edit", true);
            } else {
                intent = new Intent(context, DiaryActivity.class);
                intent.putExtra("date", LocalDate.now());
                intent.putExtra("selIdx", willMoveIdx);
            }
            intent.putExtra("skinIdx", skinIndex);
            intent.putExtra("CallType", 7);
            activityLauncher.launch(intent);
        }
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("", "cal_onCreateView!!!!____destroy");

        // cancel(true) interrupts the task's sleep, and its loop then sees isCancelled and ends.
        if (countdownTask != null) {
            countdownTask.cancel(true);
        }
    }

    @Override
    public void onGoalDecrement(int area) {  //goal down
        // -1 is RecyclerView.NO_POSITION and is skipped. A count of 1 deletes today's record
        // instead of writing 0, and a count of 0 does nothing. Counts always change for todayKey.
        if (area != -1) {
            DiaryTag item = goals.get(area);
            int count = item.count;
            if (count != 0) {
                if (count == 1) {
                    diaryDatabase.deleteGoalRecord(todayKey, item.goalId);
                } else {
                    diaryDatabase.insertGoalRecord(todayKey, item.goalId, item.groupId, count - 1);
                }
                // refreshGoals sorts again, so this goal can move to another position. The adapter
                // copy is replaced to match that new order.
                refreshGoals();
                goalAdapter.items = new ArrayList<Object>(goals);
                goalAdapter.notifyDataSetChanged();
                // The detail panel shows selectedDate, which may not be today. It is redrawn so
                // that the goal box follows the new completedGoalCount.
                refreshDayDetail();
            }
        }
    }

    @Override
    public void onGoalGroupOpen(int area) {

        Log.d("", "#####area=====>" + area);
        // area goes to the group screen as groupIdx, not as a position in goals.
        if (area != -1) {
            Intent groupIntent = new Intent(context, GoalGroupActivity.class);
            groupIntent.putExtra("CallType", 9);
            groupIntent.putExtra("skinIdx", skinIndex);
            groupIntent.putExtra("groupIdx", area);

            activityLauncher.launch(groupIntent);
        }
    }

    @Override
    public void onGoalIncrement(int area) {  //goal up
        if (area != -1) {
            DiaryTag item = goals.get(area);
            // Writes count + 1 for today. A goal that reaches its target moves toward the end of
            // the list on the next sort.
            diaryDatabase.insertGoalRecord(todayKey, item.goalId, item.groupId, item.count + 1);
            refreshGoals();
            goalAdapter.items = new ArrayList<Object>(goals);
            goalAdapter.notifyDataSetChanged();
            refreshDayDetail();
        }
    }

    @Override
    public void onSaveResult(int result, Uri mediaUri, boolean wholeCalendar) {

        // Only result 200 opens a share screen; any other result does nothing.
        if (result == 200) {
            Intent shareIntent;
            if (wholeCalendar) {
                shareIntent = new Intent(getContext(), ShareActivity.class);
                shareIntent.putExtra("skinIdx", skinIndex);
                shareIntent.putExtra("img_uri", mediaUri);
                shareIntent.putExtra("targetDate", selectedDate.toString());
                shareIntent.putExtra("selIdx", filterIndex);
                // A positive filter sends the matching icon's name, and with no match no icon_name
                // extra is added. Face, condition and empty filters send -.
                if (filterIndex > 0) {
                    boolean found = false;
                    String iconName = null;

                    for (IconItem entry : diaryEntries) {
                        if (entry.iconId == filterIndex) {
                            iconName = entry.name;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        shareIntent.putExtra("icon_name", iconName);
                    }

                } else {
                    shareIntent.putExtra("icon_name", "-");
                }

            } else {
                shareIntent = new Intent(getContext(), ShareDayActivity.class);
                shareIntent.putExtra("skinIdx", skinIndex);
                shareIntent.putExtra("img_uri", mediaUri);
                shareIntent.putExtra("targetDate", selectedDate.toString());
            }
            activityLauncher.launch(shareIntent);
        }
    }

    /**
     * Tag and filterIndex change first because reloadDiaryEntries and the decorators read
     * filterIndex. A value none of the branches covers, such as -6, changes no image but still
     * reloads the month.
     */
    public void setFilter(int index) {

        Resources res = getResources();
        filterButton.setTag(Integer.valueOf(index));
        filterIndex = index;

        if (index == 0) {
            int eID = res.getIdentifier("icon_main", "mipmap", context.getPackageName());
            filterButton.setImageResource(eID);

        } else if (index == -99) {  // 컨디션 필터일때
            int eID = res.getIdentifier("success", "mipmap", context.getPackageName());
            filterButton.setImageResource(eID);

        } else if (index > 0) {  //아이콘 필터일때

            // An index with no catalog entry leaves iconId at 0, which asks for icon_0.
            int iconId = 0;

            for (IconItem entry : diaryEntries) {
                if (entry.iconId == index) {
                    iconId = entry.imageNum;
                    break;
                }

            }
            int eID = res.getIdentifier("icon_" + iconId, "mipmap", context.getPackageName());//아이콘
            filterButton.setImageResource(eID);

        } else if (index == -1) {
            int eID = res.getIdentifier("face_act_1_" + skinIndex, "mipmap", context.getPackageName());
            filterButton.setImageResource(eID);
        } else if (index == -2) {
            int eID = res.getIdentifier("face_act_2_" + skinIndex, "mipmap", context.getPackageName());
            filterButton.setImageResource(eID);
        } else if (index == -3) {
            int eID = res.getIdentifier("face_act_3_" + skinIndex, "mipmap", context.getPackageName());
            filterButton.setImageResource(eID);
        } else if (index == -4) {
            int eID = res.getIdentifier("face_act_4_" + skinIndex, "mipmap", context.getPackageName());
            filterButton.setImageResource(eID);
        } else if (index == -5) {
            int eID = res.getIdentifier("face_act_5_" + skinIndex, "mipmap", context.getPackageName());
            filterButton.setImageResource(eID);
        }

        reloadDiaryEntries();
        refreshCalendarDecorators();
        calendarView.invalidateDecorators();
    }

    public void onMenuItemSelected(int selectedIndex) {

        Log.d("", "callBackMenuData======>" + selectedIndex);

        // The close animation plays whichever item was chosen.
        menuButton.startAnimation(closeMenuAnim);
        if (selectedIndex == 0) {
            // The saved image comes back through onSaveResult with wholeCalendar true, which opens
            // the whole-calendar share screen.
            ShareImageSaver shareImageSaver = new ShareImageSaver();
            shareImageSaver.listener = fragmentRef;  //리스너 설정
            shareImageSaver.wholeCalendar = Boolean.TRUE;
            shareImageSaver.saveViewToGallery(getContext(), calendarView);

        } else if (selectedIndex == 1) {
            // Opens the skin screen for the month of selectedDate with CallType 2, and its result
            // returns through activityLauncher.
            Intent skinIntent = new Intent(context, SkinMonthActivity.class);
            skinIntent.putExtra("skinIdx", skinIndex);
            skinIntent.putExtra("targetDate", selectedDate.toString());
            skinIntent.putExtra("CallType", 2);
            activityLauncher.launch(skinIntent);

        }
    }

    @Override
    public void onDateSelected(LocalDate date) {
    }

    /**
     * A tapped day shows its diary in the detail panel; a day without a diary closes the panel.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        // CalendarDay months start at 0 in this library, so + 1 turns them into LocalDate months.
        selectedDate = LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay());
        // A day without a diary hides the panel and brings the flag image back, and nothing else
        // is refreshed.
        if (diaryDatabase.getDiary(DateFormats.isoDateFormat.format(selectedDate)) == null) {
            diaryDetailBox.setVisibility(View.GONE);
            christmasFlag.setVisibility(View.VISIBLE);
            return;
        }
        updateDetailDate(selectedDate);
        // refreshGoals clears the goal boxes that refreshDayDetail then paints for this day.
        refreshGoals();
        refreshDayDetail();
        diaryDetailBox.setVisibility(View.VISIBLE);
        christmasFlag.setVisibility(View.GONE);
    }

    /**
     * A swipe to another month shows that month, as the month picker does.
     */
    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Same conversion from 0-based months as in onDateSelected.
        selectedDate = LocalDate.of(date.getYear(), date.getMonth() + 1, date.getDay());
        refreshForDate();
    }

    /**
     * material-calendarview 1.4.3 counts months from 0.
     */
    public static CalendarDay calendarDay(LocalDate date) {
        return CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
    }

    /**
     * Builds one icon cell. Weight 1 makes cells share the row width evenly, the same as the
     * spacer cells in refreshDayDetail. The background depends on entry.color and the skin, and the
     * image comes from icon_<imageNum>.
     */
    public final LinearLayout createEntryIcon(IconItem entry) {
        LinearLayout wrapper = new LinearLayout(getContext());

        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(iconSizePx, ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapperParams.weight = 1.0F;
        wrapper.setLayoutParams(wrapperParams);

        ImageButton button = new ImageButton(getContext());
        button.setScaleType(ImageView.ScaleType.CENTER_CROP);

        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(iconSizePx, iconSizePx);
        button.setLayoutParams(buttonParams);

        // The background depends on darkMode and the icon's colour: dark_icon_<color> in dark
        // mode, icon_<color>_<skin> otherwise, for example icon_2_5 for colour 2 under skin 5.
        int backgroundId;
        if (prefs.getBoolean("darkMode", false)) {
            // 다크모드
            String iconKey = (entry.color == 4) ? "dark_icon_4" : "dark_icon_" + entry.color;
            backgroundId = context.getResources().getIdentifier(iconKey, "drawable", context.getPackageName());
        } else {
            String iconKey = (entry.color == 4) ? "icon_4_" + skinIndex : "icon_" + entry.color + "_" + skinIndex;
            backgroundId = context.getResources().getIdentifier(iconKey, "drawable", context.getPackageName());

        }

        button.setBackgroundResource(backgroundId);

        // 아이콘(mipmap) 설정
        Resources res = context.getResources();
        // refreshDayDetail has already remapped imageNum from the catalog before it builds cells.
        button.setImageResource(res.getIdentifier("icon_" + entry.imageNum, "mipmap", context.getPackageName()));

        wrapper.addView(button);
        return wrapper;
    }

    /**
     * Each picture view gets its own DiaryClickListener of kind 0.
     */
    public final View.OnClickListener createPicClickListener() {
        return new DiaryClickListener(this, 0);
    }

    /**
     * Language ko uses its own day-and-weekday format, and every other lang uses dayWeekFormat.
     */
    public final void updateDetailDate(LocalDate date) {
        if (prefs.getString("lang", "").equals("ko")) {
            detailDate.setText(DateFormats.koreanDayWeekFormat.format(date));
        } else {
            detailDate.setText(DateFormats.dayWeekFormat.format(date));
        }
    }

    /**
     * Daily goals: three day sets map to fixed strings, and any other set is shown as is for en or
     * with each day name replaced. Weekly goals get frequency text plus (achieved/required); days
     * 3 with weekCount 2 gives fre_week_3's text followed by (2/3). A weekly days value outside 1
     * to 7 returns an empty label.
     */
    public final String buildGoalLabel(String type, String days, int weekCount) {

        String goalDate = "";

        if (type.equals("D")) {
            if (days.equals("Sat,Sun")) {
                goalDate = LocaleUtils.getLocalizedString(activity, R.string.fre_day_week, prefs.getString("lang", ""));
            } else if (days.equals("Mon,Tue,Wed,Thu,Fri,Sat,Sun")) {
                goalDate = LocaleUtils.getLocalizedString(activity, R.string.goal_num_default, prefs.getString("lang", ""));
            } else if (days.equals("Mon,Tue,Wed,Thu,Fri")) {
                goalDate = LocaleUtils.getLocalizedString(activity, R.string.fre_day_days, prefs.getString("lang", ""));

            } else {
                if (prefs.getString("lang", "").equals("en")) {
                    goalDate = days;
                } else {
                    // Replacements run in order from Mon to Sun over the whole text. Any lang
                    // other than en, including an unset one, takes this path.
                    goalDate = days.replace("Mon", LocaleUtils.getLocalizedString(activity, R.string.day_1, prefs.getString("lang", "")))
                            .replace("Tue", LocaleUtils.getLocalizedString(activity, R.string.day_2, prefs.getString("lang", "")))
                            .replace("Wed", LocaleUtils.getLocalizedString(activity, R.string.day_3, prefs.getString("lang", "")))
                            .replace("Thu", LocaleUtils.getLocalizedString(activity, R.string.day_4, prefs.getString("lang", "")))
                            .replace("Fri", LocaleUtils.getLocalizedString(activity, R.string.day_5, prefs.getString("lang", "")))
                            .replace("Sat", LocaleUtils.getLocalizedString(activity, R.string.day_6, prefs.getString("lang", "")))
                            .replace("Sun", LocaleUtils.getLocalizedString(activity, R.string.day_7, prefs.getString("lang", "")));

                }
            }

        } else {
            switch (days) {
                case "1":
                    goalDate = new StringBuilder().append(LocaleUtils.getLocalizedString(activity, R.string.fre_week_1, prefs.getString("lang", ""))).append("(").append(weekCount).append("/").append(days).append(")").toString();
                    break;
                case "2":
                    goalDate = new StringBuilder().append(LocaleUtils.getLocalizedString(activity, R.string.fre_week_2, prefs.getString("lang", ""))).append("(").append(weekCount).append("/").append(days).append(")").toString();
                    break;
                case "3":
                    goalDate = new StringBuilder().append(LocaleUtils.getLocalizedString(activity, R.string.fre_week_3, prefs.getString("lang", ""))).append("(").append(weekCount).append("/").append(days).append(")").toString();
                    break;
                case "4":
                    goalDate = new StringBuilder().append(LocaleUtils.getLocalizedString(activity, R.string.fre_week_4, prefs.getString("lang", ""))).append("(").append(weekCount).append("/").append(days).append(")").toString();
                    break;
                case "5":
                    goalDate = new StringBuilder().append(LocaleUtils.getLocalizedString(activity, R.string.fre_week_5, prefs.getString("lang", ""))).append("(").append(weekCount).append("/").append(days).append(")").toString();
                    break;
                case "6":
                    goalDate = new StringBuilder().append(LocaleUtils.getLocalizedString(activity, R.string.fre_week_6, prefs.getString("lang", ""))).append("(").append(weekCount).append("/").append(days).append(")").toString();
                    break;
                case "7":
                    goalDate = new StringBuilder().append(LocaleUtils.getLocalizedString(activity, R.string.fre_week_7, prefs.getString("lang", ""))).append("(").append(weekCount).append("/").append(days).append(")").toString();
                    break;

            }
        }
        return goalDate;
    }

    /**
     * Face images follow skinIndex, which is why redrawSkin calls this after a skin change.
     */
    public final void updateFaceButtons() {
        faceButton5.setImageResource(context.getResources().getIdentifier("face_act_5_" + skinIndex, "mipmap", context.getPackageName()));
        faceButton4.setImageResource(context.getResources().getIdentifier("face_act_4_" + skinIndex, "mipmap", context.getPackageName()));
        faceButton3.setImageResource(context.getResources().getIdentifier("face_act_3_" + skinIndex, "mipmap", context.getPackageName()));
        faceButton2.setImageResource(context.getResources().getIdentifier("face_act_2_" + skinIndex, "mipmap", context.getPackageName()));
        faceButton1.setImageResource(context.getResources().getIdentifier("face_act_1_" + skinIndex, "mipmap", context.getPackageName()));
    }

    @Override
    public void onGoalEdit(int goalId, int groupIdx) {
    }

    /**
     * Folds the face buttons away: the plus icon goes back to add_btn, each button plays
     * closeAddAnim2, the message turns INVISIBLE and keeps its space, and the buttons stop taking
     * clicks. The animation only moves the views; setClickable(false) is what blocks taps.
     */
    public final void closeFaceMenu() {
        final ImageButton[] FACE_BUTTON_ORDER = {faceButton5, faceButton4, faceButton3, faceButton2, faceButton1};
        plusButton.setImageResource(R.mipmap.add_btn);
        for (ImageButton button : FACE_BUTTON_ORDER) {
            button.startAnimation(closeAddAnim2);
        }
        todayMessage.setVisibility(View.INVISIBLE);
        for (ImageButton button : FACE_BUTTON_ORDER) {
            button.setClickable(false);
        }
    }

    /**
     * Background loop that publishes the time left until 23:59:59 today as HH:MM:SS once a second
     * until it is cancelled. onProgressUpdate writes each value into countdownText on the main
     * thread.
     */
    public class CountdownTask extends AsyncTask<Void, String, Void> {
        public TextView countdownText;

        public CountdownTask(TextView textView) {
            countdownText = textView;
        }

        @Override
        public Void doInBackground(Void... voids) {
            while (!isCancelled()) {
                Date currentTime = Calendar.getInstance().getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                // At 22:30:00 the gap is 5,399,000 ms, which gives hours 1, minutes 29 and seconds
                // 59, shown as 01:29:59.
                long millis = calendar.getTime().getTime() - currentTime.getTime();
                long hours = millis / (1000 * 60 * 60);
                long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (millis % (1000 * 60)) / 1000;
                String remainingTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
                publishProgress(remainingTime);
                try {
                    // An interrupt from cancel(true) lands in this catch, and the while check then
                    // sees isCancelled and exits.
                    Thread.sleep(1000); // 1초 간격으로 시간을 업데이트
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Guards against an empty publish; only the first value is shown.
            if (values.length > 0) {
                String remainingTime = values[0];
                countdownText.setText(remainingTime);
            }
        }
    }
}
