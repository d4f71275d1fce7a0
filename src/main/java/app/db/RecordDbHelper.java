/*
 * Stores a diary-and-goal tracker in one SQLite file. It keeps per-date diary entries, icon picks,
 * photos and goal counts, plus the blocks, icons, goals, calendar skins and wheel scores they
 * refer to. Each public method gets the database from the SQLiteOpenHelper base and runs one
 * statement. It then copies cursor rows into result objects or reports success as a boolean, and
 * closes the cursor and, in most methods, the database. Rows are linked by shared keys rather than
 * object references: RGoal points at Goal by gid, RIcon at Icon by iconid and at Block by bid, and
 * Icon at Block by bid. Dates travel and are compared as strings, so month queries match a prefix
 * and range queries follow text order; exceptions thrown by write statements are caught and
 * printed, and the boolean writers then return false.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

import goal.ArchivedGoal;
import goal.DiaryTag;

public class RecordDbHelper extends SQLiteOpenHelper {
    /**
     * Runs when the file is first created and creates four of the tables the helper queries, each
     * guarded by IF NOT EXISTS. RGoal's composite key (date, gid) allows one count per goal per
     * date, which insertGoalRecord relies on when it replaces rows.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.d("", "alexdb_onCreate~~~~!!");

        database.execSQL("CREATE TABLE IF NOT EXISTS CalSkin (month TEXT PRIMARY KEY, skin INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS Goal (gid INTEGER PRIMARY KEY, groupid INTEGER, num INTEGER, color INTEGER, title TEXT, noti TEXT, ftype TEXT, frequency TEXT, endDate TEXT, date TEXT, notion INTEGER, archive INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS RGoal (date TEXT, gid INTEGER, groupid INTEGER, num INTEGER, PRIMARY KEY(date, gid))");
        database.execSQL("CREATE TABLE IF NOT EXISTS Wheel (type TEXT, date NUMERIC, group1 INTEGER, group2 INTEGER, group3 INTEGER, group4 INTEGER, group5 INTEGER, group6 INTEGER, group7 INTEGER, group8 INTEGER)");
    }

    /**
     * Called when the stored version is below the version 4 given to the constructor. It reruns
     * the same CREATE TABLE IF NOT EXISTS statements, so existing tables keep their columns and
     * rows and only absent ones are added; no column is altered and no data is moved.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.d("", "alexdb_upgrade~~~~!! oldVersion==>" + oldVersion + " / newVersion==>" + newVersion);

        database.execSQL("CREATE TABLE IF NOT EXISTS CalSkin (month TEXT PRIMARY KEY, skin INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS Goal (gid INTEGER PRIMARY KEY, groupid INTEGER, num INTEGER, color INTEGER, title TEXT, noti TEXT, ftype TEXT, frequency TEXT, endDate TEXT, date TEXT, notion INTEGER, archive INTEGER)");
        database.execSQL("CREATE TABLE IF NOT EXISTS RGoal (date TEXT, gid INTEGER, groupid INTEGER, num INTEGER, PRIMARY KEY(date, gid))");
        database.execSQL("CREATE TABLE IF NOT EXISTS Wheel (type TEXT, date NUMERIC, group1 INTEGER, group2 INTEGER, group3 INTEGER, group4 INTEGER, group5 INTEGER, group6 INTEGER, group7 INTEGER, group8 INTEGER)");
    }

    /**
     * Opens or creates "bokgi.sqlite" with the default cursor factory (null) at schema version 4;
     * raising that number is what makes onUpgrade run on an existing file.
     */
    public RecordDbHelper(Context context) {
        super(context, "bokgi.sqlite", null, 4);
    }

    /**
     * Stores one wheel snapshot tagged with type; getWheelC and getWheelG later read back the
     * newest 'C' or 'G' snapshot. group must hold at least eight values: they are read by index
     * before the try block, so a shorter list throws IndexOutOfBoundsException out of this method
     * instead of returning false.
     */
    public boolean insertWheel(String type, ArrayList<Integer> group) {
        SQLiteDatabase db = this.getWritableDatabase();
        Object[] args = new Object[] { type, group.get(0), group.get(1), group.get(2), group.get(3), group.get(4), group.get(5), group.get(6), group.get(7) };
        boolean result = false;
        try {
            // The timestamp comes from SQLite's datetime('now'), a UTC text of year-month-day
            // hour:minute:second. Sorting these strings with order by date desc in the readers
            // therefore puts the newest first.
            db.execSQL("insert into Wheel (type, date, group1, group2, group3, group4, group5, group6, group7, group8) values (?,datetime('now'),?,?,?,?,?,?,?,?)", args);
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }

    /**
     * Reports whether RDiary has a row for date by reading its achieve value, with -1 standing for
     * "no row read". A stored row whose achieve is itself -1 is therefore reported as absent.
     */
    public boolean hasDiary(String date) {
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select achieve from RDiary where date = ?", args);
        int achieve = -1;
        while(cursor.moveToNext()) {
            achieve = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return achieve == -1?false:true;
    }

    /**
     * Changes a block's position and visibility in one statement. getShownBlocks and
     * getBlocksOfType1 list only blocks with isShow 1, ordered by this seq. An unknown bid updates
     * nothing and still returns true.
     */
    public boolean updateBlock(int id, int seq, int isShow) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Log.d("", "update=====>[" + id + "] seq[" + seq + "] isShow[" + isShow + "]");
        try {
            db.execSQL("update Block set seq = ?, isShow = ? where bid = ?", new Object[] { seq, isShow, id });
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }

    /**
     * Sets the archive flag of a goal. getActiveGoals selects archive = 0 and getArchivedGoals
     * archive = 1, so any other value hides the goal from both lists.
     */
    public boolean setGoalArchived(int gid, int isArchive) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // gid is bound as text; because the gid column has integer affinity, SQLite converts
            // that operand and the comparison is numeric.
            db.execSQL("update Goal set archive = ? where gid = ?", new Object[] { isArchive, "" + gid });
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }

    /**
     * Removes every goal count recorded for date, across all goals.
     */
    public void deleteGoalRecordsOnDate(String date) {
        String[] args = new String[]{"" + date};
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.execSQL("delete from RGoal where date = ?", args);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * Records num as the count for goal gid on date. Because RGoal's key is (date, gid), "or
     * replace" overwrites an earlier count for the same pair instead of failing. For example,
     * storing 2 and then 3 for one goal on one date leaves a single row holding 3. The text
     * arguments land in INTEGER columns, whose affinity stores them as numbers.
     */
    public boolean insertGoalRecord(String date, int gid, int groupid, int num) {
        String[] args = new String[]{date, gid + "", groupid + "", "" + num};
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL("insert or replace into RGoal (date, gid, groupid, num) values (?, ?, ?, ?)", args);
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Removes the count of one goal on one date; other goals recorded on that date stay.
     */
    public void deleteGoalRecord(String date, int gid) {
        String[] args = new String[]{date + "", gid + ""};
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.execSQL("delete from RGoal where date = ? and gid = ?", args);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * Moves every goal count from date from to date to. If to already holds a count for a gid that
     * also has one on from, the (date, gid) key conflicts and SQLite aborts the whole statement.
     * In that case nothing moves and false is returned.
     */
    public boolean renameGoalRecordDate(String from, String to) {
        String[] args = new String[]{to, from};
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL("update RGoal set date = ? where date = ?", args);
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Builds a Block for each visible row in ascending seq order; hidden blocks are filtered out,
     * so every returned isShow is 1. The column order in the select must match the cursor indexes
     * read below.
     */
    public ArrayList<Block> getShownBlocks() {
        ArrayList<Block> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select isShow, bname, unitname, color, seq, type, bid from Block where isShow = 1 order by seq asc", null);
        while(cursor.moveToNext()) {
            int isShow = cursor.getInt(0);
            String bname = cursor.getString(1);
            String unitname = cursor.getString(2);
            int color = cursor.getInt(3);
            int seq = cursor.getInt(4);
            int type = cursor.getInt(5);
            int bid = cursor.getInt(6);
            list.add(new Block(isShow, bname, unitname, color ,seq ,type, bid));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same mapping as getShownBlocks, further restricted to blocks whose type is 1.
     */
    public ArrayList<Block> getBlocksOfType1() {
        ArrayList<Block> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select isShow, bname, unitname, color, seq, type, bid from Block where isShow = 1 and type == 1 order by seq asc", null);
        while(cursor.moveToNext()) {
            int isShow = cursor.getInt(0);
            String bname = cursor.getString(1);
            String unitname = cursor.getString(2);
            int color = cursor.getInt(3);
            int seq = cursor.getInt(4);
            int type = cursor.getInt(5);
            int bid = cursor.getInt(6);
            list.add(new Block(isShow, bname, unitname, color ,seq ,type, bid));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the skin stored for month, or -1 when the month has no row; month is the table's
     * primary key, so at most one row matches.
     */
    public int getCalSkin(String month) {
        String[] args = new String[]{month};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select skin from CalSkin where month = ?", args);
        int skin = -1;
        while(cursor.moveToNext()) {
            skin = cursor.getInt(0);
        }

        cursor.close();
        db.close();
        return skin;
    }

    /**
     * Lists the goals that have a count recorded on date. Every field comes from the joined Goal
     * row, so num here is the goal's target, not the recorded count, and date is the goal's own
     * date column. getGoalCounts is the query that returns recorded counts.
     */
    public ArrayList<DiaryEntry2> getGoalsForDate(String date) {
        ArrayList<DiaryEntry2> list = new ArrayList<>();
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select b.num,b.color,b.title,b.noti,b.ftype,b.frequency,b.notion,b.gid,b.groupid,b.date from RGoal a left outer join Goal b on a.gid = b.gid where a.date = ?", args);
        while(cursor.moveToNext()) {
            int num = cursor.getInt(0);
            int color = cursor.getInt(1);
            String title = cursor.getString(2);
            String noti = cursor.getString(3);
            String ftype = cursor.getString(4);
            String frequency = cursor.getString(5);
            int notion = cursor.getInt(6);
            int gid = cursor.getInt(7);
            int groupid = cursor.getInt(8);
            String goalDate = cursor.getString(9);
            DiaryEntry2 entry = new DiaryEntry2(gid, groupid, num, color, title, noti, ftype, frequency, notion, goalDate);
            list.add(entry);
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Compares the count recorded for gid on date (column 0) with the goal's target (column 1).
     * For example, a count of 3 against a target of 2 gives true, and 1 against 2 gives false.
     * With no record for that pair the loop never runs and the result stays false; the (date, gid)
     * key allows at most one row.
     */
    public boolean isGoalCompleted(int gid, String date) {
        String[] args = new String[]{date, gid+""};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select a.num as cnt, b.num from RGoal a left outer join Goal b on a.gid = b.gid where a.date = ? and a.gid = ?", args);
        boolean completed = false;
        while(cursor.moveToNext()) {
            if(cursor.getInt(0) >= cursor.getInt(1)) {
                completed = true;
            }
        }

        cursor.close();
        db.close();
        return completed;
    }

    /**
     * Removes all icon picks recorded on date.
     */
    public void deleteIconsOnDate(String date) {
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("", "delete=====>[" + date + "]");
        try {
            db.execSQL("delete from RIcon where date = ?", args);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * Pairs each goal recorded on date with its progress, ordered by gid: cnt is the recorded
     * count and num the goal's target. For example, a row with cnt 1 and num 3 yields DiaryTag(1,
     * 3, color, gid).
     */
    public ArrayList<DiaryTag> getGoalCounts(String date) {
        ArrayList<DiaryTag> list = new ArrayList<>();
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT a.gid, a.num as cnt, b.color, b.num from RGoal a left OUTER join Goal b on a.gid = b.gid where a.date = ? order by a.gid", args);
        while(cursor.moveToNext()) {
            int gid = cursor.getInt(0);
            int cnt = cursor.getInt(1);
            int color = cursor.getInt(2);
            int num = cursor.getInt(3);
            list.add(new DiaryTag(cnt, num, color, gid));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Lists the icon picks for date in display order: by the pick's color, then the owning block's
     * seq, then the icon's seq within its block. The left joins keep picks whose Icon or Block row
     * is missing.
     */
    public ArrayList<IconItem> getIconsForDate(String date) {
        ArrayList<IconItem> list = new ArrayList<>();
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select r.iconid, r.color from RIcon r left join Icon i on r.iconid = i.iconid left join Block b on i.bid = b.bid where r.date = ? order by r.color asc, b.seq asc, i.seq asc", args);
        while(cursor.moveToNext()) {
            int iconid = cursor.getInt(0);
            int color = cursor.getInt(1);
            list.add(new IconItem(iconid, color));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * BETWEEN includes both ends and compares text, so from and to must use the same date format
     * as the stored rows for the range to follow calendar order.
     */
    public ArrayList<DiaryEntry> getDiariesBetween(String from, String to) {
        ArrayList<DiaryEntry> list = new ArrayList<>();
        String[] args = new String[]{from, to};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select date, achieve, text from RDiary where date between ?  and ?", args);
        while(cursor.moveToNext()) {
            String date = cursor.getString(0);
            int achieve = cursor.getInt(1);
            String text = cursor.getString(2);
            list.add(new DiaryEntry(date, achieve, text));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Removes only the diary row for date; goal counts, icons and photos of that date have their
     * own delete methods.
     */
    public void deleteDiary(String date) {
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.execSQL("delete from RDiary where date = ?", args);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * count(*) always yields exactly one row, so the initial 0 is only a fallback.
     */
    public int countDiaries() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select count(*) as cnt from RDiary", null);
        int count = 0;
        while(cursor.moveToNext()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        db.close();
        return count;
    }

    /**
     * Returns the full diary for date, sleep fields included, or null when none exists. If several
     * rows share the date, the last one read wins.
     */
    public DiaryEntry getDiary(String date) {
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select date, achieve, text, sleeps, sleepe, sleeptime, sleepquality from RDiary where date = ?", args);
        DiaryEntry entry = null;
        while(cursor.moveToNext()) {
            String diaryDate = cursor.getString(0);
            int achieve = cursor.getInt(1);
            String text = cursor.getString(2);
            String sleeps = cursor.getString(3);
            String sleepe = cursor.getString(4);
            String sleeptime = cursor.getString(5);
            int sleepquality = cursor.getInt(6);
            entry = new DiaryEntry(diaryDate, achieve, text, sleeps, sleepe, sleeptime, sleepquality);
        }

        cursor.close();
        db.close();
        return entry;
    }

    /**
     * Deletes only the Goal row; its RGoal counts remain until deleteGoalRecordsOfGoal is called
     * with the same gid.
     */
    public void deleteGoal(int gid) {
        String[] args = new String[]{gid + ""};
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.execSQL("delete from Goal where gid = ?", args);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * Returns the count recorded for gid on date, or 0 when nothing is recorded.
     */
    public int getGoalNumOnDate(int gid, String date) {
        String[] args = new String[]{gid+"", date};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select num from RGoal where gid = ? and date = ?", args);
        int num = 0;
        while(cursor.moveToNext()) {
            num = cursor.getInt(0);
        }

        cursor.close();
        db.close();
        return num;
    }

    /**
     * Rows arrive newest first and each one overwrites date, so the loop ends holding the smallest
     * date string. An empty string means the goal has no records.
     */
    public String getEarliestGoalRecordDate(int gid) {
        String date = "";
        String[] args = new String[]{gid+""};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select date from RGoal where gid = ? order by date desc", args);
        while(cursor.moveToNext()) {
            date = cursor.getString(0);
        }

        cursor.close();
        db.close();
        return date;
    }

    /**
     * Lists the archived goals of one group; groupid is an int appended directly to the SQL text.
     */
    public ArrayList<ArchivedGoal> getArchivedGoals(int groupid) {
        ArrayList<ArchivedGoal> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select title, gid, color from Goal where archive = 1 and groupid = "+ groupid, null);
        while(cursor.moveToNext()) {
            String title = cursor.getString(0);
            int gid = cursor.getInt(1);
            int color = cursor.getInt(2);
            list.add(new ArchivedGoal(title, color, gid));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Removes the photo rows for date; the files at the stored paths are not touched here.
     */
    public void deletePhotosOnDate(String date) {
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Log.d("", "delete=====>[" + date + "]");
        try {
            db.execSQL("delete from RPhoto where date = ?", args);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * Returns every icon ordered by iconid, with its block and its seq inside that block.
     */
    public ArrayList<IconItem> getAllIcons() {
        ArrayList<IconItem> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select name, imgnum, seq, bid, iconid from Icon order by iconid asc", null);
        while(cursor.moveToNext()) {
            String name = cursor.getString(0);
            int imgnum = cursor.getInt(1);
            int seq = cursor.getInt(2);
            int bid = cursor.getInt(3);
            list.add(new IconItem(name, imgnum, seq, bid, cursor.getInt(4)));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the icons of one block, ordered by their seq inside the block.
     */
    public ArrayList<IconItem> getIconsOfBlock(int bid) {
        ArrayList<IconItem> list = new ArrayList<>();
        String[] args = new String[]{bid + ""};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select name, imgnum, seq, bid, iconid from Icon where bid = ? order by seq asc", args);
        while(cursor.moveToNext()) {
            String name = cursor.getString(0);
            int imgnum = cursor.getInt(1);
            int seq = cursor.getInt(2);
            int blockId = cursor.getInt(3);
            list.add(new IconItem(name, imgnum, seq, blockId, cursor.getInt(4)));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Lists the icons of block bid, as getIconsOfBlock does, and flags each one picked on date.
     * The arguments are ordered date then bid because the subquery's placeholder comes first in
     * the SQL text.
     */
    public ArrayList<IconItem> getIconsOfBlockWithSelection(int bid, String date) {
        boolean selected;
        ArrayList<IconItem> list = new ArrayList<>();
        String[] args = new String[]{date, bid + ""};
        SQLiteDatabase db = this.getReadableDatabase();

        // "sel" is non-null when the icon was recorded on the given date
        Cursor cursor = db.rawQuery("select name, imgnum, seq, bid, iconid, (select iconid from RIcon b where date = ? and a.iconid = b.iconid) as sel  from Icon a where bid = ? order by seq asc", args);
        while(cursor.moveToNext()) {
            String name = cursor.getString(0);
            int imgnum = cursor.getInt(1);
            int seq = cursor.getInt(2);
            int blockId = cursor.getInt(3);
            int iconid = cursor.getInt(4);
            // Only whether the subquery value is null matters; the icon id it returns is not used,
            // so several picks of one icon on date still read as a single selection.
            if(cursor.getString(5) == null) {
                selected = false;
            }
            else {
                selected = true;
            }
            list.add(new IconItem(name, imgnum, seq, blockId, iconid, selected));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Lists goals whose archive flag is 0. A NULL flag matches neither this query nor
     * getArchivedGoals, since NULL = 0 is not true in SQL.
     */
    public ArrayList<DiaryEntry2> getActiveGoals() {
        ArrayList<DiaryEntry2> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select num,color,title,noti,ftype,frequency,notion,gid,groupid,date from Goal where archive = 0", null);
        while(cursor.moveToNext()) {
            int num = cursor.getInt(0);
            int color = cursor.getInt(1);
            String title = cursor.getString(2);
            String noti = cursor.getString(3);
            String ftype = cursor.getString(4);
            String frequency = cursor.getString(5);
            int notion = cursor.getInt(6);
            int gid = cursor.getInt(7);
            int groupid = cursor.getInt(8);
            String date = cursor.getString(9);
            DiaryEntry2 entry = new DiaryEntry2(gid, groupid, num, color, title, noti, ftype, frequency, notion, date);
            list.add(entry);
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * ym + "%" makes LIKE match every date string that begins with ym. LIKE also treats any '_' or
     * '%' inside ym as wildcards and ignores ASCII case.
     */
    public ArrayList<IconItem> getIconsInMonth(String ym) {
        ArrayList<IconItem> list = new ArrayList<>();
        String[] args = new String[]{ym + "%"};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select iconid, color from RIcon where date like ?", args);
        while(cursor.moveToNext()) {
            int iconid = cursor.getInt(0);
            int color = cursor.getInt(1);
            list.add(new IconItem(iconid, color));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Groups the month's picks within block bid by icon: count(*) gives how many picks the icon
     * has and max(color) its highest color. For example, three picks with colors 1, 2 and 1 yield
     * color 2 and count 3. The most-picked icons come first, with ties ordered by color ascending.
     */
    public ArrayList<IconItem> getIconStatsOfBlockInMonth(String ym, int bid) {
        ArrayList<IconItem> list = new ArrayList<>();
        String[] args = new String[]{ym + "%", bid + ""};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select iconid, max(color) as color, count(*) as cnt from RIcon where date like ? and bid == ? group by iconid order by cnt desc, color", args);
        while(cursor.moveToNext()) {
            int iconid = cursor.getInt(0);
            int color = cursor.getInt(1);
            int count = cursor.getInt(2);
            list.add(new IconItem(iconid, color, count));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same aggregation as getIconStatsOfBlockInMonth, taken over all blocks.
     */
    public ArrayList<IconItem> getIconStatsInMonth(String ym) {
        ArrayList<IconItem> list = new ArrayList<>();
        String[] args = new String[]{ym + "%"};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select iconid, max(color) as color, count(*) as cnt from RIcon where date like ? group by iconid order by cnt desc, color", args);
        while(cursor.moveToNext()) {
            int iconid = cursor.getInt(0);
            int color = cursor.getInt(1);
            int count = cursor.getInt(2);
            list.add(new IconItem(iconid, color, count));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns one item per matching pick of iconid in the month; the argument order, iconid then
     * pattern, follows the placeholders.
     */
    public ArrayList<IconItem> getIconDatesOfIcon(String ym, int iconid) {
        ArrayList<IconItem> list = new ArrayList<>();
        String[] args = new String[]{iconid + "", ym + "%"};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select iconid, date from RIcon where iconid = ? and date like ?", args);
        while(cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String date = cursor.getString(1);
            list.add(new IconItem(id, date));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Reads only the date and sleep fields of the month's diaries.
     */
    public ArrayList<DiaryEntry> getDiariesInMonth(String ym) {
        ArrayList<DiaryEntry> list = new ArrayList<>();
        String[] args = new String[]{ym + "%"};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select date, sleeps, sleepe, sleeptime, sleepquality from RDiary where date like ?", args);
        while(cursor.moveToNext()) {
            String date = cursor.getString(0);
            String sleeps = cursor.getString(1);
            String sleepe = cursor.getString(2);
            String sleeptime = cursor.getString(3);
            int sleepquality = cursor.getInt(4);
            list.add(new DiaryEntry(date, sleeps, sleepe, sleeptime, sleepquality));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Starts from a DiaryEntry2 holding only gid, so a missing goal still returns an object
     * instead of null. A found row replaces it with the full entry; unlike getActiveGoals, the
     * date column is not read.
     */
    public DiaryEntry2 getGoal(int gid) {
        DiaryEntry2 entry = new DiaryEntry2(gid);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select num,color,title,noti,ftype,frequency,notion,groupid from Goal where gid = " + gid, null);
        while(cursor.moveToNext()) {
            int num = cursor.getInt(0);
            int color = cursor.getInt(1);
            String title = cursor.getString(2);
            String noti = cursor.getString(3);
            String ftype = cursor.getString(4);
            String frequency = cursor.getString(5);
            int notion = cursor.getInt(6);
            int groupid = cursor.getInt(7);
            entry = new DiaryEntry2(gid, groupid, num, color, title, noti, ftype, frequency, notion);
        }

        cursor.close();
        db.close();
        return entry;
    }

    /**
     * Photo paths for date, highest pid first, so their order depends on the pid values given to
     * insertPhoto.
     */
    public ArrayList<String> getPhotoPaths(String date) {
        ArrayList<String> list = new ArrayList<>();
        String[] args = new String[]{date};
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select photopath from RPhoto where date = ? order by pid desc", args);
        while(cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Returns the eight group values of the newest 'C' snapshot in group1..group8 order, or an
     * empty list when no such snapshot exists.
     */
    public ArrayList<Integer> getWheelC() {
        ArrayList<Integer> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select group1, group2, group3, group4, group5, group6, group7, group8 from Wheel where type == 'C' order by date desc", null);
        // only the newest row is read
        while(cursor.moveToNext() && cursor.isFirst()) {
            // isFirst turns false on the second row and ends the loop after one pass, so callers
            // get either zero or exactly eight values.
            list.add(Integer.valueOf(cursor.getInt(0)));
            list.add(Integer.valueOf(cursor.getInt(1)));
            list.add(Integer.valueOf(cursor.getInt(2)));
            list.add(Integer.valueOf(cursor.getInt(3)));
            list.add(Integer.valueOf(cursor.getInt(4)));
            list.add(Integer.valueOf(cursor.getInt(5)));
            list.add(Integer.valueOf(cursor.getInt(6)));
            list.add(Integer.valueOf(cursor.getInt(7)));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Same as getWheelC, for snapshots of type 'G'.
     */
    public ArrayList<Integer> getWheelG() {
        ArrayList<Integer> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select group1, group2, group3, group4, group5, group6, group7, group8 from Wheel where type == \'G\' order by date desc", null);
        // only the newest row is read
        while(cursor.moveToNext() && cursor.isFirst()) {
            list.add(Integer.valueOf(cursor.getInt(0)));
            list.add(Integer.valueOf(cursor.getInt(1)));
            list.add(Integer.valueOf(cursor.getInt(2)));
            list.add(Integer.valueOf(cursor.getInt(3)));
            list.add(Integer.valueOf(cursor.getInt(4)));
            list.add(Integer.valueOf(cursor.getInt(5)));
            list.add(Integer.valueOf(cursor.getInt(6)));
            list.add(Integer.valueOf(cursor.getInt(7)));
        }

        cursor.close();
        db.close();
        return list;
    }

    /**
     * Removes the counts of goal gid on all dates; it pairs with deleteGoal, which leaves these
     * rows in place.
     */
    public void deleteGoalRecordsOfGoal(int gid) {
        String[] args = new String[]{gid + ""};
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.execSQL("delete from RGoal where gid = ?", args);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
    }

    /**
     * Records one icon pick under its block; a null Integer argument is stored as SQL NULL.
     */
    public boolean insertIconRecord(String date, Integer color, Integer bid, Integer iconid) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL("insert into RIcon (date, color, bid, iconid) values (?,?,?,?)", new Object[]{date, color, bid, iconid});
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }

    /**
     * fdate receives the current java.util.Date, bound through its string form. achieve and
     * sleepQuality are concatenated into text, so a null Integer is stored as the text "null"
     * rather than SQL NULL.
     */
    public boolean insertDiary(String date, String sleeps, String sleepe, String sleeptime, String text, Integer achieve, Integer sleepQuality) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Object[] args = new Object[] { new Date(), date, sleeps, sleepe, sleeptime, text, "" + achieve, "" + sleepQuality };
        Log.d("", "insert=====>[" + date + "]sleeps==>[" + sleeps + "]sleepe==>[" + sleepe + "]");
        try {
            db.execSQL("insert into RDiary (fdate, date, sleeps, sleepe, sleeptime, text, achieve, sleepquality) values (?,?,?,?,?,?,?,?)", args);
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }

    /**
     * Adds one icon to block bid at position seq; every number is passed as a string.
     */
    public boolean insertIcon(int bid, int iconid, int seq, String name, int imgnum) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL("insert into Icon (bid, iconid, seq, name, imgnum) values (?,?,?,?,?)", new String[]{bid+"", iconid+"", seq+"", name, imgnum+""});
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }

    /**
     * pid sets the order in getPhotoPaths, which lists a date's photos by pid descending.
     */
    public boolean insertPhoto(String date, int pid, String path) {
        String[] args = new String[]{date, pid + "", path};
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL("insert into RPhoto (date, pid, photopath) values (?,?,?)", args);
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }

    /**
     * Adds a block with its position, type, color and visibility; getShownBlocks lists it only
     * when isShow is 1.
     */
    public boolean insertBlock(int seq, int id, String name, int type, int color, int isShow) {
        boolean result = false;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.execSQL("insert into Block (seq, bid, bname, type, color, isShow) values (?,?,?, ?, ?, ?)", new String[]{seq+"", id+"", name, type+"", color+"", isShow+""});
            result = true;
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        db.close();
        return result;
    }
}
