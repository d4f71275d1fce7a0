/*
 * Moves the FilterSheet to its next page of 20 entries when any entries remain.
 */
package app.filter;

import android.view.View;

import feedback.ClickFeedback;

public class NextPageClickListener implements View.OnClickListener {

    public final FilterSheet fragment;

    public NextPageClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 20 entries per page
        if (fragment.iconId.size() - fragment.currentPage * 20 > 0) {
            // With 45 ids on page 2, 45-40=5>0, so page 3 opens; on page 3, 45-60 fails and no
            // feedback plays.
            ClickFeedback.perform(v.getContext());
            fragment.currentPage++;
            fragment.refreshPage();
        }
    }
}
