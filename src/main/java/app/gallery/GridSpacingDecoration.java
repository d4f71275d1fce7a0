/*
 * Computes each grid item's insets so that all spanCount columns end up the same width, using
 * fractions of spacing based on the item's column. With includeEdge, the outer sides and the top
 * of the first row also get full spacing. Without it, spacing goes only between items.
 */
package app.gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

/**
 * A {@link RecyclerView.ItemDecoration} to apply consistent spacing between grid items.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    private final int spanCount;
    private final int spacing;

    public GridSpacingDecoration(final int spanCount, final int spacing, boolean includeEdge, int defaultsMask) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        // Bit 4 of the mask selects the default value for includeEdge
        this.includeEdge = (defaultsMask & 4) != 0 ? false : includeEdge;
    }

    @Override
    public void getItemOffsets(
            @NonNull Rect outRect,
            @NonNull View view,
            @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        AppUtils.checkNotNullNamed(outRect, "outRect");
        AppUtils.checkNotNullNamed(state, "state");


        final RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        final int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        // Example with includeEdge, 3 columns and spacing 30: the left/right insets are 30/10,
        // 20/20 and 10/30. Adjacent insets add up to 30, and every column loses 40 in total.
        final int column = position % spanCount;
        if (position >= 0) {
            if (this.includeEdge) {
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Example without edges, 3 columns and spacing 30: the left/right insets are 0/20,
                // 10/10 and 20/0. Every gap is 30 and every column loses 20.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        } else {
            // A view with no adapter position (-1, for example while it is being removed) gets
            // zero insets.
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }

    }
}
