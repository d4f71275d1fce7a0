/*
 * Forwards a tap on a grid cell to the adapter's listener as onIconSelected, using the position
 * fixed at construction, after click feedback.
 */
package app.block;

import android.view.View;

import feedback.ClickFeedback;

/**
 * 아이템 클릭을 어댑터의 리스너에 위임하는 리스너입니다.
 */
public class ItemClickListener implements View.OnClickListener {
    public final IconGridAdapter adapter;
    public final int position;

    public ItemClickListener(IconGridAdapter adapter, int position) { this.adapter = adapter; this.position = position; }
    @Override public void onClick(View v) { ClickFeedback.perform(v.getContext()); adapter.listener.onIconSelected(position); }
}
