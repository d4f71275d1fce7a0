package kr.co.brivitia.bokgi.common;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal manager whose scroll offset counts 100 units per item, plus a percentage for the
 * first visible child.
 */
public class CoolLayoutManager extends LinearLayoutManager {

    protected CoolLayoutManager() {
        super(RecyclerView.HORIZONTAL, false);
    }

    @Override
    public int q(RecyclerView.y state) {
        if (z() <= 0) {
            return 0;
        }

        // Handle last child
        View lastChild = Z0(z() - 1,
                -1, true, false);
        int lastChildPosition = lastChild == null ? RecyclerView.NO_POSITION : S(lastChild);
        if (lastChildPosition == K() - 1) {
            // Pins the offset to the full range, equal to r(): K() of 5 gives 400.
            return Math.max((K() - 1) * 100, 0);
        }

        int firstVisibleItem = W0();
        if (firstVisibleItem == RecyclerView.NO_POSITION) {
            return 0;
        }

        View firstVisibleChild = u(firstVisibleItem);
        if (firstVisibleChild == null) {
            return 0;
        }

        int top = I(firstVisibleChild);
        int target = F(firstVisibleChild);
        int firstVisiblePercent = 0;
        if (target > 0) {
            // Example: I() of -50 and F() of 200 give 25, so item 3 reports 325.
            firstVisiblePercent = Math.abs(top * 100 / target);
        }

        // Zero percent past the first item reports one less, e.g. item 3 gives 299.
        if(firstVisiblePercent == 0 && firstVisibleItem > 0){
            return firstVisibleItem * 100 - 1;
        }

        return firstVisibleItem * 100 + firstVisiblePercent;
    }

    @Override
    public int p(RecyclerView.y state) {
        return z() > 0 ? 300 : 0;
    }

    @Override
    public int r(RecyclerView.y state) {
        return Math.max((K() - 1) * 100, 0);
    }
}
