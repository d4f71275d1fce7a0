/*
 * Robolectric tests of deleting, archiving and restoring goals, driven through MainActivity's goal
 * tab, GoalOneActivity's form, ArchieveActivity and StaticGoalDetailActivity. Goals are created by
 * building the form and pressing save, records are added through RecordDbHelper, and each
 * confirmation is the positive button of the latest AlertDialog. When a child screen finishes, its
 * result intent is handed back with receiveResult, so the goal tab or archive list can refresh
 * before its views are checked. The Goal and RGoal tables are counted directly to check what was
 * removed or kept.
 */
package kr.co.brivitia.bokgi.goal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.threeten.bp.LocalDate;

import app.db.DiaryEntry2;
import app.db.RecordDbHelper;
import app.stats.GoalFragment;
import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.Purchases;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.statistics.StaticGoalDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class GoalArchiveTest {

    private SharedPreferences prefs;
    private RecordDbHelper db;
    private MainActivity main;

    @Before
    public void setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Guide flags and language are stored before MainActivity is built in the next steps.
        prefs.edit().putBoolean("guidePlus", true).putBoolean("guideInfo", true).putString("lang", "en").apply();
        db = new RecordDbHelper(RuntimeEnvironment.getApplication());
        // The activity is kept, because the goal tab's started intents and results go through it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        BillingClient.resetForTest();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private GoalFragment openGoals() {
        // Selects the third bottom navigation item, then returns the fragment now in the
        // container.
        MainActivity.bottomNavigation.setSelectedItemId(MainActivity.bottomNavigation.getMenu().getItem(2).getItemId());
        idle();
        return (GoalFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Saves a goal through its form, then scans the active goals by title for its id; returns 0 if
     * none matches, the last match if titles repeat.
     */
    private int makeGoal(String title, int group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoalOneActivity.class)
                .putExtra("CallType", 10).putExtra("groupIdx", group).putExtra("basicName", title).putExtra("isEdit", false);
        Robolectric.buildActivity(GoalOneActivity.class, intent).setup().get().saveBtn.performClick();
        int gid = 0;
        for (DiaryEntry2 goal : db.getActiveGoals()) if (goal.title.equals(title)) gid = goal.id;
        return gid;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 2000);
    }

    /**
     * Presses the positive button of the latest AlertDialog and drains the looper for the work it
     * posts.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Reads the first column of the first row as an int; the queries used are counts, so a row
     * always exists.
     */
    private int count(String sql, int gid) {
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, new String[]{"" + gid});
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    /** Opens the goal's form from the goal tab's list row. */
    private Intent editFromTab(GoalFragment goals) {
        RecyclerView list = goals.rootView.findViewById(R.id.goal_recyclerview);
        layout(list);
        // Taps the box of the list's second child and returns the form intent the tab started.
        list.getChildAt(1).findViewById(R.id.box).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent openDetailFromArchive(ArchieveActivity archive, int row) {
        RecyclerView list = archive.findViewById(R.id.goal_recyclerview);
        layout(list);
        // In the archive, child 0 is the group header, so the goal rows start at 1.
        list.getChildAt(row).findViewById(R.id.edit).performClick();
        return shadowOf(archive).getNextStartedActivity();
    }

    @Test
    public void deletingAGoalOnItsFormRemovesItAndItsRecords() {
        // Each goal here has one record dated today.
        int gid = makeGoal("Run", 2);
        db.insertGoalRecord(LocalDate.now().toString(), gid, 2, 1);
        GoalFragment goals = openGoals();
        Intent edit = editFromTab(goals);
        GoalOneActivity form = Robolectric.buildActivity(GoalOneActivity.class, edit).setup().get();
        // The delete button is shown when the form edits an existing goal.
        assertEquals(View.VISIBLE, form.delBtn.getVisibility());
        form.delBtn.performClick();
        confirm();
        assertTrue(form.isFinishing());
        // The form's result is passed to MainActivity, so the goal tab updates.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();

        assertEquals(0, count("select count(*) from Goal where gid = ?", gid));
        assertEquals(0, count("select count(*) from RGoal where gid = ?", gid));
        // With no goals left, the tab shows the empty-area text and an empty list.
        assertEquals(str(R.string.goal_area_view), goals.goalDesc2.getText().toString());
        assertEquals(0, goals.listItems.size());
    }

    @Test
    public void anArchivedGoalIsListedInTheArchiveAndCanBeRestored() {
        int gid = makeGoal("Run", 2);
        db.insertGoalRecord(LocalDate.now().toString(), gid, 2, 1);
        db.insertGoalRecord(LocalDate.now().minusDays(1).toString(), gid, 2, 2);
        GoalFragment goals = openGoals();
        Intent edit = editFromTab(goals);
        GoalOneActivity form = Robolectric.buildActivity(GoalOneActivity.class, edit).setup().get();
        form.archiveBtn.performClick();
        confirm();
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        idle();
        // Archiving removes the goal from the active list without deleting its records.
        assertEquals(0, db.getActiveGoals().size());
        assertEquals(str(R.string.goal_area_view), goals.goalDesc2.getText().toString());

        goals.archiveButton.performClick();
        Intent archiveIntent = shadowOf(main).getNextStartedActivity();
        // The archive is started with CallType 13.
        assertEquals(13, archiveIntent.getIntExtra("CallType", 0));
        ArchieveActivity archive = Robolectric.buildActivity(ArchieveActivity.class, archiveIntent).setup().get();
        RecyclerView list = archive.findViewById(R.id.goal_recyclerview);
        layout(list);
        // Row 0 is the group 2 header, row 1 the archived goal.
        assertEquals(str(R.string.goal_group_2), ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Run", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
        assertEquals("1" + str(R.string.goal_archieve_run_unit), archive.comp_data.getText().toString());
        // days with a record (this year's, when both days fall in it)
        int days = LocalDate.now().getDayOfYear() > 1 ? 2 : 1;
        assertEquals(days + str(R.string.goal_archieve_day_unit), archive.challenge_data.getText().toString());
        assertEquals(View.GONE, archive.empty_box.getVisibility());
        assertFalse(archive.box_text.isShown());

        Intent detailIntent = openDetailFromArchive(archive, 1);
        // The detail screen is started with CallType 14.
        assertEquals(14, detailIntent.getIntExtra("CallType", 0));
        StaticGoalDetailActivity detail = Robolectric.buildActivity(StaticGoalDetailActivity.class, detailIntent).setup().get();
        assertEquals("Run", detail.titleView.getText().toString());
        // no other goal is active: restoring is free
        detail.restoreButton.performClick();
        confirm();
        assertTrue(detail.isFinishing());
        shadowOf(archive).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        idle();

        assertEquals(1, db.getActiveGoals().size());
        // Both records survive archiving and restoring.
        assertEquals(2, count("select count(*) from RGoal where gid = ?", gid));
        // Once the only archived goal is restored, the archive shows its empty box.
        assertEquals(View.VISIBLE, archive.empty_box.getVisibility());
    }

    @Test
    public void restoringBesideAnotherGoalNeedsPlus() {
        int gid = makeGoal("Run", 2);
        // Run is archived, then Read is created as an active goal.
        db.setGoalArchived(gid, 1);
        makeGoal("Read", 4);
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), StaticGoalDetailActivity.class)
                .putExtra("goalId", gid).putExtra("CallType", 14);
        StaticGoalDetailActivity detail = Robolectric.buildActivity(StaticGoalDetailActivity.class, detailIntent).setup().get();
        detail.restoreButton.performClick();
        confirm();
        // With another goal active and no plus, the GoalDialog is shown and the goal stays
        // archived.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("GoalDialog"));
        assertFalse(detail.isFinishing());
        assertEquals(1, db.getArchivedGoals(2).size());

        Purchases.bought("plus_lifetime");
        // A fresh detail screen is built after the purchase, and this time the restore goes
        // through.
        detail = Robolectric.buildActivity(StaticGoalDetailActivity.class, detailIntent).setup().get();
        detail.restoreButton.performClick();
        confirm();
        assertTrue(detail.isFinishing());
        assertEquals(0, db.getArchivedGoals(2).size());
        assertEquals(2, db.getActiveGoals().size());
    }

    @Test
    public void deletingAnArchivedGoalRemovesItAndItsRecords() {
        int gid = makeGoal("Run", 2);
        db.insertGoalRecord(LocalDate.now().toString(), gid, 2, 1);
        db.setGoalArchived(gid, 1);
        // The archive is built directly, with no goal tab behind it.
        ArchieveActivity archive = Robolectric.buildActivity(ArchieveActivity.class, new Intent().putExtra("CallType", 13)).setup().get();
        Intent detailIntent = openDetailFromArchive(archive, 1);
        StaticGoalDetailActivity detail = Robolectric.buildActivity(StaticGoalDetailActivity.class, detailIntent).setup().get();
        detail.deleteButton.performClick();
        confirm();
        assertTrue(detail.isFinishing());
        // The result intent carries CallType 14 back to the archive.
        assertEquals(14, shadowOf(detail).getResultIntent().getIntExtra("CallType", 0));
        shadowOf(archive).receiveResult(detailIntent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        idle();

        assertEquals(0, count("select count(*) from Goal where gid = ?", gid));
        assertEquals(0, count("select count(*) from RGoal where gid = ?", gid));
        assertEquals(0, archive.items.size());
        // With no archived goals left, the count shown falls to 0.
        assertEquals("0" + str(R.string.goal_archieve_run_unit), archive.comp_data.getText().toString());
    }
}
