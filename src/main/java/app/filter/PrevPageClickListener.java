package app.filter;

import android.view.View;

import feedback.ClickFeedback;

public class PrevPageClickListener implements View.OnClickListener {

    public final FilterSheet fragment;

    public PrevPageClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Page 1 is the lower bound. A click there does nothing, not even ClickFeedback.
        if (fragment.page != 1) {
            ClickFeedback.play(v.getContext());
            fragment.page--;
            fragment.refresh();
        }
    }
}
