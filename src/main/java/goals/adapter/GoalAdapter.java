/*
 * Shows a goal list of GoalTodayItem headers and DiaryTag goal rows. Each element's class picks
 * its view type, layout and holder. A header shows the "today" string or the "another" string. A
 * row picks its text colour from its colour index, then its background from target versus count,
 * then adds a count suffix to its title. Tapping a row calls host.onGoalEdit, where host is the
 * DateCallback passed to the constructor.
 */
package goals.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import callback.DateCallback;
import feedback.ClickFeedback;
import goal.DiaryTag;
import model.GoalTodayItem;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import app.ui.ResourceNames;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;

public class GoalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TITLE = 1;
    private static final int BASIC = 2;

    public ArrayList<Object> items = null;
    public int skin;
    public Context context;
    public SharedPreferences prefs;
    public DateCallback host;

    /**
     * ctx must be an Activity, because onBindViewHolder casts context for LocaleUtils;
     * goalFragment becomes host and receives the onGoalEdit calls.
     */
    public GoalAdapter(ArrayList<Object> list, int idx, Context ctx, Activity act, DateCallback goalFragment) {
        items = list;
        skin = idx;
        context = ctx;
        host = goalFragment;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unknown element classes fall back to TITLE; onBindViewHolder then leaves their holder
        // untouched.
        if(items.get(position) instanceof GoalTodayItem)
            return TITLE;
        if(items.get(position) instanceof DiaryTag)
            return BASIC;
        return TITLE;
    }

    public class GoalTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public GoalTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);

        }
    }

    public class GoalBasicViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout box;
        public TextView titleView;
        public TextView periodView;

        public GoalBasicViewHolder(View itemView) {
            super(itemView);
            box = itemView.findViewById(R.id.box);
            titleView = itemView.findViewById(R.id.title);
            periodView = itemView.findViewById(R.id.period);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        LayoutInflater inflater = (LayoutInflater) parent.getContext().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The default branch lets any view type other than BASIC build a title holder.
        switch (viewType) {
            case BASIC:
                view = inflater.inflate(R.layout.goal_basic, parent, false);
                return new GoalBasicViewHolder(view);
            case TITLE:
            default:
                view = inflater.inflate(R.layout.goal_title, parent, false);
                return new GoalTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // In dark mode the header uses the fixed dark_title_top colour and ignores the skin;
        // otherwise it uses the skin's "textDark_" colour.
        if(items.get(position) instanceof GoalTodayItem) {
            if(prefs.getBoolean("darkMode", false))
                ((GoalTitleViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            else
                ((GoalTitleViewHolder)holder).titleView.setTextColor(AppUtils.getColorId(context, skin, "textDark_"));
            // The item's today flag chooses the string: true shows main_goal_today and false shows
            // main_goal_another.
            LocaleUtils.setLocalizedText(prefs, "lang", "", (Activity) context, ((GoalTodayItem) items.get(position)).today ? R.string.main_goal_today : R.string.main_goal_another, ((GoalTitleViewHolder) holder).titleView);
        }else if(items.get(position) instanceof DiaryTag) {

            // Declared final so the anonymous click listener below can capture the item bound at
            // this position.
            final DiaryTag diaryTag = ((DiaryTag) items.get(position));

            // These color indices use dark text, the others white text
            if(diaryTag.color == 1 || diaryTag.color == 2 || diaryTag.color == 5 || diaryTag.color == 7 || diaryTag.color == 8 ||
                    diaryTag.color == 9 || diaryTag.color == 10 || diaryTag.color == 13) {
                ((GoalBasicViewHolder) holder).titleView.setTextColor(AppUtils.getColorId(context, skin, "textDark2_"));
                ((GoalBasicViewHolder) holder).periodView.setTextColor(AppUtils.getColorId(context, skin, "textDark2_"));
            }else {
                ((GoalBasicViewHolder)holder).titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                ((GoalBasicViewHolder)holder).periodView.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            // This step must follow the color text-colour choice: when target exceeds count it
            // replaces the box with "goal_color_none" and forces dark text whatever color is.
            // Otherwise the box uses the item's colour, e.g. color 4 gives "goal_color_4".
            if(diaryTag.target > diaryTag.count) {
                ResourceNames.setBackgroundByName(context, context.getResources(), "goal_color_none", "drawable", ((GoalBasicViewHolder) holder).box);
                ((GoalBasicViewHolder) holder).titleView.setTextColor(AppUtils.getColorId(context, skin, "textDark2_"));
                ((GoalBasicViewHolder) holder).periodView.setTextColor(AppUtils.getColorId(context, skin, "textDark2_"));
            }else
                ResourceNames.setBackgroundByName(context, context.getResources(), new StringBuilder("goal_color_").append(diaryTag.color).toString(), "drawable", ((GoalBasicViewHolder) holder).box);
            // The count shows only when non-zero, e.g. title "Run" with count 3 reads "Run +3",
            // while count 0 reads just "Run".
            if(diaryTag.count != 0)
                ((GoalBasicViewHolder) holder).titleView.setText(diaryTag.title + " +" + diaryTag.count);
            else
                ((GoalBasicViewHolder) holder).titleView.setText(diaryTag.title);
            ((GoalBasicViewHolder) holder).periodView.setText(diaryTag.memo);
            ((GoalBasicViewHolder) holder).box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickFeedback.perform(v.getContext());
                    // Both goalId and groupId come from the item bound at this position; a fresh
                    // listener on each bind keeps recycled rows in step.
                    host.onGoalEdit(diaryTag.goalId, diaryTag.groupId);
                }
            });
        }
    }

}
