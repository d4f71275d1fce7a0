/*
 * Shows archived goals in a RecyclerView as a mixed list of ArchiveTitleItem headers and
 * ArchiveItem rows. getItemViewType maps each element's class to TITLE or BASIC, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder checks the
 * element's class again and then casts the holder. A header's text colour comes from the
 * "darkMode" preference or from the skin. A row gets a background drawable named by its colour
 * index, and its edit label gets an ArchiveDetailClickListener, which reaches the host activity
 * through this adapter.
 */
package goals.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ArchiveHost;
import app.model.ArchiveItem;
import app.model.ArchiveTitleItem;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.ArchieveActivity;

public class ArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TITLE = 1;
    private static final int BASIC = 2;

    /**
     * This is the caller's list itself, because the constructor stores the reference it is given;
     * a null list makes getItemCount throw.
     */
    public ArrayList<Object> items = null;
    public ArchiveHost host;
    public Context context;
    public int skin;
    public SharedPreferences prefs;

    /**
     * host is the given ArchieveActivity; ArchiveDetailClickListener later casts it back to that
     * class. ctx must be an Activity, because onBindViewHolder casts context to Activity for
     * LocaleUtils.
     */
    public ArchiveAdapter(ArrayList<Object> list, int idx, Context ctx, Activity act, ArchieveActivity archieveActivity) {
        items = list;
        context = ctx;
        skin = idx;
        host = archieveActivity;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An element of any other class also gets TITLE, so it receives a title holder, but
        // onBindViewHolder sets nothing on that holder.
        if(items.get(position) instanceof ArchiveTitleItem)
            return TITLE;
        if(items.get(position) instanceof ArchiveItem)
            return BASIC;
        return TITLE;
    }

    public class ArchiveTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ArchiveTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);

        }
    }

    public class ArchiveBasicViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout box;
        public TextView titleView;
        public TextView editView;

        public ArchiveBasicViewHolder(View itemView) {
            super(itemView);
            box = itemView.findViewById(R.id.box);
            titleView = itemView.findViewById(R.id.title);
            editView = itemView.findViewById(R.id.edit);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        LayoutInflater inflater = (LayoutInflater) parent.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // TITLE and any unknown view type share the default branch, so every type value produces
        // some holder.
        switch (viewType) {
            case BASIC:
                view = inflater.inflate(R.layout.archieve_basic, parent, false);
                return new ArchiveBasicViewHolder(view);
            case TITLE:
            default:
                view = inflater.inflate(R.layout.archieve_title, parent, false);
                return new ArchiveTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding re-tests the element's class, which matches the mapping in getItemViewType, so
        // each cast below meets the holder type created for that position.
        if(items.get(position) instanceof ArchiveTitleItem) {
            if(prefs.getBoolean("darkMode", false))
                ((ArchiveTitleViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            else
                ((ArchiveTitleViewHolder)holder).titleView.setTextColor(AppUtils.getColorId(context, skin, "textDark_"));

            ((ArchiveTitleViewHolder) holder).titleView.setText(((ArchiveTitleItem) items.get(position)).title);
        }else if(items.get(position) instanceof ArchiveItem) {

            ArchiveItem archiveItem = ((ArchiveItem) items.get(position));

            // The drawable name is built from colorIdx; for example, colorIdx 6 resolves
            // "goal_ing_color_6" in the "drawable" type.
            ResourceNames.setBackgroundByName(context, context.getResources(), new StringBuilder("goal_ing_color_").append(archiveItem.colorIdx).toString(), "drawable", ((ArchiveBasicViewHolder)holder).box);

            // These color indices use dark text, the others white text
            if(archiveItem.colorIdx == 1 || archiveItem.colorIdx == 2 || archiveItem.colorIdx == 5 || archiveItem.colorIdx == 7 || archiveItem.colorIdx == 8 ||
                    archiveItem.colorIdx == 9 || archiveItem.colorIdx == 10 || archiveItem.colorIdx == 13) {
                ((ArchiveBasicViewHolder) holder).titleView.setTextColor(AppUtils.getColorId(context, skin, "textDark2_"));
                ((ArchiveBasicViewHolder) holder).editView.setTextColor(AppUtils.getColorId(context, skin, "textDark2_"));
            }else {
                ((ArchiveBasicViewHolder) holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                ((ArchiveBasicViewHolder) holder).editView.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            ((ArchiveBasicViewHolder) holder).titleView.setText(archiveItem.title);
            // The label text comes from R.string.goal_add_option, resolved through the "lang"
            // preference. A new listener on each bind carries the goalId of the item now at this
            // position, so recycled rows open the right goal.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) context, R.string.goal_add_option, ((ArchiveBasicViewHolder) holder).editView);
            ((ArchiveBasicViewHolder) holder).editView.setOnClickListener(new ArchiveDetailClickListener(this, archiveItem.goalId));
        }
    }

}
