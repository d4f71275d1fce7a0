package app.ui;

import android.content.SharedPreferences;

/** Writes to shared preferences. */
public final class Prefs {

    /** Stores value under key, applied in the background. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
