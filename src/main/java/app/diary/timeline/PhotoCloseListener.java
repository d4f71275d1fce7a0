/*
 * Closes the photo viewer when its close button is tapped, after playing the click feedback.
 */
package app.diary.timeline;

import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.timeline.PhotoActivity;

/**
 * Close button of PhotoActivity.
 */
public class PhotoCloseListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoCloseListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Feedback uses the tapped view's context.
        ClickFeedback.perform(v.getContext());
        activity.finish();
    }
}
