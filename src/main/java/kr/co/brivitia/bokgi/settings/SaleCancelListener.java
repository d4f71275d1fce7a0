/*
 * Handles the cancel tap on SaleActivity: it gives click feedback, cancels the activity's
 * countdown task, returns RESULT_OK with a CallType extra of 23, and finishes the activity.
 */
package kr.co.brivitia.bokgi.settings;

import android.content.Intent;
import android.view.View;

import feedback.ClickFeedback;

public class SaleCancelListener implements View.OnClickListener {

    public final SaleActivity activity;

    public SaleCancelListener(SaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //클릭 피드백 처리
        ClickFeedback.perform(v.getContext());

        activity.countdownTask.cancel(true);
        Intent intent = new Intent();
        intent.putExtra("CallType", 23);
        // The result is RESULT_OK even for a cancel, so the caller can tell this case apart only
        // through the CallType value 23.
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }

}
