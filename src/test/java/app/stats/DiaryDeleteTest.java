/*
 * Seeds one day with a diary, icon, photo and goal record plus a photo file, then deletes that day
 * through the calendar's day details and its confirm dialog. Afterwards it checks the database,
 * the file system and the sent broadcasts. setUp prepares preferences and the database before any
 * activity is built. The test builds MainActivity only after its rows exist, and idle() drains the
 * main looper after each step whose effects are posted. one() reads single values straight from
 * the database for the assertions.
 */
package app.stats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.firebase.FirebaseApp;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.io.File;
import java.io.FileOutputStream;

import app.db.RecordDbHelper;
import database.DatabaseCopier;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.widget.AppWidget1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.threeten.bp.LocalDate;

/** Deleting a day from the calendar's day details. */
@RunWith(RobolectricTestRunner.class)
public class DiaryDeleteTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // commit() writes synchronously, so the language and flags are stored before the activity
        // is built in the test.
        prefs.edit().putString("lang", "en").putBoolean("guidePlus", true).putBoolean("guideInfo", true)
                .putBoolean("wheel", true).putBoolean("reviewDone", true).commit();
        // A database is copied from the app resources into the path the helper uses, and only then
        // are the tables created through the helper, so the inserts in the test find them.
        DatabaseCopier copier = new DatabaseCopier(app, app.getResources());
        copier.copyDatabase(app.getDatabasePath("bokgi.sqlite"));
        copier.createTables(new RecordDbHelper(app));
    }

    @Test
    public void deleteDay_fromDetails_removesDiaryIconsPhotosGoalsAndFolder() throws Exception {
        // Day 1 of the current month keeps both the deleted day and the kept next day inside one
        // month.
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        String date = day.toString();
        RecordDbHelper db = new RecordDbHelper(app);
        // The day under test gets a record in each of the four tables the delete must clear.
        db.insertDiary(date, "", "", "", "to delete", 3, -1);
        db.insertIconRecord(date, 1, 1, 1);
        // The stored path "/<date>/a.jpg" matches the file created under pics/<date> below.
        db.insertPhoto(date, 0, "/" + date + "/a.jpg");
        db.insertGoalRecord(date, 1, 1, 1);
        File folder = new File(app.getFilesDir(), "pics/" + date);
        folder.mkdirs();
        new FileOutputStream(new File(folder, "a.jpg")).close();
        // A diary on the next day that must survive, so the final RDiary count of 1 shows the
        // delete stays on the selected date.
        db.insertDiary(day.plusDays(1).toString(), "", "", "", "kept", 2, -1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        MaterialCalendarView view = calendar.getView().findViewById(R.id.calendarView);
        // Selecting the date through the fragment's own listener opens the day details, where the
        // delete button is.
        calendar.onDateSelected(view, CalendarFragment.calendarDay(day), true);
        idle();
        View del = calendar.getView().findViewById(R.id.detail_del);
        System.out.println("del visible " + del.isShown());
        del.performClick();
        // The delete asks for confirmation first; the positive button of the newest dialog carries
        // it out.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("0", one("select count(*) from RDiary where date = ?", date));
        assertEquals("0", one("select count(*) from RIcon where date = ?", date));
        assertEquals("0", one("select count(*) from RPhoto where date = ?", date));
        assertEquals("0", one("select count(*) from RGoal where date = ?", date));
        assertFalse(folder.exists());
        assertEquals("1", one("select count(*) from RDiary", null));
        // The delete must also broadcast an app widget update addressed to AppWidget1; |= keeps
        // the flag true once any broadcast matches.
        boolean widget = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            widget |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(i.getAction())
                    && i.getComponent().getClassName().equals(AppWidget1.class.getName());
        }
        assertTrue(widget);
    }

    private String one(String sql, String arg) {
        // A null arg runs the query with no bind values; try-with-resources closes the cursor.
        try (Cursor c = new RecordDbHelper(app).getReadableDatabase().rawQuery(sql, arg == null ? null : new String[] {arg})) {
            // Returns the first column of the first row as text, or null when there is no row, so
            // the count queries give "0" or "1".
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work and dialog results finish
        // before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
