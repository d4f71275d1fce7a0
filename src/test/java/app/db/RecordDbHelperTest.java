/*
 * Checks under Robolectric that getWheelC and getWheelG each return the eight values of the newest
 * Wheel row of their own type, not an older row of that type nor a row of the other type.
 */
package app.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordDbHelperTest {

    @Test
    public void getWheelCAndGGiveTheNewestRowOfEachType() {
        RecordDbHelper helper = new RecordDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        // An older C row of nines written straight into the table, which getWheelC must pass over.
        db.execSQL("insert into Wheel values ('C', '2020-01-01 00:00:00', 9, 9, 9, 9, 9, 9, 9, 9)");
        db.close();

        helper.insertWheel("C", new ArrayList<>(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)));
        helper.insertWheel("G", new ArrayList<>(Arrays.asList(8, 7, 6, 5, 4, 3, 2, 1)));

        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), helper.getWheelC());
        assertEquals(Arrays.asList(8, 7, 6, 5, 4, 3, 2, 1), helper.getWheelG());
    }
}
