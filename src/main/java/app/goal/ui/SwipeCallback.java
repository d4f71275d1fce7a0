package app.goal.ui;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DebugLog;
import app.ui.SwipeTouchListener;
import callback.DateCallback;
import goals.adapter.GoalAdapter;

// 버튼 슬라이드스와이퍼 클래스
public class SwipeCallback extends ItemTouchHelper.Callback {

    /**
     * This must be set before a swipe is released, because the touch listener calls it without a
     * null check.
     */
    public DateCallback itemAction;
    public boolean swiped = false;
    /**
     * The last offset passed to itemAction. It starts at 0, so a release with no movement reports
     * nothing.
     */
    public float swipeOffset = 0;
    
    @Override
    public boolean onMove(RecyclerView recyclerView, 
            RecyclerView.ViewHolder viewHolder, 
            RecyclerView.ViewHolder target) {
        // Dragging to reorder is never accepted.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, 
            int direction) {
        DebugLog.log("direction===>", direction, "");
    }
    
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
      // 손을 뗀 직후에는 방향을 없애 항목이 끝까지 밀려나지 않게 함
      if (swiped) {
        // Cleared here so that only the first direction lookup after a release returns 0.
        swiped = false;
        return 0;
      }
      return super.convertToAbsoluteDirection(flags, layoutDirection);
    }
    
    @Override
    public int getMovementFlags(RecyclerView recyclerView, 
            RecyclerView.ViewHolder viewHolder) {
        // Title rows get no directions, so they can never be swiped. Other rows allow LEFT and
        // RIGHT only.
        if (viewHolder instanceof GoalAdapter.GoalTitleViewHolder) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }
    
    @Override 
    public void onChildDraw(Canvas c,
               RecyclerView recyclerView, 
               RecyclerView.ViewHolder viewHolder, 
               float dX, 
               float dY, 
               int actionState, 
               boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A new listener replaces the old one on every swipe frame, so it always holds the
            // latest dX and holder.
            recyclerView.setOnTouchListener(new SwipeTouchListener(recyclerView.getContext()) {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // This is true only for UP or CANCEL, so any other touch action clears it.
                    swiped = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
                    // 손을 뗐을 때 밀린 방향이 바뀐 경우에만 알림. Exact offsets are compared, so
                    // repeating the last reported offset fires nothing. Below zero is left.
                    if (swiped && swipeOffset != dX) {
                        if (dX < 0) itemAction.onGoalDecrement(viewHolder.getAbsoluteAdapterPosition());
                        else itemAction.onGoalIncrement(viewHolder.getAbsoluteAdapterPosition());
                        swipeOffset = dX;
                    }
                    // Returning false lets the RecyclerView keep handling the event.
                    return false;
                }
            });
        }
        // The super call runs for every action state, so default drawing is kept.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
