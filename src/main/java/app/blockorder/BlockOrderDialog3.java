/*
 * A bottom sheet where the user picks the block an icon should move to and confirms the choice.
 * The opener sets blockInfo, blocks, moveListener and iconIndex before the sheet is shown, and
 * onCreateView builds the list from them. The list and buttons are styled from the darkMode
 * preference and iconIndex. The adapter gets this sheet as its BlockMoveListener, and setMoveIcon
 * keeps moveIcon and the adapter's highlight in step. SaveClickListener2 sends blockInfo and
 * moveIcon to moveListener, and BlockOrderShowListener sizes the sheet once it appears.
 */
package app.blockorder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.block.BlockOrderAdapter2;
import kr.co.brivitia.bokgi.R;
import listener.BlockMoveListener;
import app.db.Block;
import app.db.IconItem;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;
import app.support.AppUtils;
import app.ui.DebugLog;

public class BlockOrderDialog3 extends BottomSheetDialogFragment implements BlockMoveListener {
    /**
     * Kept from onCreateDialog so the close and save listeners can pass it to onDismiss.
     */
    public Dialog dialog;
    public SharedPreferences prefs;
    public BlockOrderAdapter2 adapter;
    /**
     * Index of the chosen block, sent to moveListener on save; onCreateView and setMoveIcon write
     * it.
     */
    public int moveIcon;
    /**
     * The icon being moved; it must be set before the view is created, and its blockId seeds the
     * selection.
     */
    public IconItem blockInfo;
    public ArrayList<Block> blocks;
    /**
     * Receives the result on save, so the opener must set it before the save button can be
     * pressed.
     */
    public BlockMoveListener moveListener;
    /**
     * Theme index: it is passed to the adapter and picks the light-mode close icon color and save
     * button drawable.
     */
    public int iconIndex = 0;
    public static final int DEFAULT_POSITION = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Recreated by the system (after a configuration change) without blockInfo, which only its
        // opener hands in: the sheet closes.
        if (blockInfo == null) {
            dismiss();
            return null;
        }
        View inflate = layoutInflater.inflate(R.layout.dialog_block_order, viewGroup, false);
        // The "lang" and "darkMode" settings read below come from the default preferences.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        ImageButton imageButton = inflate.findViewById(R.id.order_close_btn);
        imageButton.setOnClickListener(new CloseClickListener(this));
        ConstraintLayout constraintLayout = inflate.findViewById(R.id.block_bg_box);
        TextView tv_title = inflate.findViewById(R.id.block_order_title);
        // Title and description are looked up for the language stored under "lang".
        tv_title.setText(LocaleUtils.getLocalizedString(requireActivity(), R.string.block_icon_move, prefs.getString("lang", "")));
        TextView tv_desc = inflate.findViewById(R.id.block_order_desc);
        tv_desc.setText(LocaleUtils.getLocalizedString(requireActivity(), R.string.block_icon_move_msg, prefs.getString("lang", "")));
        RecyclerView rv = inflate.findViewById(R.id.order_recycleview);
        rv.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        rv.addItemDecoration(new SpacingItemDecoration(20));
        adapter = new BlockOrderAdapter2(blocks, requireContext(), this, iconIndex);
        // The highlight and moveIcon start at blockInfo.blockId, so saving without a choice keeps
        // the icon's block.
        adapter.selectedPosition = blockInfo.blockId;
        moveIcon = blockInfo.blockId;
        rv.setAdapter(adapter);
        Button save_btn = inflate.findViewById(R.id.order_save_btn);
        save_btn.setOnClickListener(new SaveClickListener2(this));
        // Dark mode ignores iconIndex: it uses fixed colors and the save_btn_0 drawable.
        if (prefs.getBoolean("darkMode", false)) {
            constraintLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_bg_sub));
            imageButton.setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_title_top));
            save_btn.setBackgroundResource(getResources().getIdentifier("save_btn_0", "drawable", requireContext().getPackageName()));

            tv_title.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_textDark));
        } else {
            imageButton.setColorFilter(AppUtils.getColorId(requireContext(), iconIndex, "title_top_"));
            // Light mode builds the drawable name from iconIndex, e.g. iconIndex 3 looks up
            // save_btn_3.
            save_btn.setBackgroundResource(getResources().getIdentifier(new StringBuilder("save_btn_").append(iconIndex).toString(), "drawable", requireContext().getPackageName()));

            tv_title.setTextColor(ContextCompat.getColor(requireContext(), R.color.textDark));
        }
        return inflate;
    }

    /**
     * Records a picked block: moveIcon and the adapter highlight move together, and
     * notifyDataSetChanged redraws every row so the old highlight is cleared.
     */
    @Override
    public void setMoveIcon(int i) {
        DebugLog.log("moveIconSet========>", i, "");
        moveIcon = i;
        adapter.selectedPosition = i;
        adapter.notifyDataSetChanged();
    }

    /**
     * Empty: the sheet reports choices to moveListener, not to itself.
     */
    @Override
    public void onBlockSelected(IconItem IconItem2, int i) {
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    /**
     * Keeps the dialog and attaches the listener that sizes and expands the sheet when it is
     * shown.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        dialog = super.onCreateDialog(bundle);
        dialog.setOnShowListener(new BlockOrderShowListener(this));
        return dialog;
    }
}
