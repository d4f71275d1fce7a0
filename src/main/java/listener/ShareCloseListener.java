package listener;

import android.view.View;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.share.ShareActivity;

/**
 * Close button of ShareActivity: gives click feedback, then finishes the screen.
 */
public class ShareCloseListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareCloseListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        activity.finish();
    }
}
