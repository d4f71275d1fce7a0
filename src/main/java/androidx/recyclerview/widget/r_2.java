package androidx.recyclerview.widget;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import app.ui.LocaleUtils;

/** R8 outline of app helpers: localized texts. */
public final class r_2 {

    /** Shows string resId in the language stored under key. */
    public static void i(SharedPreferences prefs, String key, String def, Activity activity, int resId, TextView view) {
        view.setText(LocaleUtils.getLocalizedString(activity, resId, prefs.getString(key, def)));
    }
}
