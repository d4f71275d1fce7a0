/*
 * Adapts an Android SQLiteDatabase to the Database interface. Queries run through
 * rawQueryWithFactory with a cursor factory that lets the SqlQuery bind its own arguments to the
 * compiled statement before the cursor is built.
 */
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import database.Database;
import database.SqlQuery;
import query.StringQuery;

public class SupportDatabase implements Database {
    public final SQLiteDatabase db;

    public SupportDatabase(SQLiteDatabase sQLiteDatabase) {
        db = sQLiteDatabase;
    }

    public String getPath() {
        return db.getPath();
    }

    @Override 
    public void close() {
        db.close();
    }

    /**
     * Plain SQL is wrapped in a StringQuery and takes the same path as rawQuery.
     */
    public Cursor query(String sql) {
        return rawQuery(new StringQuery(sql));
    }

    public Cursor rawQuery(SqlQuery sqlQuery) {
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
            public Cursor newCursor(SQLiteDatabase sQLiteDatabase, SQLiteCursorDriver sQLiteCursorDriver, String str, SQLiteQuery sQLiteQuery) {
                // Let the query bind its arguments to the compiled program
                sqlQuery.bind(new ProgramWrapper(sQLiteQuery));
                return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
            }
        }, sqlQuery.getSql(), EMPTY_ARGS, null);
    }

    /**
     * Passed as the selection arguments, so every value is bound by the SqlQuery inside the
     * factory.
     */
    public static final String[] EMPTY_ARGS = new String[0];
}
