/*
 * Closes WheelOneActivity's screen without saving: a click plays feedback, hands the activity's
 * callType back as the CallType extra with RESULT_OK, and finishes.
 */
package app.goal.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.WheelOneActivity;

/**
 * Close button of WheelOneActivity: returns the caller's CallType without saving.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final WheelOneActivity activity;

    public CloseClickListener(WheelOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        Intent intent = new Intent();
        intent.putExtra("CallType", activity.callType);
        // setResult has to come before finish, or the caller does not get this intent.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
