/*
 * Lays items out horizontally and reports scroll metrics in units of 100 per item instead of
 * pixels. The range is (items − 1) × 100, and the extent is a fixed 300 whenever children exist.
 * The offset is the first visible item's index × 100 plus the percentage of that item scrolled off
 * the left edge.
 */
package kr.co.brivitia.bokgi.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CoolLayoutManager extends LinearLayoutManager {

    protected CoolLayoutManager() {
        // LinearLayoutManager does not use the context argument.
        super(null, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        if (getChildCount() <= 0) {
            return 0;
        }

        // Handle last child
        int lastChildPosition = findLastCompletelyVisibleItemPosition();
        if (lastChildPosition == getItemCount() - 1) {
            // Pins the offset to the full range, equal to computeHorizontalScrollRange(): 5 items give 400.
            return Math.max((getItemCount() - 1) * 100, 0);
        }

        int firstVisibleItem = findFirstVisibleItemPosition();
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return 0;
        }

        View firstVisibleChild = findViewByPosition(firstVisibleItem);
        if (firstVisibleChild == null) {
            return 0;
        }

        int top = getDecoratedLeft(firstVisibleChild);
        int target = getDecoratedMeasuredWidth(firstVisibleChild);
        int firstVisiblePercent = 0;
        // A zero width would divide by zero, so the percentage stays 0.
        if (target > 0) {
            // Example: a left edge of -50 and a width of 200 give 25, so item 3 reports 325.
            firstVisiblePercent = Math.abs(top * 100 / target);
        }

        // An exactly aligned item after the first reports one less than its start: item 3 at left
        // edge 0 gives 299, not 300.
        if(firstVisiblePercent == 0 && firstVisibleItem > 0){
            return firstVisibleItem * 100 - 1;
        }

        return firstVisibleItem * 100 + firstVisiblePercent;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        // With 5 items the range is 400, and this extent covers three items' worth of it.
        return getChildCount() > 0 ? 300 : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return Math.max((getItemCount() - 1) * 100, 0);
    }
}
