/*
 * Holds small stateless callbacks that share one class and choose their behavior by kind: a mapper
 * over records, cursors or lock-timeout causes, an extractor that reads the app's installer
 * package name, and an action that logs a cache write.
 */
package app.contract;

import android.content.Context;
import android.database.Cursor;

import com.google.firebase.FirebaseCommonRegistrar;

import encoding.Encoding;
import functions.Action;
import functions.Mapper;
import locking.LockException;
import logging.Logging;
import records.Record;
import version.LibraryVersion;

public final class InstallerFunctions implements EventStore.Function, LibraryVersion.Extractor, Mapper, Action {
    public static final InstallerFunctions TWO = new InstallerFunctions(2);
    public static final InstallerFunctions THREE = new InstallerFunctions(3);
    public static final InstallerFunctions FOUR = new InstallerFunctions(4);
    public final int kind;

    public InstallerFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        // Asks the package manager which package installed this app; the platform returns null
        // when no installer is recorded, which becomes an empty string below.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Object apply(Object obj) {
        // The shared instances have kinds 2, 3 and 4, so each of them takes the default branch and
        // returns the record's value.
        switch (this.kind) {
            case 0:
                Throwable cause = (Throwable) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                throw new LockException("Timed out while trying to acquire the lock.", cause);
            case 1:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                return ((Record) obj).getValue();
        }
    }

    @Override
    public void run() {
        Logging.logd("Wrote to cache");
    }
}
