package app.filter;

import android.view.View;

import app.stats.MainCalendarFragment;
import feedback.ClickFeedback;

/**
 * fragment.listener must be a MainCalendarFragment, or the click throws ClassCastException.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final FilterSheet fragment;

    public ConfirmClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.play(v.getContext());
        fragment.C0();
        ((MainCalendarFragment) fragment.listener).setFilter(fragment.selectedValue);
    }
}
