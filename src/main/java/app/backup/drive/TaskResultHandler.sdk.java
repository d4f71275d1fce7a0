// SDK branches of app.backup.drive.TaskResultHandler (R8 lambda group), moved out of
// TaskResultHandler.java (cut, not copied): a task continuation, Firebase In-App Messaging's auth
// result check and Crashlytics' JSON reader. Kept verbatim; this file is not part of the build (see
// README).
package app.backup.drive;

import android.text.TextUtils;
import android.util.JsonReader;
import b7.j_2;
import app.backup.drive.d_2;
import cache.s0_2;
import java.io.IOException;

// Field kind, the instances and the constructor are in TaskResultHandler.java.
public final class TaskResultHandler implements d_2.a_2, pd.d_2, b7.a_2 {

    @Override
    public Object k(j_2 task) {
        // Always returns 403, whatever the task and kind.
        return 403;
    }

    @Override
    public boolean test(Object o) {
        s0_2 authResult = (s0_2) o;
        // Passes only when both strings are non-empty; TextUtils.isEmpty treats null as empty, but
        // authResult.b() itself must be non-null.
        return (!TextUtils.isEmpty(authResult.a())
                && !TextUtils.isEmpty(authResult.b().a()));
    }

    @Override
    public Object b(JsonReader reader) throws IOException {
        // Parsing is delegated to d_2.a for every kind.
        return d_2.a(reader);
    }
}
