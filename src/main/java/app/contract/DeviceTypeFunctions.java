package app.contract;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import androidx.activity.result.ActivityResultCallback;

import encoding.Encoding;
import functions.Action;
import logging.Logging;
import version.LibraryVersion;

public final class DeviceTypeFunctions implements EventStore.Function, LibraryVersion.Extractor, Action, ActivityResultCallback {
    public static final DeviceTypeFunctions FIRST = new DeviceTypeFunctions();
    public static final DeviceTypeFunctions SECOND = new DeviceTypeFunctions();
    public static final DeviceTypeFunctions THIRD = new DeviceTypeFunctions();
    public static final DeviceTypeFunctions FOURTH = new DeviceTypeFunctions();

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        return Boolean.valueOf(cursor.getCount() > 0);
    }

    // The activity result is ignored.
    @Override
    public void onActivityResult(Object obj) {
    }

    public static void putIntPreference(SharedPreferences sharedPreferences, String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    @Override
    public void run() {
        Logging.logd("Impression store write success");
    }
}
