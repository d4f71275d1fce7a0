package app.ui;

import android.content.SharedPreferences;
import android.util.Log;

/** Debug logs under the empty tag. */
public final class DebugLog {

    /** Logs msg followed by value and tail. */
    public static void log(String msg, Object value, String tail) {
        Log.d("", msg + value + tail);
    }

    /** Logs builder's text followed by the boolean stored under key and tail. */
    public static void logBooleanPref(SharedPreferences prefs, String key, boolean def, StringBuilder builder,
                                      String tail) {
        builder.append(prefs.getBoolean(key, def));
        builder.append(tail);
        Log.d("", builder.toString());
    }
}
