package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends  RecyclerView.ItemDecoration {

    public final int bottomSpacing;

    public SpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        params.getViewLayoutPosition();
        // Reset first so no earlier values remain.
        outRect.set(0, 0, 0, 0);

        // Check if it is the last item
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAbsoluteAdapterPosition() : -1;
        // With getItemCount() at 5, positions 0–3 get bottomSpacing and 4 gets none. A null holder gives -1,
        // which also gets spacing unless getItemCount() is 0.
        if (position != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
