package app.reorder;

import java.util.ArrayList;

import app.model.BlockItem;

/**
 * Receives the blocks in their new order (BlockListAdapter to BlockOrderDialog, and on save
 * BlockOrderDialog to BlockActivity).
 */
public interface ItemsListener {
    void setItems(ArrayList<BlockItem> items);
}
