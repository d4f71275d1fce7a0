package listener;

/**
 * Icon picking and saving: IconGridAdapter reports the picked image number to IconEditDialog, and
 * on save the dialog hands the icon to BlockActivity.
 */
public interface IconSelectionListener {
    void insertIcon(int blockId, int imageNum, String name);

    void updateIcon(int iconId, int imageNum, String name);

    void onIconSelected(int imageNum);
}
