package app.contract;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import java.io.IOException;
import java.util.Objects;

import encoding.Encoding;
import logging.Logging;
import tasks.OnFailureListener;
import tasks.OnSuccessListener;
import version.LibraryVersion;

public final class AppInfoFunctions implements EventStore.Function, LibraryVersion.Extractor, OnSuccessListener, ActivityResultCallback, OnFailureListener {
    public static final AppInfoFunctions FIRST = new AppInfoFunctions();
    public static final AppInfoFunctions SECOND = new AppInfoFunctions();
    public static final AppInfoFunctions THIRD = new AppInfoFunctions();
    public static final AppInfoFunctions FOURTH = new AppInfoFunctions();

    @Override
    public String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return 0L;
    }

    @Override
    public void onSuccess(Object obj) {
        Logging.logi("Starting InAppMessaging runtime with Installation ID " + ((String) obj));
    }

    @Override
    public void onFailure(Exception exc) {
        Log.e("", "Unable to query files.", exc);
    }

    public static String readName(JsonReader jsonReader) throws IOException {
        String nextName = jsonReader.nextName();
        Objects.requireNonNull(nextName);
        return nextName;
    }

    // The activity result is ignored.
    @Override
    public void onActivityResult(Object obj) {
    }
}
