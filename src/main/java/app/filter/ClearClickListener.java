/*
 * On click, plays click feedback and returns the FilterSheet to page 1 with selectedIconId -99 and
 * blank filter text, then redraws it through refreshPage.
 */
package app.filter;

import android.view.View;

import feedback.ClickFeedback;

public class ClearClickListener implements View.OnClickListener {

    public final FilterSheet fragment;

    public ClearClickListener(FilterSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        fragment.currentPage = 1;
        fragment.selectedIconId = -99;
        fragment.filterText.setText("");
        fragment.refreshPage();
    }
}
