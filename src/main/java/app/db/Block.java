package app.db;

/**
 * One row of the Block table, as read by RecordDbHelper and BlockActivity.
 */
public class Block {
    /** 1 when the block is shown on the diary screen, 0 when hidden. */
    public int isShow;
    public String name;
    public String unitName;
    /** Colour type of the block's icons, stored with each icon record (4 = feelings). */
    public int color;
    public int seq;
    /** 1 icons, 2 feelings, 3 sleep, 4 photo, 5 text. */
    public int type;
    /** bid */
    public int blockId;

    public Block(int isShow, String name, String unitName, int color, int seq, int type, int blockId) {
        this.isShow = isShow;
        this.name = name;
        this.unitName = unitName;
        this.color = color;
        this.seq = seq;
        this.type = type;
        this.blockId = blockId;
    }
}
