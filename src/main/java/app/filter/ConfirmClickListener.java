package app.filter;

import android.view.View;

import feedback.ClickFeedback;

/**
 * Closes the sheet and hands the picked icon id to the sheet's FilterState (the calendar).
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final FilterSheet fragment;

    public ConfirmClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        fragment.dismiss();
        fragment.fs.setFilter(fragment.selectedIconId);
    }
}
