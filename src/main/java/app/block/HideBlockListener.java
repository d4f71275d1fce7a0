package app.block;

import android.util.Log;
import android.view.View;

import app.feedback.ClickFeedback;

import kr.co.brivitia.bokgi.diary.BlockActivity;

import app.model.BlockItem;

public class HideBlockListener implements View.OnClickListener {
    public final BlockAdapter owner; public final Integer blockIndex;
    public HideBlockListener(BlockAdapter owner, Integer blockIndex) { this.owner = owner; this.blockIndex = blockIndex; }
    @Override
    public void onClick(View v) {
        ClickFeedback.play(v.getContext());
        BlockItem item = owner.blocks.get(blockIndex);
        if (item.hidden == 1) {
            int count = 1;
            for (BlockItem b : owner.blocks) {
                if (b.id != item.id) {
                    ((BlockActivity) owner.host).db.updateBlock(b.id, count, b.hidden);
                    count++;
                }
            }
            ((BlockActivity) owner.host).db.updateBlock(item.id, count, 0);
        } else {
            int order = 1;
            for (BlockItem b : owner.blocks) {
                Log.d("", "block ===>" + b.id + " / " + b.hidden + " / " + b.type);
                if (b.hidden == 0 && b.type != 0) break;
                order++;
            }
            item.hidden = 1;
            ((BlockActivity) owner.host).db.updateBlock(item.id, order, item.hidden);
            order++;
            for (BlockItem b : owner.blocks) {
                if (b.hidden == 0 && b.type != 0) {
                    ((BlockActivity) owner.host).db.updateBlock(b.id, order, b.hidden);
                    order++;
                }
            }
        }
        BlockActivity host = ((BlockActivity) owner.host);
        host.loadBlocks();
        host.adapter.a.b();
        Log.d("", "hide!! ===>" + blockIndex + " / " + item.name + " / " + item.hidden);
    }
}
