/*
 * Robolectric tests of MainActivity's timeline tab. Each test seeds diary, icon, photo and goal
 * rows, opens the tab through the second navigation item and inspects the RecyclerView's rows.
 * Clicks on a row's buttons are checked through the intents the activity starts, which Robolectric
 * keeps in order, and through the database and file system after a delete. ReportingMediaScanner
 * is installed as a shadow for every test here. row() lays the list out again on each call, so it
 * always reflects the adapter's current contents.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;
import app.ui.DateFormats;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.DiaryActivity;
import kr.co.brivitia.bokgi.search.SearchActivity;
import kr.co.brivitia.bokgi.share.ReportingMediaScanner;
import kr.co.brivitia.bokgi.share.ShareDayActivity;
import kr.co.brivitia.bokgi.timeline.PhotoActivity;

/** The timeline tab of MainActivity, with diaries written through RecordDbHelper as the diary screen does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReportingMediaScanner.class)
public class TimelineTabTest {

    /**
     * Days 1 and 2 exist in every month, so both dates are always valid within the current month.
     */
    private final LocalDate day1 = LocalDate.now().withDayOfMonth(1);
    private final LocalDate day2 = LocalDate.now().withDayOfMonth(2);
    private MainActivity activity;
    private RecordDbHelper db;

    @Before
    public void setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Opened only after the activity has been built, on the activity's context.
        db = new RecordDbHelper(activity);
    }

    @Test
    public void timelineListsTheMonthsDiariesWithIconsPhotosAndGoalsInTheChosenOrder() throws IOException {
        db.insertDiary(day1.toString(), "", "", "", "first day", 3, -1);
        db.insertDiary(day2.toString(), "23:00", "07:00", "8", "second day", 4, 2);
        db.insertDiary(day1.minusMonths(1).toString(), "", "", "", "last month", 5, -1);
        // Two colour-1 icons and one colour-3 icon on day 2 give 67% green and 33% red for that
        // row.
        db.insertIconRecord(day2.toString(), 1, 3, 10);
        db.insertIconRecord(day2.toString(), 1, 3, 11);
        db.insertIconRecord(day2.toString(), 3, 5, 20);
        addPhoto(day2, "a.jpg");
        // Only day 2 gets a goal, so only its row shows the goal box.
        addGoal(day2, 2, 2);

        RecyclerView list = openTimeline();

        // Last month's diary is left out, and the default order is oldest day first.
        assertEquals(List.of("first day", "second day"), texts(list));
        View row = row(list, 1);
        LinearLayout iconRow = (LinearLayout) ((LinearLayout) row.findViewById(R.id.timeline_cal_iconbox)).getChildAt(0);
        assertEquals(3 + 2, iconRow.getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.timeline_picImg1).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.timeline_picImg2).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.goal_detail_box).getVisibility());
        assertEquals("67%", text(row, R.id.timeline_green_text));
        assertEquals("33%", text(row, R.id.timeline_red_text));
        assertTrue(text(row, R.id.timeline_cal_diary_sleep).endsWith("23:00 ~ 07:00"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.goal_detail_box).getVisibility());

        // The order button reverses the list and stores the choice as "timelineOrder".
        activity.findViewById(R.id.timeline_order).performClick();
        idle();

        assertEquals(List.of("second day", "first day"), texts(list));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("timelineOrder", false));
    }

    @Test
    public void aRowOpensTheEditorThePhotosAndTheShareScreen() throws IOException {
        db.insertDiary(day2.toString(), "", "", "", "second day", 4, -1);
        addPhoto(day2, "a.jpg");
        View row = row(openTimeline(), 0);

        row.findViewById(R.id.timeline_edit).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked right
        // after it is made.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(day2, edit.getSerializableExtra("date"));
        assertTrue(edit.getBooleanExtra("edit", false));
        assertEquals(7, edit.getIntExtra("CallType", 0));

        row.findViewById(R.id.timeline_picImg1).performClick();
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), photos.getComponent().getClassName());
        // The photo screen gets the full path under "/pics" alongside the path as stored in the
        // database, with index 0 for the first picture.
        assertEquals("/pics/" + day2 + "/a.jpg", photos.getStringArrayExtra("photoList")[0]);
        assertEquals("/" + day2 + "/a.jpg", photos.getStringArrayExtra("photoOldList")[0]);
        assertEquals(0, photos.getIntExtra("photoSeq", -1));

        row.findViewById(R.id.timeline_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareDayActivity.class.getName(), share.getComponent().getClassName());
        // Sharing writes a picture of the row into Pictures/BOKGI_APP and passes its Uri; a
        // non-zero length shows the file was written.
        File image = new File(((Uri) share.getParcelableExtra("img_uri")).getPath());
        assertTrue(image.getParent().endsWith("Pictures/BOKGI_APP"));
        assertTrue(image.length() > 0);

        activity.findViewById(R.id.search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(1, search.getIntExtra("CallType", 0));
    }

    @Test
    public void onlyASavedDiaryReloadsTheList() {
        db.insertDiary(day2.toString(), "", "", "", "second day", 4, -1);
        RecyclerView list = openTimeline();
        row(list, 0).findViewById(R.id.timeline_edit).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // This diary is added after the list has loaded, so it appears only once the list is
        // reloaded.
        db.insertDiary(day1.toString(), "", "", "", "first day", 3, -1);

        // A result carrying CallType 6 leaves the list as it was.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("CallType", 6));
        assertEquals(List.of("second day"), texts(list));

        // A result carrying CallType 7 reloads the month, which picks up the diary added above.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("CallType", 7));
        assertEquals(List.of("first day", "second day"), texts(list));
    }

    @Test
    public void deletingADayRemovesItsRecordsPhotosAndRow() throws IOException {
        db.insertDiary(day2.toString(), "", "", "", "second day", 4, -1);
        db.insertIconRecord(day2.toString(), 1, 3, 10);
        addGoal(day2, 1, 1);
        File photo = addPhoto(day2, "a.jpg");
        RecyclerView list = openTimeline();

        row(list, 0).findViewById(R.id.timeline_del).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(db.getDiary(day2.toString()));
        assertTrue(db.getIconsForDate(day2.toString()).isEmpty());
        assertTrue(db.getGoalCounts(day2.toString()).isEmpty());
        assertTrue(db.getPhotoPaths(day2.toString()).isEmpty());
        // The whole pics/<date> folder is removed, not only the file.
        assertFalse(photo.getParentFile().exists());
        // A widget update broadcast is sent after the delete.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(sent -> AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())));
    }

    @Test
    public void theTitlePickerShowsAnotherMonth() {
        db.insertDiary(day2.toString(), "", "", "", "this month", 4, -1);
        db.insertDiary(day2.minusMonths(1).toString(), "", "", "", "last month", 2, -1);
        RecyclerView list = openTimeline();
        LocalDate lastMonth = day1.minusMonths(1);

        // The title opens the same month picker as the statistics tab, under the same tag.
        activity.findViewById(R.id.timeline_title).performClick();
        idle();
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("YearMonthPickerTest");
        ((NumberPicker) picker.getDialog().findViewById(R.id.picker_year)).setValue(lastMonth.getYear());
        ((NumberPicker) picker.getDialog().findViewById(R.id.picker_month)).setValue(lastMonth.getMonthValue());
        picker.getDialog().findViewById(R.id.btn_confirm).performClick();
        idle();

        assertEquals(List.of("last month"), texts(list));
        // The title is formatted with DateFormats.monthYearFormat.
        assertEquals(DateFormats.monthYearFormat.format(lastMonth), ((Button) activity.findViewById(R.id.timeline_title)).getText().toString());
    }

    @Test
    public void aDayWithoutTextPhotosOrSleepHidesThoseParts() {
        // The diary has empty text, empty sleep fields and quality -1, and no photo, icon or goal
        // rows are added.
        db.insertDiary(day2.toString(), "", "", "", "", 4, -1);

        View row = row(openTimeline(), 0);

        assertEquals(View.GONE, row.findViewById(R.id.timeline_cal_diary_text).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.timeline_cal_diary_sleep).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.timeline_main_pic_box).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.timeline_progress_box).getVisibility());
        // no coloured icon and no goal reached: neither the colour legend nor the goal part shows
        assertFalse(row.findViewById(R.id.timeline_green_text).isShown());
        assertFalse(row.findViewById(R.id.goal_detail_title).isShown());
    }

    @Test
    public void aDayWithGreenAndYellowIconsOnlyShowsNoRed() {
        db.insertDiary(day2.toString(), "", "", "", "busy day", 4, -1);
        for (int iconId = 12; iconId <= 16; iconId++) {
            // Five colour-1 icons and three colour-2 icons give eight in all, with no colour-3
            // icon.
            db.insertIconRecord(day2.toString(), 1, 3, iconId);
        }
        for (int iconId = 30; iconId <= 32; iconId++) {
            db.insertIconRecord(day2.toString(), 2, 7, iconId);
        }

        View row = row(openTimeline(), 0);

        // 5 of 8 and 3 of 8 both round up; the three shares still add up to 100
        assertEquals("63%", text(row, R.id.timeline_green_text));
        assertEquals("37%", text(row, R.id.timeline_yellow_text));
        assertEquals("0%", text(row, R.id.timeline_red_text));
    }

    private RecyclerView openTimeline() {
        // Selects the second navigation item (index 1) and returns the timeline list from the
        // activity's views.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(1).getItemId());
        idle();
        return activity.findViewById(R.id.timeline_recyclerview);
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 8000 size is meant to leave room for every row.
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, and
        // the dereference then fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Collects each row's diary text in adapter order, which is how the tests check both
        // contents and order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(row(list, i), R.id.timeline_cal_diary_text));
        }
        return texts;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A photo as the diary screen stores it: the file under files/pics/<date>/ and its RPhoto row. */
    private File addPhoto(LocalDate date, String name) throws IOException {
        // The file holds a single byte so that it exists and is not empty.
        File file = new File(activity.getFilesDir(), "pics/" + date + "/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        // The database stores the path without the "pics" prefix; the photo intent test expects
        // both forms.
        db.insertPhoto(date.toString(), 1, "/" + date + "/" + name);
        return file;
    }

    /** A goal with its daily target, inserted as GoalOneActivity's dialog does, and the day's count. */
    private void addGoal(LocalDate date, int target, int count) {
        SQLiteDatabase sql = db.getWritableDatabase();
        // Raw SQL, because the helper's goal insert is not used here. The goal has group 1, colour
        // 3, type "D", the given daily target and a start date of the given day, with an empty end
        // date and archive 0.
        sql.execSQL("insert into Goal (groupid, num, color, title, noti, ftype, frequency, endDate, date, notion, archive) values (?,?,?,?,?,?,?,'',?,?,0)",
                new Object[]{1, target, 3, "walk", "", "D", "", date.toString(), 0});
        sql.close();
        // The second argument is the goal id, as in the statistics test; 1 is taken to be the id
        // of the Goal row just inserted.
        db.insertGoalRecord(date.toString(), 1, 1, count);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted list and dialog updates are done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
