package listener;

import android.view.View;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.share.ShareDayActivity;

/**
 * Close button of ShareDayActivity: gives click feedback, then finishes the screen.
 */
public class ShareDayCloseListener implements View.OnClickListener {
    public final ShareDayActivity activity;

    public ShareDayCloseListener(ShareDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        activity.finish();
    }
}
