package app.backup.drive;

import android.text.TextUtils;
import android.util.JsonReader;

import b7.j_2;

import app.backup.drive.d_2;

import cache.s0_2;

import java.io.IOException;

/**
 * Callbacks for task results, installation results and activity results.
 */
public final class TaskResultHandler implements d_2.a_2, pd.d_2, b7.a_2, androidx.activity.result.b_2 {

    public static final TaskResultHandler ACCOUNT_VALIDATOR = new TaskResultHandler(1);
    public static final TaskResultHandler SEARCH_HANDLER = new TaskResultHandler(2);
    public static final TaskResultHandler GOAL_HANDLER = new TaskResultHandler(3);
    public static final TaskResultHandler STATISTICS_HANDLER = new TaskResultHandler(4);

    public final int kind;

    public TaskResultHandler(int kind) {
        this.kind = kind;
    }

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

    @Override
    public void c(Object result) {
        // Activity results need no handling here.
    }
}
