package app.settings;

/**
 * One font row: the font's name, the languages it supports, the row's view type and whether it is
 * the selected font.
 */
public class FontItem {
    public String title;
    public String support;
    public int viewType;
    public boolean checked;

    public FontItem(String title, String support, int viewType, boolean checked) {
        this.title = title;
        this.support = support;
        this.viewType = viewType;
        this.checked = checked;
    }
}
