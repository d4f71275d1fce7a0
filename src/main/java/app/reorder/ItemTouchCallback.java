package app.reorder;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag to reorder the rows of an order sheet; each move is passed to the adapter. No swipe.
 */
public class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {

    /** Adapters whose rows can be dragged. */
    public interface ItemMoveAdapter {
        void onItemMove(int fromPosition, int toPosition);
    }

    public final ItemMoveAdapter adapter;

    public ItemTouchCallback(ItemMoveAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        adapter.onItemMove(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
