package app.block;

import android.app.Activity;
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

import app.db.Block;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import listener.BlockMoveListener;

/**
 * Rows of BlockOrderDialog3: the icon blocks (type 1) an icon can move to. The row whose block id
 * equals selectedPosition is highlighted; a tap reports that block id through setMoveIcon.
 */
public class BlockOrderAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Block> blocks = new ArrayList<>();
    public final Context context;
    public final BlockMoveListener listener;
    public final int skin;
    public final SharedPreferences prefs;
    /** Block id of the highlighted row. */
    public int selectedPosition;
    public final int rowPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, Resources.getSystem().getDisplayMetrics());

    public BlockOrderAdapter2(ArrayList<Block> blocks, Context context, BlockMoveListener listener, int skin) {
        for (Block block : blocks) {
            if (block.type == 1) {
                this.blocks.add(block);
            }
        }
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
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Block block = blocks.get(position);
        TextView row = (TextView) holder.itemView;
        // Built-in blocks show their localized name until the user renames them.
        if (block.blockId <= 16 && !prefs.getBoolean("block" + block.blockId, false)) {
            row.setText(LocaleUtils.getLocalizedString((Activity) context, AppUtils.getStringRes("basic_block", block.blockId), prefs.getString("lang", "")));
        } else {
            row.setText(block.name);
        }
        if (block.blockId == selectedPosition) {
            row.setBackgroundResource(context.getResources().getIdentifier(prefs.getBoolean("darkMode", false) ? "save_btn_0" : "save_btn_" + skin, "drawable", context.getPackageName()));
            row.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            BlockListAdapter.paintCard(context, prefs, skin, row, row);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                listener.setMoveIcon(block.blockId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks.size();
    }
}
