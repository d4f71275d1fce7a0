/*
 * Reports a finished swipe on one list row to the owning SwipeCallback's itemAction. Each instance
 * freezes the offset it was built with. On release (up or cancel) it sets owner.swiped, and if
 * that offset differs from owner.swipeOffset it calls onSwipeLeft for a negative offset or
 * onSwipeRight otherwise, then records the offset on the owner.
 */
package app.goal.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callback.DateCallback;

// 터치 이벤트 (슬라이드스와이퍼 클래스용)
public class SwipeTouchListener implements View.OnTouchListener {
    public final float swipeOffset;
    public final RecyclerView.ViewHolder viewHolder;
    public final SwipeCallback owner;
    
    public SwipeTouchListener(SwipeCallback owner, float swipeOffset, RecyclerView.ViewHolder viewHolder) {
        this.owner = owner;
        this.swipeOffset = swipeOffset;
        this.viewHolder = viewHolder;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.swiped = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
        // 손을 뗐을 때 밀린 방향이 바뀐 경우에만 알림
        if (owner.swiped) {
            if (owner.swipeOffset != swipeOffset) {
                DateCallback holder = owner.itemAction;
                if (swipeOffset < 0) {
                    holder.onSwipeLeft(viewHolder.e());
                }
                else {
                    holder.onSwipeRight(viewHolder.e());
                }
                owner.swipeOffset = swipeOffset;
            }
        }
        // Returning false leaves the event for the RecyclerView to handle as well.
        return false;
    }
}
