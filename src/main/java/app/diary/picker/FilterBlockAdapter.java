/*
 * Binds a RecyclerView of filter chips. Position 0 is an "all" entry, and each later position p
 * shows blocks[p-1]. Each bind compares the row's block id with selectedId to pick a selected or
 * unselected box drawable, uses the darkMode preference to choose dark or theme-suffixed
 * resources, and sets a localized or stored title. Taps go to FilterClickListener, which writes
 * selectedId on this adapter and reports it to the FilterDialogFragment held as both listener and
 * clickHandler.
 */
package app.diary.picker;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.db.Block;
import app.filter.dialog.FilterDialogFragment;
import app.support.AppUtils;
import app.ui.LocaleUtils;

import app.listener.ChartListener;


import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

public class FilterBlockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Block> blocks = new ArrayList<>();
    public Context context;
    /**
     * Used for requireActivity() when localizing titles; the same object is also stored as
     * clickHandler, so the fragment type must be a ChartListener.
     */
    public FilterDialogFragment listener;
    public ChartListener clickHandler;
    public SharedPreferences prefs;
    /**
     * Block id of the highlighted chip; 0 stands for the "all" entry at position 0, and
     * FilterClickListener overwrites it on each tap.
     */
    public int selectedId = 0;
    /**
     * Appended to drawable and color names in light mode, e.g. 2 gives "block_sel_box_2".
     */
    public int themeIndex;

    public FilterBlockAdapter(ArrayList<Block> blocks, Context context, FilterDialogFragment listener, int themeIndex) {
        this.blocks = blocks;
        this.context = context;
        this.listener = listener;
        clickHandler = listener;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.themeIndex=themeIndex;
    }

    @Override
    public int getItemCount() {
        // One extra row for the leading "all" entry, so an empty block list still shows one chip.
        return blocks.size()+1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v;

        // Every row uses the same filter_block layout; viewType is not consulted.
        v = inflater.inflate(kr.co.brivitia.bokgi.R.layout.filter_block, parent, false);
        return new FilterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Preferences are read on every bind, so a changed darkMode flag shows on the next rebind.
        if (prefs.getBoolean("darkMode",false))
            ((FilterViewHolder) holder).blockTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
        else
            ((FilterViewHolder) holder).blockTitle.setTextColor(AppUtils.getColorId(context, themeIndex,"textDark_"));

        if (position == 0) {
            if (selectedId==0) {
                // getIdentifier returns 0 when no drawable of that name exists, and
                // setBackgroundResource(0) then clears the background.
                if (prefs.getBoolean("darkMode", false))
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier("dark_block_sel_box", "drawable", context.getPackageName()));
                else
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier(new StringBuilder("block_sel_box_").append(themeIndex).toString(), "drawable", context.getPackageName()));
            } else {
                if (prefs.getBoolean("darkMode", false))
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier("dark_block_order_box", "drawable", context.getPackageName()));
                else
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier(new StringBuilder("block_order_box_").append(themeIndex).toString(), "drawable", context.getPackageName()));
            }
            // requireActivity() throws IllegalStateException if the fragment is not attached; the
            // "lang" preference defaults to an empty string.
            String title = LocaleUtils.getLocalizedString(listener.requireActivity(),R.string.icon_filter_all, prefs.getString("lang",""));
            ((FilterViewHolder) holder).blockTitle.setText(title);
        } else {
            // Row p maps to blocks[p-1] because row 0 is taken by the "all" entry.
            if (selectedId==blocks.get(position-1).blockId) {
                if (prefs.getBoolean("darkMode", false))
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier("dark_block_sel_box", "drawable", context.getPackageName()));
                else
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier(new StringBuilder("block_sel_box_").append(themeIndex).toString(), "drawable", context.getPackageName()));
            } else {
                if (prefs.getBoolean("darkMode", false))
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier("dark_block_order_box", "drawable", context.getPackageName()));
                else
                    ((FilterViewHolder) holder).filterBox.setBackgroundResource(context.getResources().getIdentifier(new StringBuilder("block_order_box_").append(themeIndex).toString(), "drawable", context.getPackageName()));
            }
            // Ids up to 16 whose "block<id>" flag is missing or false show a localized built-in
            // title; any other block shows its stored name. For example, id 3 with no "block3" key
            // takes the else branch, while id 17 always shows name.
            if(!(blocks.get(position-1).blockId<=16 && !prefs.getBoolean(new StringBuilder("block").append(blocks.get(position - 1).blockId).toString(), false)))
                ((FilterViewHolder) holder).blockTitle.setText(blocks.get(position - 1).name);
            else{
                int resId = AppUtils.getStringRes("basic_block", blocks.get(position - 1).blockId);
                String title = LocaleUtils.getLocalizedString(listener.requireActivity(),resId, prefs.getString("lang",""));
                ((FilterViewHolder) holder).blockTitle.setText(title);
            }
        }
        ((FilterViewHolder) holder).filterBox.setOnClickListener(new FilterClickListener(this,position));

    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout filterBox;
        public TextView blockTitle;
        public FilterViewHolder(View v) {
            super(v);
            filterBox = v.findViewById(R.id.filter_box);
            blockTitle = v.findViewById(R.id.block_title);
        }
    }
}
