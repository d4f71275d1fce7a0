// SDK branches of app.contract.AppInfoFunctions (R8 lambda group), moved out of AppInfoFunctions.java
// (cut, not copied): firebase-common's min-SDK version extractor, a datatransport SQLiteEventStore
// cursor function, Firebase In-App Messaging's installation-id success log and the JSON name reader
// Crashlytics' report parser (FrameParser.sdk.java, ContextLoader.sdk.java) calls. Kept verbatim;
// this file is not part of the build (see README).
package app.contract;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

import encoding.Encoding;
import logging.Logging;
import tasks.OnSuccessListener;
import version.LibraryVersion;

// The instances and the app's onFailure / onActivityResult are in AppInfoFunctions.java.
public final class AppInfoFunctions implements EventStore.Function, LibraryVersion.Extractor, OnSuccessListener {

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

    public static String readName(JsonReader jsonReader) throws IOException {
        String nextName = jsonReader.nextName();
        Objects.requireNonNull(nextName);
        return nextName;
    }
}
