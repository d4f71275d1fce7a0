package app.db;

/**
 * An icon, either a row of the Icon table or an icon recorded on a day (RIcon). Each constructor
 * fills only the columns its query reads; the other fields keep their defaults.
 */
public class IconItem {
    /** iconid */
    public int iconId;
    /** bid */
    public int blockId;
    public String name;
    /** Image number: the icon shows the mipmaps icon_<imageNum> and b_icon_<imageNum>. */
    public int imageNum;
    public int seq;
    /** Colour type the icon was recorded with (RIcon.color): 1 to 3 traffic colours, 4 = feelings. */
    public int color;
    /** Number of records, for the monthly statistics. */
    public int count;
    /** Day the icon was recorded on. */
    public String date;
    /** Recorded on the diary's day, or picked on the diary screen. */
    public boolean selected;
    /** The "add icon" cell at the end of a block, not a stored icon. */
    public boolean add;

    public IconItem(int iconId, int color) {
        this.iconId = iconId;
        this.color = color;
    }

    public IconItem(int iconId, int color, int count) {
        this.iconId = iconId;
        this.color = color;
        this.count = count;
    }

    public IconItem(int iconId, String date) {
        this.iconId = iconId;
        this.date = date;
    }

    public IconItem(String name, int imageNum, int seq, int blockId, int iconId) {
        this.name = name;
        this.imageNum = imageNum;
        this.seq = seq;
        this.blockId = blockId;
        this.iconId = iconId;
    }

    public IconItem(String name, int imageNum, int seq, int blockId, int iconId, boolean selected) {
        this(name, imageNum, seq, blockId, iconId);
        this.selected = selected;
    }

    public IconItem(boolean add, String name) {
        this.add = add;
        this.name = name;
    }
}
