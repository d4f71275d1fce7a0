/*
 * Shows a mixed list of goal group headers and goal items in one RecyclerView. getItemViewType
 * maps each entry's class to a view type, onCreateViewHolder inflates a title or goal layout for
 * it, and onBindViewHolder casts the entry back to fill text, colors and backgrounds. Header rows
 * show a title and a count. Goal rows are colored by their state, show a day count and a localized
 * button label, and open the detail screen through GoalClickListener, which relies on host being a
 * StaticGoalMainActivity.
 */
package app.diary.picker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.GoalHost;

import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;

import model.GoalGroupHeader;
import model.GoalItem;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.statistics.StaticGoalMainActivity;

// adaptor for the main goals view
public class GoalMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds GoalGroupHeader and GoalItem objects in display order; adapter positions index
     * straight into this list.
     */
    public ArrayList<Object> items = null;
    public Context context;
    /**
     * Set from the constructor's StaticGoalMainActivity argument; GoalClickListener casts it back
     * to that class.
     */
    public GoalHost host;
    public Activity activity;
    /**
     * Theme index passed to AppUtils.getColorId with the "textDark_" and "textDark2_" prefixes.
     */
    public int theme;
    public SharedPreferences prefs;

    public GoalMainAdapter(ArrayList<Object> items, int theme, Context context, Activity activity, StaticGoalMainActivity host){
        this.items = items;
        this.context = context;
        this.theme = theme;
        this.activity = activity;
        this.host = host;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = (LayoutInflater) parent.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v;

        // Type 1 and any unknown type get the title layout; only type 2 gets the goal layout.
        switch(viewType) {
            case 1:
                v = inflater.inflate(R.layout.static_goal_main_title, parent, false);
                return new TitleViewHolder(v);
            case 2:
                v = inflater.inflate(R.layout.static_goal_main_basic, parent, false);
                return new GoalViewHolder(v);
            default:
                v = inflater.inflate(R.layout.static_goal_main_title, parent, false);
                return new TitleViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type follows getItemViewType, so a GoalGroupHeader here arrives in a
        // TitleViewHolder and a GoalItem in a GoalViewHolder.
        boolean b = items.get(position) instanceof GoalGroupHeader;

        if(b) {
            GoalGroupHeader cell = (GoalGroupHeader) items.get(position);
            // In dark mode both header texts use dark_title_top; otherwise they use the theme's
            // textDark_ color.
            if (prefs.getBoolean("darkMode", false)) {
                ((TitleViewHolder) holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).count.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            } else {
                ((TitleViewHolder) holder).title.setTextColor(AppUtils.getColorId(context, theme, "textDark_"));
                ((TitleViewHolder) holder).count.setTextColor(AppUtils.getColorId(context, theme, "textDark_"));
            }
            // set the text content
            (((TitleViewHolder) holder).title).setText(cell.title);
            (((TitleViewHolder) holder).count).setText(new StringBuilder().append(cell.count).toString());
        } else {
            GoalItem cell = (GoalItem) items.get(position);

            // States 1, 2, 5, 7, 8, 9, 10 and 13 get the theme's textDark2_ color on the title,
            // days, icon tint and button; every other state is drawn in white.
            switch(cell.state){
                case 1:
                case 2:
                case 5:
                case 7:
                case 8:
                case 9:
                case 10:
                case 13:
                    ((GoalViewHolder) holder).title.setTextColor(AppUtils.getColorId(context, theme, "textDark2_"));
                    ((GoalViewHolder) holder).days.setTextColor(AppUtils.getColorId(context, theme, "textDark2_"));
                    ((GoalViewHolder) holder).daysImage.setColorFilter(AppUtils.getColorId(context, theme, "textDark2_"));
                    ((GoalViewHolder) holder).goButton.setTextColor(AppUtils.getColorId(context, theme, "textDark2_"));
                    break;
                default:
                    ((GoalViewHolder) holder).title.setTextColor(ContextCompat.getColor(context, R.color.white));
                    ((GoalViewHolder) holder).days.setTextColor(ContextCompat.getColor(context, R.color.white));
                    ((GoalViewHolder) holder).daysImage.setColorFilter(ContextCompat.getColor(context, R.color.white));
                    ((GoalViewHolder) holder).goButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            // The background drawable name is built from the state, e.g. state 7 gives
            // "goal_ing_color_7". The days text that follows reads "12 " plus the localized
            // goal_stat_day string for 12 days.
            ResourceNames.setBackgroundByName(context, context.getResources(), new StringBuilder("goal_ing_color_").append(cell.state).toString(), "drawable", ((GoalViewHolder) holder).goalBox);
            // set the text content
            (((GoalViewHolder) holder).title).setText(cell.title);
            (((GoalViewHolder) holder).days).setText(new StringBuilder().append(cell.days).append(" ").append(LocaleUtils.getLocalizedString(activity,R.string.goal_stat_day, prefs.getString("lang",""))).toString());
            // The button label comes from goal_add_option, resolved with the "lang" preference and
            // defaulting to an empty string.
            LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.goal_add_option, ((GoalViewHolder) holder).goButton);
            ((GoalViewHolder) holder).goalBox.setOnClickListener(new GoalClickListener(this, cell.id));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is neither a header nor a goal item falls back to type 1.
        if(items.get(position) instanceof GoalGroupHeader)
            return 1;
        else if(items.get(position) instanceof GoalItem)
            return 2;
        else
            return 1;
    }

    // Return the size of the dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Header row holding the title and count views from static_goal_main_title.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView count;
        public TitleViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            count = v.findViewById(R.id.cnt);
        }
    }

    /**
     * Goal row views from static_goal_main_basic; goalBox carries the state background and the tap
     * listener.
     */
    public class GoalViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView days;
        public TextView goButton;
        public ConstraintLayout goalBox;
        public ImageView daysImage;

        public GoalViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title);
            days = v.findViewById(R.id.days);
            goButton = v.findViewById(R.id.go);
            goalBox = v.findViewById(R.id.goalbox);
            daysImage = v.findViewById(R.id.daysImg);
        }
    }
}
