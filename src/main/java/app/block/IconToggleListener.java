/*
 * Toggles one diary icon between selected and unselected. The button's background and image are
 * swapped by resource name to match the new state, and the chosen color is stored on the item. The
 * item is then added to or removed from the diary activity's entry map, keyed by icon id.
 */
package app.block;

import android.view.View;
import android.widget.ImageButton;

import app.db.IconItem;
import app.ui.ResourceNames;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.diary.DiaryActivity;

public class IconToggleListener implements View.OnClickListener {
    public final DiaryAdapter host; public final IconItem item; public final ImageButton iconButton; public final int colorIndex;
    public IconToggleListener(DiaryAdapter host, IconItem item, ImageButton iconButton, int colorIndex) { this.host = host; this.item = item; this.iconButton = iconButton; this.colorIndex = colorIndex; }
    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        String prefix;
        // Unselected icons get the skin's color-4 background and the b_icon_ image prefix.
        if (item.selected) {
            item.selected = false;
            ResourceNames.setBackgroundByName(host.context, host.context.getResources(), "icon_4_" + host.skin, "drawable", iconButton);
            prefix = "b_icon_";
        } else {
            item.selected = true;
            prefix = "icon_";
            int ari;
            // Color 4 uses the fixed icon_sel drawable; any other color builds a skin-specific
            // name, so color 2 with skin 1 gives icon_2_1.
            if (colorIndex == 4) {
                ari = host.context.getResources().getIdentifier("icon_sel", "drawable", host.context.getPackageName());
            }
            else {
                ari = host.context.getResources().getIdentifier("icon_" + colorIndex + "_" + host.skin, "drawable", host.context.getPackageName());
            }
            iconButton.setBackgroundResource(ari);
        }
        // The image name is the prefix plus the item's image number, so image 7 loads icon_7 when
        // selected and b_icon_7 when not.
        ResourceNames.setImageByName(host.context, host.context.getResources(), prefix + this.item.imageNum, "mipmap", iconButton);

        // The color is recorded on deselection as well as selection.
        item.color = colorIndex;
        DiaryActivity diary = (DiaryActivity) host.callback;
        if (item.selected) {
            diary.entryMap.put(item.iconId, item);
        } else {
            diary.entryMap.remove(Integer.valueOf(item.iconId));
        }
    }
}
