/*
 * Opens the icon-edit dialog for one block when its title is tapped. The block's id, name and
 * color are captured at construction and copied into the dialog on click, together with the host
 * activity's skin index and result listener. The dialog is then shown through the activity's
 * fragment manager.
 */
package app.block;

import android.util.Log;
import android.view.View;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.diary.BlockActivity;

import app.blockorder.IconEditDialog;

/**
 * 블록 아이템의 이름(타이틀) 클릭 시 편집 다이얼로그를 여는 리스너.
 */
public class BlockNameListener implements View.OnClickListener {
    public final BlockAdapter owner;
    public final int blockId;
    public final String blockName;
    public final int color;

    public BlockNameListener(BlockAdapter owner, int blockId, String blockName, int color) {
        this.owner = owner;
        this.blockId = blockId;
        this.blockName = blockName;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        BlockActivity host = ((BlockActivity) owner.host);
        Log.d("", blockId + " / bname====>" + blockName + " / color=====>" + color);

        IconEditDialog dialog = new IconEditDialog();
        dialog.listener = host.self;

        dialog.blockIndex = blockId;
        dialog.showList = true;
        dialog.blockTitle = blockName;
        // The block color is what the dialog receives as its group id.
        dialog.groupId = color;
        dialog.themeIndex = host.skinIdx;
        dialog.show(host.getSupportFragmentManager(), "Dialog");
    }
}
