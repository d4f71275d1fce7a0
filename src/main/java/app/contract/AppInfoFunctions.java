package app.contract;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * FOURTH is the failure listener of the Drive file query started by RestoreActivity's refresh
 * button (app.listeners.ActionClickListener). The SDK branches of this R8 lambda group are in
 * AppInfoFunctions.sdk.java, outside the build.
 */
public final class AppInfoFunctions implements ActivityResultCallback, OnFailureListener {
    public static final AppInfoFunctions FIRST = new AppInfoFunctions();
    public static final AppInfoFunctions SECOND = new AppInfoFunctions();
    public static final AppInfoFunctions THIRD = new AppInfoFunctions();
    public static final AppInfoFunctions FOURTH = new AppInfoFunctions();

    @Override
    public void onFailure(Exception exc) {
        Log.e("", "Unable to query files.", exc);
    }

    // The activity result is ignored.
    @Override
    public void onActivityResult(Object obj) {
    }
}
