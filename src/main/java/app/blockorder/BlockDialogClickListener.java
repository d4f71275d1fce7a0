package app.blockorder;

import android.view.View;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.diary.BlockActivity;

/**
 * Opens IconEditDialog on its name step to edit an existing icon, using the values captured when
 * this listener was created: blockIndex (block id), title (block name), xPos (block colour),
 * description (icon name), zPos (icon image) and color (icon id).
 */
public final class BlockDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ClickFeedback.perform(view.getContext());
        IconEditDialog fragment = new IconEditDialog();
        fragment.listener = activity.self;
        fragment.blockIndex = blockIndex;
        // showList false opens the name step (edit mode) instead of the picker list. The skin
        // index is read from the activity at click time, not at construction.
        fragment.showList = false;
        fragment.blockTitle = title;
        fragment.groupId = xPos;
        fragment.initialName = description;
        fragment.selectedIcon = zPos;
        fragment.iconId = color;
        fragment.themeIndex = activity.skinIdx;
        fragment.show(activity.getSupportFragmentManager(), "Dialog");
    }

    public BlockDialogClickListener(BlockActivity activity, int blockIndex, String title, int xPos, String description, int zPos, int color) {
        this.activity = activity;
        this.blockIndex = blockIndex;
        this.title = title;
        this.xPos = xPos;
        this.description = description;
        this.zPos = zPos;
        this.color = color;
    }

    public final BlockActivity activity;
    public final int blockIndex;
    public final String title;
    public final int xPos;
    public final String description;
    public final int zPos;
    public final int color;
}
