package app.contract;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultCallback;

/**
 * putIntPreference is TaskCallback's skin preference writer. The SDK branches of this R8 lambda
 * group are in DeviceTypeFunctions.sdk.java, outside the build.
 */
public final class DeviceTypeFunctions implements ActivityResultCallback {
    public static final DeviceTypeFunctions FIRST = new DeviceTypeFunctions();
    public static final DeviceTypeFunctions SECOND = new DeviceTypeFunctions();
    public static final DeviceTypeFunctions THIRD = new DeviceTypeFunctions();
    public static final DeviceTypeFunctions FOURTH = new DeviceTypeFunctions();

    // The activity result is ignored.
    @Override
    public void onActivityResult(Object obj) {
    }

    public static void putIntPreference(SharedPreferences sharedPreferences, String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
