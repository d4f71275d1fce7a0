package app.model;

import java.util.ArrayList;

import app.db.IconItem;

/**
 * One row of the block editor (BlockActivity.itemList, BlockAdapter) or of the block order sheet
 * (BlockOrderDialog). viewType: 0 add row, 1 colour icons, 2 icons, 3 feelings, 4 sleep, 5 photo,
 * 6 text. kind is the block id (bid).
 */
public class BlockItem {
    public String title;
    /** Block.isShow: 1 shown in the diary, 0 hidden. */
    public int shown;
    public int kind;
    public int viewType;
    /** Block colour type: 1 green, 2 yellow, 3 red, 4 gray. */
    public int colorIndex;
    public ArrayList<IconItem> icons;

    /** The add row. */
    public BlockItem(int viewType) {
        this.viewType = viewType;
    }

    /** A row of the order sheet: name and block id. */
    public BlockItem(String title, int kind) {
        this.title = title;
        this.kind = kind;
    }

    public BlockItem(String title, int shown, int kind, int viewType) {
        this.title = title;
        this.shown = shown;
        this.kind = kind;
        this.viewType = viewType;
    }

    public BlockItem(String title, int shown, int kind, int viewType, int colorIndex, ArrayList<IconItem> icons) {
        this(title, shown, kind, viewType);
        this.colorIndex = colorIndex;
        this.icons = icons;
    }

    public String getTitle() {
        return title;
    }

    public int getShown() {
        return shown;
    }

    public int getKind() {
        return kind;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public ArrayList<IconItem> getIcons() {
        return icons;
    }
}
