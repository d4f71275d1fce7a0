/*
 * Turns a cursor into a TimeWindow that pairs the first row's first long column with the value
 * fixed at construction.
 */
package app.contract;

import android.database.Cursor;

import metrics.TimeWindow;

public final class LongRowMapper implements EventStore.Function {
    public final long value;

    @Override
    public final Object apply(Object obj) {
        long captured = this.value;
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        long first = cursor.getLong(0);
        return new TimeWindow(first, captured);
    }

    public LongRowMapper(long value) {
        this.value = value;
    }
}
