/*
 * Bottom sheet that lets the user reorder the visible blocks. Before the sheet is shown, the
 * opener must set items, and it may set colorIndex and listener. onCreateView turns each shown
 * Block into a BlockItem and feeds the list to a BlockListAdapter with ItemTouchHelper attached.
 * The adapter gets this dialog as its ItemsListener, and setItems replaces blocks with any list
 * passed to it. SaveClickListener hands blocks to listener and then dismisses;
 * DismissClickListener dismisses without handing anything over. onCreateDialog attaches a type 0
 * BottomSheetShowListener that sizes the sheet.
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
import java.util.Iterator;

import app.block.BlockListAdapter;
import app.db.Block;
import app.model.BlockItem;
import app.reorder.ItemTouchCallback;
import app.reorder.ItemsListener;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.ui.SpacingItemDecoration;
import kr.co.brivitia.bokgi.R;

public class BlockOrderDialog extends BottomSheetDialogFragment implements ItemsListener {
    /**
     * Rows shown in the list. Rows are appended in onCreateView, and setItems replaces the whole
     * list.
     */
    public ArrayList<BlockItem> blocks;
    /**
     * Theme colour index for the close button tint and the save button drawable; it is used only
     * in light mode.
     */
    public int colorIndex;
    public SharedPreferences prefs;
    /**
     * Source blocks supplied by the opener. When it is null, the sheet closes as soon as its view
     * is requested.
     */
    public ArrayList<Block> items;
    /**
     * Receives the final order when the user saves. It must be set before the save button is
     * tapped.
     */
    public ItemsListener listener;
    /**
     * Set in onCreateDialog; the close and save listeners pass it to onDismiss.
     */
    public Dialog dialog;
    public static final int DEFAULT_VALUE;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system (after a configuration change) without items, which only its
        // opener hands in: the sheet closes.
        if (items == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_block_order, container, false);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());
        ConstraintLayout titleLayout = view.findViewById(R.id.block_bg_box);
        ImageButton backBtn = view.findViewById(R.id.order_close_btn);
        backBtn.setOnClickListener(new DismissClickListener(this));
        TextView title = view.findViewById(R.id.block_order_title);
        TextView desc = view.findViewById(R.id.block_order_desc);
        title.setText(LocaleUtils.getLocalizedString(requireActivity(), R.string.block_order, prefs.getString("lang", "")));
        desc.setText(LocaleUtils.getLocalizedString(requireActivity(), R.string.block_order_info, prefs.getString("lang", "")));
        Button okBtn = view.findViewById(R.id.order_save_btn);
        okBtn.setOnClickListener(new SaveClickListener(this));
        // Dark mode ignores colorIndex, so the drawable name is always save_btn_0. In light mode,
        // colorIndex 3 gives save_btn_3.
        if (prefs.getBoolean("darkMode", false)) {
            titleLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_bg_sub));
            backBtn.setColorFilter(ContextCompat.getColor(requireContext(), R.color.dark_title_top));
            okBtn.setBackgroundResource(getResources().getIdentifier("save_btn_" + 0, "drawable", requireContext().getPackageName()));
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_textDark));
        } else {
            backBtn.setColorFilter(AppUtils.getColorId(requireContext(), colorIndex, "title_top_"));
            okBtn.setBackgroundResource(getResources().getIdentifier("save_btn_" + colorIndex, "drawable", requireContext().getPackageName()));
            title.setTextColor(ContextCompat.getColor(requireContext(), R.color.textDark));
        }

        // Rows follow the order of items. Only blocks with isShow equal to 1 get a row.
        Iterator<Block> iterator = items.iterator();
        while (iterator.hasNext()) {
            Block item = iterator.next();
            if (item.isShow == 1) {
                // Built-in blocks use a localized name unless their "block" flag is set.
                if (item.blockId <= 16) {
                    boolean isUsed = prefs.getBoolean("block" + item.blockId, false);
                    if (isUsed) {
                        blocks.add(new BlockItem(item.name, item.blockId));
                    } else {
                        // The name comes from the string that AppUtils.getStringRes finds for the
                        // basic_block prefix and this block id, in the language stored under
                        // "lang".
                        String name = LocaleUtils.getLocalizedString(requireActivity(), AppUtils.getStringRes("basic_block", item.blockId), prefs.getString("lang", ""));
                        blocks.add(new BlockItem(name, item.blockId));
                    }
                } else {
                    blocks.add(new BlockItem(item.name, item.blockId));
                }
            }
        }

        RecyclerView rv = view.findViewById(R.id.order_recycleview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new SpacingItemDecoration(20));
        BlockListAdapter adapter = new BlockListAdapter(blocks, requireContext(), this, colorIndex);
        rv.setAdapter(adapter);
        // The touch callback wraps the same adapter the list shows, so touch moves act on the rows
        // in blocks.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv);
        return view;
    }

    @Override
    public void setItems(ArrayList<BlockItem> items) {
        // Later saves hand this list to listener.
        blocks = items;
    }

    /**
     * Cancelling does nothing here, so no order reaches listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Type 0 tells BottomSheetShowListener to lock dragging and expand the sheet to 85% of the
        // screen height.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 0));
        return dialog;
    }

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * blocks starts empty so that onCreateView can append rows.
     */
    public BlockOrderDialog() {
        colorIndex = 0;
        blocks = new ArrayList<>();
    }
}
