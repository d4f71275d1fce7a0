package app.block;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import app.model.BlockItem;
import app.reorder.ItemTouchCallback;
import app.reorder.ItemsListener;
import app.support.AppUtils;
import kr.co.brivitia.bokgi.R;

/**
 * Rows of BlockOrderDialog: one block name per row, dragged into a new order. Each move reorders
 * the list in place and reports it to listener.
 */
public class BlockListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchCallback.ItemMoveAdapter {
    public final ArrayList<BlockItem> blocks;
    public final Context context;
    public final ItemsListener listener;
    public final int skin;
    public final SharedPreferences prefs;
    public final int rowPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, Resources.getSystem().getDisplayMetrics());

    public BlockListAdapter(ArrayList<BlockItem> blocks, Context context, ItemsListener listener, int skin) {
        this.blocks = blocks;
        this.context = context;
        this.listener = listener;
        this.skin = skin;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(rowPadding, rowPadding, rowPadding, rowPadding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        paintCard(context, prefs, skin, row, row);
        return new RecyclerView.ViewHolder(row) { };
    }

    /** The plain card look of the block dialogs' rows: dark or skin colours, as the diary screens. */
    public static void paintCard(Context context, SharedPreferences prefs, int skin, View row, TextView text) {
        if (prefs.getBoolean("darkMode", false)) {
            row.setBackgroundResource(context.getResources().getIdentifier("dark_card_view_normal", "drawable", context.getPackageName()));
            text.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
        } else {
            row.setBackgroundResource(context.getResources().getIdentifier("card_view_normal", "drawable", context.getPackageName()));
            text.setTextColor(AppUtils.getColorId(context, skin, "textDark_"));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(blocks.get(position).title);
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(blocks, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        listener.setItems(blocks);
    }
}
