/*
 * Shows the goals of a goal group in four row kinds: DividerItem headers, ArchivedGoal in-progress
 * rows, GoalGroupBasicItem preset rows and a FooterItem row for a custom goal. The view-type names
 * do not match the layouts: GOAL_BASIC inflates goalgroup_ing, GOAL_CUSTOM inflates
 * goalgroup_basic and FOOTER inflates goalgroup_custom. An in-progress row's edit label opens
 * GoalGroupEditClickListener with the goal's gid. A preset row and the footer use
 * GoalStartClickListener, with the preset title or "" respectively. Both listeners cast the host
 * back to GoalGroupActivity.
 */
package goals.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.GoalGroupHost;
import app.model.DividerItem;
import app.model.FooterItem;
import app.model.GoalGroupBasicItem;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;
import goal.ArchivedGoal;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.GoalGroupActivity;

public class GoalGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TITLE = 1;
    private static final int GOAL_BASIC = 2;
    private static final int GOAL_CUSTOM = 3;
    private static final int FOOTER = 4;

    /**
     * The caller's list, stored by reference; its order is the display order, and a null list
     * makes getItemCount throw.
     */
    public ArrayList<Object> items = null;
    public Context context;
    public int skin;
    public GoalGroupHost host;
    public SharedPreferences prefs;

    /**
     * host is the GoalGroupActivity that both click listeners later cast back to; ctx must be an
     * Activity for the LocaleUtils casts in binding.
     */
    public GoalGroupAdapter(ArrayList<Object> list, int idx, Context ctx, Activity act, GoalGroupActivity goalGroupActivity) {
        items = list;
        context = ctx;
        skin = idx;
        host = goalGroupActivity;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Classes are tested in order and the first match wins; any other class maps to TITLE and
        // is left unbound.
        if(items.get(position) instanceof DividerItem)
            return TITLE;
        if(items.get(position) instanceof ArchivedGoal)
            return GOAL_BASIC;
        if(items.get(position) instanceof GoalGroupBasicItem)
            return GOAL_CUSTOM;
        if(items.get(position) instanceof FooterItem)
            return FOOTER;
        return TITLE;
    }

    public class GroupTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public GroupTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);

        }
    }

    /**
     * Holder for GOAL_CUSTOM rows, meaning GoalGroupBasicItem presets, whose edit label starts a
     * new goal.
     */
    public class GroupBasicViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout box;
        public TextView titleView;
        public TextView editView;

        public GroupBasicViewHolder(View itemView) {
            super(itemView);
            box = itemView.findViewById(R.id.box);
            titleView = itemView.findViewById(R.id.title);
            editView = itemView.findViewById(R.id.edit);

        }
    }

    /**
     * Holder for the single FOOTER row; both its title and its tinted add image start a custom
     * goal.
     */
    public class GroupCustomViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout box;
        public TextView titleView;
        public ImageView addImage;

        public GroupCustomViewHolder(View itemView) {
            super(itemView);
            box = itemView.findViewById(R.id.box);
            titleView = itemView.findViewById(R.id.title);
            addImage = itemView.findViewById(R.id.addimg);

        }
    }

    /**
     * Holder for GOAL_BASIC rows, meaning ArchivedGoal items, whose ingbox background depends on
     * the goal's colour.
     */
    public class GroupIngViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout ingBox;
        public TextView titleView;
        public TextView editView;

        public GroupIngViewHolder(View itemView) {
            super(itemView);
            ingBox = itemView.findViewById(R.id.ingbox);
            titleView = itemView.findViewById(R.id.title);
            editView = itemView.findViewById(R.id.edit);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        LayoutInflater inflater = (LayoutInflater) parent.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The case labels and the layout names differ on purpose here: each case must stay paired
        // with the holder class that onBindViewHolder casts to for the same element class.
        switch (viewType) {
            case GOAL_CUSTOM:
                view = inflater.inflate(R.layout.goalgroup_basic, parent, false);
                return new GroupBasicViewHolder(view);
            case GOAL_BASIC:
                view = inflater.inflate(R.layout.goalgroup_ing, parent, false);
                return new GroupIngViewHolder(view);
            case FOOTER:
                view = inflater.inflate(R.layout.goalgroup_custom, parent, false);
                return new GroupCustomViewHolder(view);
            case TITLE:
            default:
                view = inflater.inflate(R.layout.goalgroup_title, parent, false);
                return new GroupTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Header text colour follows the same dark-mode rule as the other adapters, using
        // dark_title_top in dark mode.
        if(items.get(position) instanceof DividerItem) {
            if(prefs.getBoolean("darkMode", false))
                ((GroupTitleViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            else
                ((GroupTitleViewHolder)holder).titleView.setTextColor(AppUtils.getColorId(context, skin, "textDark_"));
            // The ing flag chooses the heading: true shows goal_group_ing and false shows
            // goal_group_list.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) context, ((DividerItem) items.get(position)).ing ? R.string.goal_group_ing : R.string.goal_group_list, ((GroupTitleViewHolder) holder).titleView);
        }else if(items.get(position) instanceof ArchivedGoal) {

            ArchivedGoal archivedGoal = (ArchivedGoal) items.get(position);

            // The drawable name comes from color, e.g. color 3 gives "goal_ing_color_3". The
            // text colours below are fixed colours, not taken from the skin.
            ResourceNames.setBackgroundByName(context, context.getResources(), new StringBuilder("goal_ing_color_").append(archivedGoal.color).toString(), "drawable", ((GroupIngViewHolder)holder).ingBox);

            // These color indices use dark text, the others white text
            if(archivedGoal.color == 1 || archivedGoal.color == 2 || archivedGoal.color == 5 || archivedGoal.color == 7 || archivedGoal.color == 8 ||
                    archivedGoal.color == 9 || archivedGoal.color == 10 || archivedGoal.color == 13) {
                ((GroupIngViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((GroupIngViewHolder) holder).editView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
            }else {
                ((GroupIngViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                ((GroupIngViewHolder)holder).editView.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            ((GroupIngViewHolder) holder).titleView.setText(archivedGoal.title);
            // The edit label's text is localised, and its listener carries this goal's gid, which
            // GoalGroupEditClickListener sends as goalId.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) context, R.string.goal_edit_label, ((GroupIngViewHolder) holder).editView);

            ((GroupIngViewHolder) holder).editView.setOnClickListener(new GoalGroupEditClickListener(this, archivedGoal.gid));
        }else if(items.get(position) instanceof GoalGroupBasicItem) {

            // Preset rows have no colour of their own; their look depends only on dark mode and
            // the skin.
            GoalGroupBasicItem item = (GoalGroupBasicItem) items.get(position);
            // In dark mode the label colour is looked up with skin 0 rather than the current skin.
            // For example, with skin 3 the label uses "title_top_" for skin 0 in dark mode and for
            // skin 3 in light mode.
            if(prefs.getBoolean("darkMode", false)) {
                ResourceNames.setBackgroundByName(context, context.getResources(), "dark_goal_basic", "drawable", ((GroupBasicViewHolder)holder).box);
                ((GroupBasicViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
                ((GroupBasicViewHolder) holder).editView.setTextColor(AppUtils.getColorId(context, 0, "title_top_"));
            }else {
                ResourceNames.setBackgroundByName(context, context.getResources(), "goal_basic", "drawable", ((GroupBasicViewHolder) holder).box);
                ((GroupBasicViewHolder) holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.textDark));
                ((GroupBasicViewHolder) holder).editView.setTextColor(AppUtils.getColorId(context, skin, "title_top_"));
            }

            ((GroupBasicViewHolder) holder).titleView.setText(item.title);
            // The start label's listener receives the preset's title, which becomes the basicName
            // extra of the new-goal form.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) context, R.string.goal_start, ((GroupBasicViewHolder) holder).editView);

            ((GroupBasicViewHolder) holder).editView.setOnClickListener(new GoalStartClickListener(this, ((GoalGroupBasicItem) items.get(position)).title));
        }else if(items.get(position) instanceof FooterItem) {
            // The footer repeats the preset rows' dark-mode rule: background "dark_goal_basic" and
            // skin 0 colours in dark mode, otherwise "goal_basic" and the current skin.
            if(prefs.getBoolean("darkMode", false)) {
                ResourceNames.setBackgroundByName(context, context.getResources(), "dark_goal_basic", "drawable", ((GroupCustomViewHolder)holder).box);
                ((GroupCustomViewHolder)holder).titleView.setTextColor(AppUtils.getColorId(context, 0, "title_top_"));
                ((GroupCustomViewHolder)holder).addImage.setColorFilter(AppUtils.getColorId(context, 0, "title_top_"));
            }else {
                ResourceNames.setBackgroundByName(context, context.getResources(), "goal_basic", "drawable", ((GroupCustomViewHolder) holder).box);
                ((GroupCustomViewHolder) holder).titleView.setTextColor(AppUtils.getColorId(context, skin, "title_top_"));
                ((GroupCustomViewHolder) holder).addImage.setColorFilter(AppUtils.getColorId(context, skin, "title_top_"));
            }
            // Both the add image and the title get a GoalStartClickListener with an empty name, so
            // either tap opens a blank goal form.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) context, R.string.goal_custom, ((GroupCustomViewHolder) holder).titleView);

            ((GroupCustomViewHolder) holder).addImage.setOnClickListener(new GoalStartClickListener(this, ""));
            ((GroupCustomViewHolder) holder).titleView.setOnClickListener(new GoalStartClickListener(this, ""));
        }
    }

}
