/*
 * Feeds a RecyclerView from one mixed list of objects: an EmptyWeekItem becomes a row of seven
 * weekday labels, a BasicGoal becomes a title with seven coloured day icons, and an EmptyListItem
 * becomes a single message. getItemViewType maps each object's class to a view type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder tests the object's
 * class again and casts the holder to the kind chosen for that class. Colours, the order of the
 * weekday labels and the label language come from default shared preferences read on every bind,
 * so a changed setting shows once rows are bound again. The list is held by reference, so the
 * caller's later edits reach getItemCount and binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

import model.BasicGoal;
import model.EmptyListItem;
import model.EmptyWeekItem;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

import app.ui.LocaleUtils;

/**
 * Holds the caller's list, a palette number and a layout mode. The context must be an Activity,
 * because every localized string lookup in onBindViewHolder casts it to one.
 */
public class GoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Shared with the caller by reference and must be non-null before the adapter is asked for its
     * size, since getItemCount calls size() on it directly; entries are expected to be
     * EmptyWeekItem, BasicGoal or EmptyListItem.
     */
    public ArrayList<Object> goals = null;
    /**
     * Used for colour lookups and cast to Activity for localized strings, so an Activity is
     * expected here.
     */
    public Context context;
    /**
     * Default shared preferences of the context; darkMode, dayStart and lang are read from it at
     * each bind rather than kept in fields.
     */
    public SharedPreferences prefs;
    /**
     * Palette number passed to AppUtils.getColorId for the header, border, title and empty-message
     * colours in light mode; a goal's own accentId is used only for achieved days.
     */
    public int accent;
    /**
     * Only the light-mode colour of days not achieved depends on this: 0 gives white, any other
     * value gives the accent's title_sub_ colour.
     */
    public int layoutMode = 0;

    /**
     * Header row with seven weekday labels and a border line; labels are filled left to right from
     * day1Text to day7Text.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout boxLine;
        public TextView day1Text, day2Text, day3Text, day4Text;
        public TextView day5Text;
        public TextView day6Text;
        public TextView day7Text;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.boxLine      = itemView.findViewById(R.id.box_line);
            TextView title = itemView.findViewById(R.id.title);
            this.day1Text     = itemView.findViewById(R.id.day1);
            this.day2Text     = itemView.findViewById(R.id.day2);
            this.day3Text     = itemView.findViewById(R.id.day3);
            this.day4Text     = itemView.findViewById(R.id.day4);
            this.day5Text     = itemView.findViewById(R.id.day5);
            this.day6Text     = itemView.findViewById(R.id.day6);
            this.day7Text     = itemView.findViewById(R.id.day7);
        }
    }

    /**
     * Goal row with its title and one icon per weekday column, where dayIcon1 to dayIcon7 show
     * flags 0 to 6 of the goal.
     */
    public class BasicViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout boxLine;
        public TextView title;
        public ImageView dayIcon1, dayIcon2, dayIcon3, dayIcon4, dayIcon5, dayIcon6, dayIcon7;

        public BasicViewHolder(View itemView) {
            super(itemView);
            this.boxLine   = itemView.findViewById(R.id.box_line);
            this.title     = itemView.findViewById(R.id.title);
            this.dayIcon1  = itemView.findViewById(R.id.img_day_1);
            this.dayIcon2  = itemView.findViewById(R.id.img_day_2);
            this.dayIcon3  = itemView.findViewById(R.id.img_day_3);
            this.dayIcon4  = itemView.findViewById(R.id.img_day_4);
            this.dayIcon5  = itemView.findViewById(R.id.img_day_5);
            this.dayIcon6  = itemView.findViewById(R.id.img_day_6);
            this.dayIcon7  = itemView.findViewById(R.id.img_day_7);
        }

    }

    /**
     * Single message row, bound only for an EmptyListItem entry.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyMsg;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            this.emptyMsg = itemView.findViewById(R.id.empty_msg);
        }
    }


    /**
     * Stores the arguments as given without copying the list, so a caller that changes the list
     * must notify the adapter itself for the rows to refresh.
     */
    public GoalAdapter (ArrayList<Object> data, int accent, Context context, int layoutMode) {
        this.goals = data;
        this.context = context;
        this.accent = accent;
        this.layoutMode = layoutMode;
        // Taken once from the passed context; each bind then reads current values from it.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * View type 3 gives the empty-message layout, 2 the goal layout, and every other value,
     * including 1, the weekday header. The holder kind has to match the class test in
     * onBindViewHolder, which casts without checking.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context; this local shadows the adapter's context
        // field within the method.
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        switch (viewType) {
            case 3:
                view = inflater.inflate(R.layout.static_goal_empty, parent, false);
                return new GoalAdapter.EmptyViewHolder(view);
            case 2:
                view = inflater.inflate(R.layout.static_goal_basic, parent, false);
                return new GoalAdapter.BasicViewHolder(view);
            default:
                view = inflater.inflate(R.layout.static_goal_title, parent, false);
                return new GoalAdapter.TitleViewHolder(view);
        }
    }

    /**
     * One row per list entry, with header and empty-message entries counted like goals.
     */
    @Override
    public int getItemCount() {
        return this.goals.size();
    }

    // 1 = weekday title row, 2 = goal row, 3 = empty message
    @Override
    public int getItemViewType(int position) {
        // Classes are tested in this order, and an object that is none of the three falls back to
        // type 1, the header layout.
        if (this.goals.get(position) instanceof EmptyWeekItem)
            return 1;
        else if (this.goals.get(position) instanceof BasicGoal)
            return 2;
        else if (this.goals.get(position) instanceof EmptyListItem)
            return 3;
        else
            return 1;
    }

    /**
     * Branches on the class of the entry at position rather than on the holder, and casts the
     * holder to the kind getItemViewType chose for that class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.goals.get(position) instanceof EmptyWeekItem) {
            // Dark mode uses fixed resource colours; light mode takes label and border colours
            // from the adapter accent with the textDark_ and gray_tab_ prefixes.
            if (prefs.getBoolean("darkMode", false)) {
                ((TitleViewHolder) holder).day1Text.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).day2Text.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).day3Text.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).day4Text.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).day5Text.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).day6Text.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).day7Text.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((TitleViewHolder) holder).boxLine.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_radar_line));
            } else {
                ((TitleViewHolder)holder).day1Text.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((TitleViewHolder)holder).day2Text.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((TitleViewHolder)holder).day3Text.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((TitleViewHolder)holder).day4Text.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((TitleViewHolder)holder).day5Text.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((TitleViewHolder)holder).day6Text.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((TitleViewHolder)holder).day7Text.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((TitleViewHolder)holder).boxLine.setBackgroundColor(AppUtils.getColorId(context, this.accent, "gray_tab_"));
            }
            
            // dayStart true selects the Monday order; false, or no stored value, selects the
            // Sunday order.
            String firstDayType = prefs.getBoolean("dayStart", false) ? "monday" : "sunday";

		    // firstDayType can only be "monday" or "sunday", so exactly one case runs, and each
		    // lookup passes the lang preference to LocaleUtils along with the string resource.
		    switch (firstDayType) {
		        // Labels in resource order, so column 1 shows day_1 and column 7 shows day_7.
		        case "monday":    
                    ((TitleViewHolder)holder).day1Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_1, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day2Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_2, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day3Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_3, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day4Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_4, prefs.getString("lang", "")));
	                ((TitleViewHolder)holder).day5Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_5, prefs.getString("lang", "")));
		            ((TitleViewHolder)holder).day6Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_6, prefs.getString("lang", "")));
		            ((TitleViewHolder)holder).day7Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_7, prefs.getString("lang", "")));
		            // Without this break the Sunday case would run next and overwrite every label
		            // just set.
		            break;
                // The same seven strings rotated right by one: column 1 shows day_7, column 2
                // shows day_1 and column 7 shows day_6. Goal flags are not rotated anywhere in
                // this adapter, so flag 0 always colours the first column whichever order the
                // header shows.
                case "sunday":
                    ((TitleViewHolder)holder).day1Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_7, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day2Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_1, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day3Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_2, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day4Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_3, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day5Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_4, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day6Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_5, prefs.getString("lang", "")));
                    ((TitleViewHolder)holder).day7Text.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.day_6, prefs.getString("lang", "")));
		    }
        } else if (this.goals.get(position) instanceof EmptyListItem) {
            // In dark mode the message uses the fixed title_top_0 colour; in light mode it uses
            // the accent's title_top_ colour.
            if (prefs.getBoolean("darkMode", false))
                ((EmptyViewHolder) holder).emptyMsg.setTextColor(ContextCompat.getColor(context, R.color.title_top_0));
            else 
                ((EmptyViewHolder)holder).emptyMsg.setTextColor(AppUtils.getColorId(context, this.accent, "title_top_"));
            ((EmptyViewHolder)holder).emptyMsg.setText(LocaleUtils.getLocalizedString((Activity)context, R.string.main_goal_desc, prefs.getString("lang", "")));
        } else {
            // Same dark and light colour choice as the header row, applied to the goal title and
            // its border.
            if (prefs.getBoolean("darkMode", false)) {
                ((BasicViewHolder)holder).title.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
                ((BasicViewHolder)holder).boxLine.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_radar_line));
            } else {
                ((BasicViewHolder)holder).title.setTextColor(AppUtils.getColorId(context, this.accent, "textDark_"));
                ((BasicViewHolder)holder).boxLine.setBackgroundColor(AppUtils.getColorId(context, this.accent, "gray_tab_"));
            }

            // Used for the title and the achieved-day colour; flags must hold at least seven
            // entries, since indexes 0 to 6 are read below.
            BasicGoal localGoal = (BasicGoal)goals.get(position);

            ((BasicViewHolder)holder).title.setText(localGoal.title);

            // Achieved days use the goal's colour; other days use the background tint of the current mode
            if (((BasicGoal)goals.get(position)).flags.get(0)) {
                ((BasicViewHolder)holder).dayIcon1.setColorFilter(AppUtils.getColorId(context, localGoal.accentId, "goal_"));
            } else {
                // A day not achieved: dark mode always uses dark_bg_sub, while light mode uses
                // white when layoutMode is 0 and the accent's title_sub_ colour otherwise.
                // Example: darkMode false, layoutMode 1 and flag 0 false give getColorId(context,
                // accent, "title_sub_") for the first icon.
                if (layoutMode == 0) {
                    ((BasicViewHolder)holder).dayIcon1.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : ContextCompat.getColor(context, R.color.white));
                } else {
                    ((BasicViewHolder)holder).dayIcon1.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : AppUtils.getColorId(context, accent, "title_sub_"));
                }
            }

            // Flag 1 drives the second column with the same achieved and not-achieved rules.
            if (((BasicGoal)goals.get(position)).flags.get(1)) {
                ((BasicViewHolder)holder).dayIcon2.setColorFilter(AppUtils.getColorId(context, localGoal.accentId, "goal_"));
            } else {
                // Same choice of not-achieved colour as for the first column.
                if (layoutMode == 0) {
                    ((BasicViewHolder)holder).dayIcon2.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : ContextCompat.getColor(context, R.color.white));
                } else {
                    ((BasicViewHolder)holder).dayIcon2.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : AppUtils.getColorId(context, accent, "title_sub_"));
                }
            }

            // Flag 2 drives the third column.
            if (((BasicGoal)goals.get(position)).flags.get(2)) {
                ((BasicViewHolder)holder).dayIcon3.setColorFilter(AppUtils.getColorId(context, localGoal.accentId, "goal_"));
            } else {
                // Same choice of not-achieved colour as for the first column.
                if (layoutMode == 0) {
                    ((BasicViewHolder)holder).dayIcon3.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : ContextCompat.getColor(context, R.color.white));
                } else {
                    ((BasicViewHolder)holder).dayIcon3.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : AppUtils.getColorId(context, accent, "title_sub_"));
                }
            }

            // Flag 3 drives the fourth column.
            if (((BasicGoal)goals.get(position)).flags.get(3)) {
                ((BasicViewHolder)holder).dayIcon4.setColorFilter(AppUtils.getColorId(context, localGoal.accentId, "goal_"));
            } else {
                // Same choice of not-achieved colour as for the first column.
                if (layoutMode == 0) {
                    ((BasicViewHolder)holder).dayIcon4.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : ContextCompat.getColor(context, R.color.white));
                } else {
                    ((BasicViewHolder)holder).dayIcon4.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : AppUtils.getColorId(context, accent, "title_sub_"));
                }
            }

            // Flag 4 drives the fifth column.
            if (((BasicGoal)goals.get(position)).flags.get(4)) {
                ((BasicViewHolder)holder).dayIcon5.setColorFilter(AppUtils.getColorId(context, localGoal.accentId, "goal_"));
            } else {
                // Same choice of not-achieved colour as for the first column.
                if (layoutMode == 0) {
                    ((BasicViewHolder)holder).dayIcon5.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : ContextCompat.getColor(context, R.color.white));
                } else {
                    ((BasicViewHolder)holder).dayIcon5.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : AppUtils.getColorId(context, accent, "title_sub_"));
                }
            }

            // Flag 5 drives the sixth column.
            if (((BasicGoal)goals.get(position)).flags.get(5)) {
                ((BasicViewHolder)holder).dayIcon6.setColorFilter(AppUtils.getColorId(context, localGoal.accentId, "goal_"));
            } else {
                // Same choice of not-achieved colour as for the first column.
                if (layoutMode == 0) {
                    ((BasicViewHolder)holder).dayIcon6.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : ContextCompat.getColor(context, R.color.white));
                } else {
                    ((BasicViewHolder)holder).dayIcon6.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : AppUtils.getColorId(context, accent, "title_sub_"));
                }
            }

            // Flag 6, the last one read, drives the seventh column; entries beyond index 6 are
            // ignored.
            if (((BasicGoal)goals.get(position)).flags.get(6)) {
                ((BasicViewHolder)holder).dayIcon7.setColorFilter(AppUtils.getColorId(context, localGoal.accentId, "goal_"));
            } else {
                // Same choice of not-achieved colour as for the first column.
                if (layoutMode == 0) {
                    ((BasicViewHolder)holder).dayIcon7.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : ContextCompat.getColor(context, R.color.white));
                } else {
                    ((BasicViewHolder)holder).dayIcon7.setColorFilter(prefs.getBoolean("darkMode", false) ? ContextCompat.getColor(context, R.color.dark_bg_sub) : AppUtils.getColorId(context, accent, "title_sub_"));
                }
            }
        }
    }
}
