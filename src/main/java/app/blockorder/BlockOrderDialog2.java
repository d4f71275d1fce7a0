/*
 * Shows a bottom sheet where the user reorders IconItem blocks by dragging and hands the list
 * back. Before the view is built, the opener sets blocks through setBlocks, plus blockNumber,
 * title, groupId, themeIndex and listener. onCreateView sets up the title, the theme colors and a
 * RecyclerView whose adapter and ItemTouchCallback work with that list. onCreateDialog attaches
 * BlockSheetSizer, which sizes the sheet when it is shown. SaveBlockListener sends blocks to
 * listener.setBlocks and then calls onDismiss; CloseBlockListener only calls onDismiss.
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
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.block.BlockOrderAdapter;
import app.db.IconItem;
import kr.co.brivitia.bokgi.R;
import app.reorder.ItemTouchCallback;
import listener.BlockOrderListener;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;
import app.support.AppUtils;

/**
 * Implements BlockOrderListener so the fragment can be handed to the adapter as its listener;
 * setBlocks here only replaces the held list.
 */
public class BlockOrderDialog2 extends BottomSheetDialogFragment implements BlockOrderListener {
    public static final int DEFAULT_FLAG = 0;
    public ArrayList<IconItem> blocks;
    /**
     * When this is above 16, or the preference "block" + number is true, the sheet shows title
     * instead of the built-in name.
     */
    public int blockNumber;
    public Dialog dialog;
    public int groupId;
    /**
     * SaveBlockListener calls it without a null check, so it must be set before Save is tapped.
     */
    public BlockOrderListener listener;
    public SharedPreferences prefs;
    public String title;
    public int themeIndex = 0;

    @Override
    public void setBlocks(ArrayList<IconItem> blocks) {
        this.blocks = blocks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system (after a configuration change) without blocks, which only its
        // opener hands in: the sheet closes.
        if (blocks == null) {
            dismiss();
            return null;
        }
        View rootView = inflater.inflate(R.layout.dialog_block_order, container, false);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        ImageButton closeBtn = rootView.findViewById(R.id.order_close_btn);
        closeBtn.setOnClickListener(new CloseBlockListener(this));
        // block_bg_box gets a background only in dark mode. The title below works like this:
        // blockNumber 3 with "block3" unset shows the basic_block string that
        // AppUtils.getStringRes picks for 3, localized to the "lang" preference; blockNumber 20
        // always shows title.
        ConstraintLayout constraintLayout = rootView.findViewById(R.id.block_bg_box);
        ((TextView) rootView.findViewById(R.id.block_order_title)).setText((this.blockNumber > 16 || this.prefs.getBoolean(new StringBuilder("block").append(this.blockNumber).toString(), false)) ? this.title : LocaleUtils.getLocalizedString(requireActivity(), AppUtils.getStringRes("basic_block", this.blockNumber), this.prefs.getString("lang", "")));
        ((TextView) rootView.findViewById(R.id.block_order_desc)).setText(LocaleUtils.getLocalizedString(requireActivity(), R.string.block_order_info, this.prefs.getString("lang", "")));
        Button saveBtn = rootView.findViewById(R.id.order_save_btn);
        saveBtn.setOnClickListener(new SaveBlockListener(this));
        // Dark mode always uses save_btn_0, while light mode uses save_btn_<themeIndex>, e.g.
        // themeIndex 2 gives save_btn_2. A missing name yields 0, which clears the background.
        int save_id;
        if (this.prefs.getBoolean("darkMode", false)) {
            constraintLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_bg_sub));
            closeBtn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_title_top));
            save_id = getResources().getIdentifier("save_btn_0", "drawable", requireContext().getPackageName());
        } else {
            closeBtn.setColorFilter(AppUtils.getColorId(requireContext(), this.themeIndex, "title_top_"));
            save_id = getResources().getIdentifier(new StringBuilder("save_btn_").append(this.themeIndex).toString(), "drawable", requireContext().getPackageName());
        }
        saveBtn.setBackgroundResource(save_id);
        RecyclerView orderRecyclerview = rootView.findViewById(R.id.order_recycleview);
        orderRecyclerview.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        orderRecyclerview.addItemDecoration(new SpacingItemDecoration(20));
        BlockOrderAdapter adapter = new BlockOrderAdapter(this.blocks, this.groupId, requireContext(), this, this.themeIndex);
        orderRecyclerview.setAdapter(adapter);
        // Row drags are handled by ItemTouchCallback, which wraps the same adapter.
        new ItemTouchHelper(new ItemTouchCallback(adapter)).attachToRecyclerView(orderRecyclerview);
        return rootView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * The close and save listeners call this directly with the stored dialog; it only defers to
     * the superclass.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept so the listeners can pass it to onDismiss.
        this.dialog = super.onCreateDialog(savedInstanceState);
        this.dialog.setOnShowListener(new BlockSheetSizer(this));
        return this.dialog;
    }
}
