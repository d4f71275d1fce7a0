/*
 * Shows a menu dialog for one icon inside a block when the icon is tapped. The dialog is built in
 * code as a vertical stack: a preview of the icon on its color background, the icon's name, a
 * divider, order and move options that hand the icon to their own listeners, a second divider, and
 * a delete option in red. The finished dialog is stored on the activity and gets the dialog_box
 * drawable as its window background before it is shown.
 */
package app.block;

import android.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.support.AppUtils;

import app.blockorder.BlockDialogClickListener;
import app.blockorder.OrderClickListener;

import app.db.IconItem;

import app.gallery.ActionClickListener;

import app.ui.LocaleUtils;

import androidx.core.content.ContextCompat;

import feedback.ClickFeedback;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.BlockActivity;

public class OpenIconListener implements View.OnClickListener {
    public final BlockAdapter owner;
    public final IconItem item;
    public final String blockName;
    public final int color;

    public OpenIconListener(BlockAdapter owner, IconItem item, String blockName, int color) {
        this.owner = owner;
        this.item = item;
        this.blockName = blockName;
        this.color = color;
    }
    @Override
    public void onClick(View v) {
        ClickFeedback.perform(v.getContext());
        // The adapter's host must be a BlockActivity, or this cast throws; it supplies the sizes,
        // skin index, preferences and dialog field used below.
        BlockActivity activity = (BlockActivity) owner.host;
        Log.d("", "openIcon!!!!!");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.myAlertDialog);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);

        // Icon preview: colored background with the icon image on top
        ImageView iconView = new ImageView(activity);
        // extraLargePadding serves as both width and height, so the preview is square.
        int size = activity.extraLargePadding;
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.bottomMargin = activity.mediumPadding;
        iconView.setLayoutParams(iconParams);
        // Background and image are resolved by name: color 2 with skin 1 uses drawable icon_2_1,
        // and image number 7 uses mipmap icon_7.
        iconView.setBackgroundResource(activity.getResources()
                .getIdentifier("icon_" + color + "_" + activity.skinIdx, "drawable", activity.getPackageName()));
        iconView.setImageResource(activity.getResources()
                .getIdentifier("icon_" + item.imageNum, "mipmap", activity.getPackageName()));
        content.addView(iconView);

        TextView nameView = new TextView(activity);
        // This one params object, with height gapPx, is handed to the name, order, move and delete
        // labels. The order and delete labels later replace it with wrap-content params, while the
        // name and move labels keep it, so a change to it affects both.
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, activity.gapPx);
        textParams.setMargins(0, 0, 0, 0);
        nameView.setLayoutParams(textParams);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        nameView.setText(item.name);
        nameView.setTextColor(ContextCompat.getColor(activity, R.color.textDark));
        nameView.setGravity(Gravity.CENTER);
        content.addView(nameView);

        RelativeLayout topLine = new RelativeLayout(activity);
        topLine.setBackgroundColor(AppUtils.getColorId(activity, activity.skinIdx, "title_top_"));
        // Both dividers share these params: maxWidthPx wide and strokePx thick, inset by
        // largePadding at the sides and smallPadding above and below.
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(activity.maxWidthPx, activity.strokePx);
        lineParams.rightMargin = lineParams.leftMargin = activity.largePadding;
        lineParams.bottomMargin = lineParams.topMargin = activity.smallPadding;
        topLine.setLayoutParams(lineParams);
        content.addView(topLine);

        TextView orderView = new TextView(activity);
        orderView.setLayoutParams(textParams);
        orderView.setTextColor(ContextCompat.getColor(activity, R.color.textDark));
        // Each label text comes from LocaleUtils with the language code stored under lang in the
        // activity's preferences.
        orderView.setText(LocaleUtils.getLocalizedString(activity, R.string.block_icon_order, activity.prefs.getString("lang", "")));
        orderView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        orderView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams orderParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderParams.bottomMargin = activity.smallPadding;
        orderView.setLayoutParams(orderParams);
        // The order option receives the icon's block id, the enclosing block's name and color, and
        // the icon's name, image number and id.
        orderView.setOnClickListener(new BlockDialogClickListener(activity, item.blockId, blockName, color, item.name, item.imageNum, item.iconId));
        content.addView(orderView);

        TextView moveView = new TextView(activity);
        moveView.setLayoutParams(textParams);
        moveView.setTextColor(ContextCompat.getColor(activity, R.color.textDark));
        moveView.setText(LocaleUtils.getLocalizedString(activity, R.string.block_icon_move, activity.prefs.getString("lang", "")));
        moveView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        moveView.setGravity(Gravity.CENTER);
        // The move and delete listeners each get the whole item, with the extra arguments 0 and 3
        // respectively.
        moveView.setOnClickListener(new OrderClickListener(activity, item, 0));
        content.addView(moveView);

        RelativeLayout bottomLine = new RelativeLayout(activity);
        bottomLine.setBackgroundColor(AppUtils.getColorId(activity, activity.skinIdx, "title_top_"));
        bottomLine.setLayoutParams(lineParams);
        content.addView(bottomLine);

        TextView deleteView = new TextView(activity);
        deleteView.setLayoutParams(textParams);
        deleteView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        deleteView.setTextColor(ContextCompat.getColor(activity, R.color.red));
        deleteView.setText(LocaleUtils.getLocalizedString(activity, R.string.block_icon_del, activity.prefs.getString("lang", "")));
        deleteView.setGravity(Gravity.CENTER);
        deleteView.setOnClickListener(new ActionClickListener(activity, item, 3));
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The larger bottom margin under the last option sets it apart from the dialog's lower
        // edge.
        deleteParams.bottomMargin = activity.largePadding;
        deleteView.setLayoutParams(deleteParams);
        content.addView(deleteView);

        builder.setView(content);
        activity.dialog = builder.create();
        // The window exists once create() has returned, so its background can be set here before
        // show().
        activity.dialog.getWindow()
                .setBackgroundDrawableResource(activity.getResources()
                .getIdentifier("dialog_box", "drawable", activity.getPackageName()));
        activity.dialog.show();
    }
}
