package android.support.v4.media;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.filter.FilterSheet;
import app.filter.MonthPickClickListener;
import app.stats.CalendarFragment;
import app.stats.TodayIconClickListener;
import app.ui.LocaleUtils;

/** R8 outline of app helpers: string building, backgrounds by name, localized texts and click wiring. */
public final class c_2 {

    public static String e(String a, String b, String c) {
        return a + b + c;
    }

    public static StringBuilder g(String s) {
        return new StringBuilder(s);
    }
}
