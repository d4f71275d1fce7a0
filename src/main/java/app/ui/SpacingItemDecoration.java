package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends  RecyclerView.l_2 {

    public final int bottomSpacing;

    public SpacingItemDecoration(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void f(Rect outRect, View view, RecyclerView parent, RecyclerView.y state) {
        RecyclerView.n params = (RecyclerView.n) view.getLayoutParams();

        params.a();
        // Reset first so no earlier values remain.
        outRect.set(0, 0, 0, 0);

        // Check if it is the last item
        RecyclerView.b0_2 holder = RecyclerView.K(view);
        int position = holder != null ? holder.e() : -1;
        // With b() at 5, positions 0–3 get bottomSpacing and 4 gets none. A null holder gives -1,
        // which also gets spacing unless b() is 0.
        if (position != parent.getAdapter().b() - 1) {
            outRect.bottom = bottomSpacing;
        }
    }
}
