package app.ui;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Metrics of the screen an activity is shown on. */
public final class ScreenMetrics {

    /** Fills metrics with the activity's default display metrics. */
    public static void read(Activity activity, DisplayMetrics metrics) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
}
