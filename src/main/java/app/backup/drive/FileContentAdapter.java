package app.backup.drive;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The SDK branches of this R8 lambda group are in FileContentAdapter.sdk.java, outside the build.
 */
public final class FileContentAdapter implements OnFailureListener {

    /**
     * Four separate instances with identical behaviour; they differ only by name.
     */
    public static final FileContentAdapter FILE_PARSER = new FileContentAdapter();
    public static final FileContentAdapter FILE_WRITER = new FileContentAdapter();
    public static final FileContentAdapter FILE_READER = new FileContentAdapter();
    public static final FileContentAdapter FILE_ENCODER = new FileContentAdapter();

    @Override
    public void onFailure(Exception exception) {
        Log.d("", "Google login Fail!!");
    }
}
