package listener;

import app.db.IconItem;

/**
 * Moving an icon to another block: BlockOrderAdapter2 reports the picked block id through
 * setMoveIcon, and BlockOrderDialog3 hands the icon and that block id on with onBlockSelected.
 */
public interface BlockMoveListener {
    void setMoveIcon(int blockId);

    void onBlockSelected(IconItem icon, int blockId);
}
