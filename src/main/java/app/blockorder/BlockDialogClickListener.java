package app.blockorder;

import android.view.View;

import app.feedback.ClickFeedback;
import kr.co.brivitia.bokgi.diary.BlockActivity;

/**
 * Opens CalendarFragment3 for an existing block, using the values captured when this listener was
 * created.
 */
public final class BlockDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        BlockActivity activity = this.activity;
        int blockIndex = this.blockIndex;
        String title = this.title;
        int xPos = this.xPos;
        String description = this.description;
        int zPos = this.zPos;
        int color = this.color;
        ClickFeedback.play(view.getContext());
        CalendarFragment3 fragment = new CalendarFragment3();
        fragment.listener = activity.self;
        fragment.blockIndex = blockIndex;
        // Opens in non-editing mode. The skin index is read from the activity at click time, not
        // at construction.
        fragment.editing = false;
        fragment.title = title;
        fragment.xPos = xPos;
        fragment.description = description;
        fragment.zPos = zPos;
        fragment.color = color;
        fragment.skinIdx = activity.skinIdx;
        fragment.B0(activity.I(), "Dialog");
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
