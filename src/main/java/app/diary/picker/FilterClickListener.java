/*
 * Handles a tap on a filter chip. It maps the bound position to a block id, using 0 for the
 * leading "all" row. It stores that id as the adapter's selectedId and passes it to the adapter's
 * clickHandler.
 */
package app.diary.picker;

import android.view.View;

import feedback.ClickFeedback;

public class FilterClickListener implements View.OnClickListener {
    public final int position;
    public final FilterBlockAdapter adapter;
    public FilterClickListener(FilterBlockAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        if (position == 0) {
            adapter.selectedId = 0;
        } else{
            adapter.selectedId = adapter.blocks.get(position-1).blockId;
        }
        adapter.clickHandler.onFilterSelected(adapter.selectedId);
    }
}
