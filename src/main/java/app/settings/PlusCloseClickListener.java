/*
 * Click handler that plays ClickFeedback, returns RESULT_OK with an empty Intent to the caller and
 * finishes the PlusActivity.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.settings.PlusActivity;

public class PlusCloseClickListener implements View.OnClickListener{
    public final PlusActivity activity;
    public PlusCloseClickListener(PlusActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        // The result intent carries no extras; only the result code matters.
        Intent returnIntent = new Intent();
        activity.setResult(Activity.RESULT_OK, returnIntent);
        activity.finish();
    }
}
