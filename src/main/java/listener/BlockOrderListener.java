package listener;

import java.util.ArrayList;

import app.db.IconItem;

/**
 * Receives the icons of one block in their new order (BlockOrderAdapter to BlockOrderDialog2, and
 * on save BlockOrderDialog2 to BlockActivity).
 */
public interface BlockOrderListener {
    void setBlocks(ArrayList<IconItem> blocks);
}
