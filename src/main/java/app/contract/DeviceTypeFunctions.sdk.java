// SDK branches of app.contract.DeviceTypeFunctions (R8 lambda group), moved out of
// DeviceTypeFunctions.java (cut, not copied): firebase-common's device-type version extractor, a
// datatransport SQLiteEventStore cursor function and Firebase In-App Messaging's impression-store
// write log. Kept verbatim; this file is not part of the build (see README).
package app.contract;

import android.content.Context;
import android.database.Cursor;

import encoding.Encoding;
import functions.Action;
import logging.Logging;
import version.LibraryVersion;

// The instances, putIntPreference and the app's onActivityResult are in DeviceTypeFunctions.java.
public final class DeviceTypeFunctions implements EventStore.Function, LibraryVersion.Extractor, Action {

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

    @Override
    public void run() {
        Logging.logd("Impression store write success");
    }
}
