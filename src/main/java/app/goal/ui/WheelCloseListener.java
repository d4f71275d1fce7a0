/*
 * Close button of WheelHistoryActivity: a click plays feedback on the view's context and finishes
 * the activity without setting a result, so the caller gets the default cancelled result.
 */
package app.goal.ui;

import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.WheelHistoryActivity;

/**
 * Close button of WheelHistoryActivity.
 */
public final class WheelCloseListener implements View.OnClickListener {

    public final WheelHistoryActivity activity;

    public WheelCloseListener(WheelHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        activity.finish();
    }
}
