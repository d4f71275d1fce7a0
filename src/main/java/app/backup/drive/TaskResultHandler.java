package app.backup.drive;

import androidx.activity.result.ActivityResultCallback;

/**
 * Callbacks for task results, installation results and activity results. Only the activity result
 * is the app's; the others are in TaskResultHandler.sdk.java, outside the build.
 */
public final class TaskResultHandler implements ActivityResultCallback {

    public static final TaskResultHandler ACCOUNT_VALIDATOR = new TaskResultHandler(1);
    public static final TaskResultHandler SEARCH_HANDLER = new TaskResultHandler(2);
    public static final TaskResultHandler GOAL_HANDLER = new TaskResultHandler(3);
    public static final TaskResultHandler STATISTICS_HANDLER = new TaskResultHandler(4);

    public final int kind;

    public TaskResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Activity results need no handling here.
    }
}
