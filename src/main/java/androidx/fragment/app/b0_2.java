package androidx.fragment.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import app.db.RecordDbHelper;
import app.ui.LocaleUtils;

/** R8 outline of app helpers: localized texts, a debug log and a diary-day check. */
public final class b0_2 {

    /** True when a diary is stored for the day daysBefore days before date. */
    public static boolean h(LocalDate date, long daysBefore, RecordDbHelper db) {
        return db.hasDiary(date.minusDays(daysBefore).toString());
    }
}
