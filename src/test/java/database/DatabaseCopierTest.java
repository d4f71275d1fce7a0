/*
 * Checks the database a first start produces. Before each test, @Before copies the bundled file to
 * bokgi.sqlite's path, builds a RecordDbHelper over it and lets the copier add tables through that
 * helper. The first test counts the bundled blocks and icons, and looks for four tables and
 * version 4. The other tests write through the helper's insert methods and read back through its
 * getters or a raw query, so they exercise the helper's rules on the copied schema.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.Block;
import app.db.DiaryEntry;
import app.db.IconItem;
import app.db.RecordDbHelper;

/** The bundled database a first start puts in place, and the RecordDbHelper rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseCopierTest {
    /**
     * Built again by firstStart before each test, over the database file the copier has just put
     * in place.
     */
    private RecordDbHelper helper;

    /** What MainActivity does at first start. */
    @Before
    public void firstStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseCopier copier = new DatabaseCopier(context, context.getResources());
        // The copy comes first and the helper second, and createTables runs last, so the tables
        // are added through a helper that opens the copied file.
        copier.copyDatabase(context.getDatabasePath("bokgi.sqlite"));
        helper = new RecordDbHelper(context);
        copier.createTables(helper);
    }

    @Test
    public void firstStartGivesDefaultBlocksIconsAndHelperTables() {
        ArrayList<Block> blocks = helper.getShownBlocks();
        Set<Integer> types = new HashSet<>();
        // If several shown blocks have type 2, the last one in list order is the one kept.
        int feelingsBlock = 0;
        for (Block block : blocks) {
            types.add(block.type);
            if (block.type == 2) {
                feelingsBlock = block.blockId;
            }
        }
        assertEquals(16, blocks.size());
        // Together the sixteen shown blocks must cover exactly types 1 to 5, so an extra type or a
        // lost one fails.
        assertEquals(Set.of(1, 2, 3, 4, 5), types);

        // The block of type 2 must hold eight icons in order: the i-th has iconId 49 + i and
        // imageNum 740 + i, so the first is 49/740 and the last is 56/747.
        ArrayList<IconItem> feelings = helper.getIconsOfBlock(feelingsBlock);
        assertEquals(8, feelings.size());
        for (int i = 0; i < 8; i++) {
            assertEquals(49 + i, feelings.get(i).iconId);
            assertEquals(740 + i, feelings.get(i).imageNum);
        }
        // This is the same count that MainActivityTest expects after a launcher start.
        assertEquals(64, helper.getAllIcons().size());

        SQLiteDatabase db = helper.getReadableDatabase();
        // Counts which of the four names exist as tables in sqlite_master; 4 means all four exist
        // after the first start, whichever step created them.
        Cursor cursor = db.rawQuery("select name from sqlite_master where type = 'table' and name in ('CalSkin', 'Goal', 'RGoal', 'Wheel')", null);
        assertEquals(4, cursor.getCount());
        cursor.close();
        // getVersion reads the database's user_version, which must be 4 after the first start.
        assertEquals(4, db.getVersion());
        db.close();
    }

    @Test
    public void insertDiaryThenGetDiaryAndHasDiary() {
        // Checked before the insert, so the later true comes from insertDiary and not from bundled
        // rows.
        assertFalse(helper.hasDiary("2024-03-05"));
        // The assertions below read the fourth string back as sleepTime, the 4 as achieve and the
        // 2 as sleepQuality.
        helper.insertDiary("2024-03-05", "23:30", "07:00", "07:30", "A quiet day", 4, 2);

        DiaryEntry diary = helper.getDiary("2024-03-05");
        assertEquals(4, diary.achieve);
        assertEquals("A quiet day", diary.text);
        assertEquals("07:30", diary.sleepTime);
        assertEquals(2, diary.sleepQuality);
        assertTrue(helper.hasDiary("2024-03-05"));
        // A neighbouring date stays false, so hasDiary matches only the exact date string.
        assertFalse(helper.hasDiary("2024-03-06"));
    }

    @Test
    public void secondGoalRecordOfADayReplacesTheFirst() {
        // The same date and gid are written twice; the query below binds gid to the second
        // argument, and the later num, 3, must be the only row left.
        helper.insertGoalRecord("2024-03-05", 5, 1, 2);
        helper.insertGoalRecord("2024-03-05", 5, 1, 3);

        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select num from RGoal where date = ? and gid = ?", new String[]{"2024-03-05", "5"});
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(3, cursor.getInt(0));
        cursor.close();
        db.close();
    }

    @Test
    public void getCalSkinIsMinusOneForAMonthWithoutRow() {
        // A month with no CalSkin row yields -1, rather than an exception or 0.
        assertEquals(-1, helper.getCalSkin("2024-03"));
    }
}
