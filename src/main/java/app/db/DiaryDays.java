package app.db;

import org.threeten.bp.LocalDate;

/** Checks on the days a diary is stored for. */
public final class DiaryDays {

    /** True when a diary is stored for the day daysBefore days before date. */
    public static boolean hasDiaryDaysBefore(LocalDate date, long daysBefore, RecordDbHelper db) {
        return db.hasDiary(date.minusDays(daysBefore).toString());
    }
}
