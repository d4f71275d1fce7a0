/*
 * Failure listeners for Drive file queries. Each shared instance carries a kind number fixed at
 * construction, and onFailure switches on it: every kind except 5 logs the exception at error
 * level as a failed query, while kind 5 ignores the failure.
 */
package app.backup.drive;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Callbacks whose behaviour is chosen by {@link #kind}. The SDK branches are in
 * FileQueryCallbacks.sdk.java, outside the build.
 */
public final class FileQueryCallbacks implements OnFailureListener {

    public static final FileQueryCallbacks FILES_QUERY = new FileQueryCallbacks(1);
    public static final FileQueryCallbacks FILTER_RESULT = new FileQueryCallbacks(2);
    public static final FileQueryCallbacks MESSAGE_FILTER = new FileQueryCallbacks(3);
    public static final FileQueryCallbacks ERROR_LOGGER = new FileQueryCallbacks(4);
    /**
     * Kind 5, so failures passed to this instance are dropped without logging.
     */
    public static final FileQueryCallbacks COMPLETION_MARK = new FileQueryCallbacks(5);
    public static final FileQueryCallbacks SUCCESS_MARK = new FileQueryCallbacks(6);

    public final int kind;

    public FileQueryCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        switch (kind) {
            case 5:
                return;
            default:
                // Passes the exception so its stack trace is logged too.
                Log.e("", "Unable to query files.", exception);
                return;
        }
    }
}
