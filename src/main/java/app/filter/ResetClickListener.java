/*
 * On click, plays click feedback and returns the FilterSheet to page 1 with selectedIconId 0 and
 * blank filter text, then redraws it via refreshPage.
 */
package app.filter;

import android.view.View;

import feedback.ClickFeedback;

public class ResetClickListener implements View.OnClickListener {

    public final FilterSheet fragment;

    public ResetClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        fragment.currentPage = 1;
        fragment.selectedIconId = 0;
        fragment.filterText.setText("");
        fragment.refreshPage();
    }
}
