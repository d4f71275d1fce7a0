/*
 * Steps the FilterSheet back one page and redraws it; on page 1 the click is ignored with no
 * feedback, so this never takes currentPage below 1.
 */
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
        if (fragment.currentPage != 1) {
            ClickFeedback.perform(v.getContext());
            fragment.currentPage--;
            fragment.refreshPage();
        }
    }
}
