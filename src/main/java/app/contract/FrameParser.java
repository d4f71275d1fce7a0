package app.contract;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * consumeDiscard is RestoreActivity's Drive file-query failure listener. The SDK branches of this
 * R8 lambda group are in FrameParser.sdk.java, outside the build.
 */
public final class FrameParser implements OnFailureListener {
    public static final FrameParser blobConcat = new FrameParser();
    public static final FrameParser frameReader = new FrameParser();
    public static final FrameParser errorLogger = new FrameParser();
    public static final FrameParser frameDecode = new FrameParser();
    public static final FrameParser alwaysMinusOne = new FrameParser();
    public static final FrameParser notNull = new FrameParser();
    public static final FrameParser consumeDiscard = new FrameParser();

    @Override
    public void onFailure(Exception exc) {
        Log.e("", "Unable to query files.", exc);
    }
}
