/*
 * Opens WheelOneActivity for one wheel type from WheelActivity, after click feedback, passing on
 * the caller's CallType, skinIdx and this listener's type.
 */
package app.goal.ui;

import android.content.Intent;
import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.goal.WheelOneActivity;

public final class WheelTypeClickListener implements View.OnClickListener {

    public final WheelActivity activity;
    public final int           type;

    public WheelTypeClickListener(WheelActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        int      Type     = type;
        ClickFeedback.perform(view.getContext());
        Intent intent     =
            new Intent(activity.getBaseContext(), WheelOneActivity.class);
        intent.putExtra("CallType", activity.callType);
        intent.putExtra("skinIdx", activity.skinIdx);
        intent.putExtra("type", Type);
        // Launching through resultLauncher sends the opened screen's result back to
        // WheelActivity's registered handler.
        activity.resultLauncher.launch(intent);
    }
}
