/*
 * Turns touch events into left and right swipe callbacks: onTouch feeds each event to a
 * GestureDetector whose inner listener classifies flings. Subclasses override onSwipeRight and
 * onSwipeLeft, which do nothing by default.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public SwipeTouchListener (Context context){
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }

    public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        public SwipeGestureListener() {
        }

        /**
         * Returning true for the down event makes onTouch return true, so the view keeps receiving
         * the rest of the gesture and flings can be detected.
         */
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
            boolean handled;
            try {
                float y = end.getY() - start.getY();
                float x = end.getX() - start.getX();
                // Horizontal distance must exceed vertical distance, and both distance and speed
                // must pass 100. Example: a move from (0,0) to (150,40) at velocityX 500 calls
                // onSwipeRight.
                if (Math.abs(x) > Math.abs(y)) {
                    if (Math.abs(x) > 100.0f && Math.abs(velocityX) > 100.0f) {
                        if (x > 0.0f) {
                            SwipeTouchListener.this.onSwipeRight();
                        } else {
                            SwipeTouchListener.this.onSwipeLeft();
                        }
                    }
                } else if (Math.abs(y) > 100.0f && Math.abs(velocityY) > 100.0f) {
                    // Vertical swipes are not handled
                }
                // Any fling counts as handled even when no callback fired; an exception gives
                // false.
                handled = true;
            } catch (Exception e) {
                e.printStackTrace();
                handled = false;
            }
            return handled;
        }
    }

}
