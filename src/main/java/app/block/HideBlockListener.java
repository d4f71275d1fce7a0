/*
 * Toggles whether a block is shown, rewrites the stored display order of the affected blocks
 * through the activity's database helper, then reloads the blocks and refreshes the adapter.
 */
package app.block;

import android.util.Log;
import android.view.View;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.diary.BlockActivity;

import app.model.BlockItem;

public class HideBlockListener implements View.OnClickListener {
    public final BlockAdapter owner; public final Integer blockIndex;
    public HideBlockListener(BlockAdapter owner, Integer blockIndex) { this.owner = owner; this.blockIndex = blockIndex; }
    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        BlockItem item = owner.blocks.get(blockIndex);
        // Hiding: every other block is renumbered from 1 in list order and keeps its shown flag,
        // and the tapped block goes last as hidden. For A, B, C with B tapped, A gets 1, C gets 2
        // and B gets 3 hidden.
        if (item.shown == 1) {
            int count = 1;
            for (BlockItem b : owner.blocks) {
                // Blocks are matched by kind, so any block sharing the tapped block's kind is left
                // out of the renumbering.
                if (b.kind != item.kind) {
                    ((BlockActivity) owner.host).dbHelper.updateBlock(b.kind, count, b.shown);
                    count++;
                }
            }
            ((BlockActivity) owner.host).dbHelper.updateBlock(item.kind, count, 0);
        } else {
            int order = 1;
            for (BlockItem b : owner.blocks) {
                Log.d("", "block ===>" + b.kind + " / " + b.shown + " / " + b.viewType);
                // Showing: order stops one past the blocks before the first hidden block with a
                // nonzero view type. For A, B shown and C hidden, order is 3, so C lands right
                // after the shown blocks.
                if (b.shown == 0 && b.viewType != 0) break;
                order++;
            }
            // This is set before the second loop so the tapped block is not renumbered again as a
            // hidden one.
            item.shown = 1;
            ((BlockActivity) owner.host).dbHelper.updateBlock(item.kind, order, item.shown);
            order++;
            for (BlockItem b : owner.blocks) {
                if (b.shown == 0 && b.viewType != 0) {
                    ((BlockActivity) owner.host).dbHelper.updateBlock(b.kind, order, b.shown);
                    order++;
                }
            }
        }
        BlockActivity host = ((BlockActivity) owner.host);
        host.loadBlocks();
        host.adapter.notifyDataSetChanged();
        Log.d("", "hide!! ===>" + blockIndex + " / " + item.title + " / " + item.shown);
    }
}
