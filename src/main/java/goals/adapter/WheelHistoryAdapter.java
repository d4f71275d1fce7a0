/*
 * Binds a list of wheel history entries to RecyclerView rows, each showing the entry's date, an
 * icon and a delete button. The constructor stores the list, the host activity as click callback
 * and the default shared preferences. Each bind then colors the row from the "darkMode" preference
 * and wires two click handlers. Tapping a row loads the radar chart for that date in the host
 * activity and updates its selected-date label. The delete button opens a confirmation dialog
 * whose positive button hands the date to DeleteClickListener2.
 */
package goals.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.goal.ui.CancelClickListener;
import app.goal.ui.DeleteClickListener2;
import app.support.AppUtils;
import app.ui.LocaleUtils;
import callback.HistoryClickListener;
import feedback.ClickFeedback;
import model.WheelHistoryItem;

import java.util.ArrayList;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.WheelHistoryActivity;

/**
 * The constructor sets all four fields once; items must be non-null because getItemCount and
 * onBindViewHolder read it without a check.
 */
public class WheelHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<WheelHistoryItem> items = null;
    public HistoryClickListener callback;
    public Context context;
    public SharedPreferences prefs;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.wheel_history_item, parent, false);
        WheelItemViewHolder vh = new WheelItemViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Colors are reapplied to the same four views on every bind, so a recycled row shows the
        // current theme rather than the one it last had; the default false means the light branch
        // is used when the key is absent.
        if (prefs.getBoolean("darkMode", false)){
            ((WheelItemViewHolder) holder).boxView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg_sub));
            ((WheelItemViewHolder) holder).dateView.setTextColor(ContextCompat.getColor(context, R.color.dark_textDark));
            ((WheelItemViewHolder) holder).iconView.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            ((WheelItemViewHolder) holder).deleteButton.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
        } else{
            ((WheelItemViewHolder) holder).boxView.setBackgroundColor(AppUtils.getColorId(context, 0, "diary_box_"));
            ((WheelItemViewHolder) holder).dateView.setTextColor(AppUtils.getColorId(context, 0, "textDark_"));
            ((WheelItemViewHolder) holder).iconView.setColorFilter(AppUtils.getColorId(context, 0, "textDark_"));
            ((WheelItemViewHolder) holder).deleteButton.setColorFilter(AppUtils.getColorId(context, 0, "textDark_"));
        }

        WheelItemViewHolder vh = (WheelItemViewHolder) holder;
        // Both listeners below capture the final position parameter and call items.get(position)
        // again when clicked, not at bind time.
        WheelHistoryItem item = items.get(position);

        vh.dateView.setText(item.date);

        vh.boxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickFeedback.perform(v.getContext());
                String date = items.get(position).date;
                // The cast holds because the constructor only accepts a WheelHistoryActivity as
                // callback; the activity's own prefs supply "lang", with an empty string as
                // default, for the label text.
                WheelHistoryActivity activity = (WheelHistoryActivity) callback;
                activity.loadRadarChart(date);
                activity.selectedDateText.setText(LocaleUtils.getLocalizedString(activity, R.string.wheel_seldate, activity.prefs.getString("lang", "")) + " "
                        + date);
            }
        });

        // The message view only exists once the dialog is shown, so its size is set after show():
        // 17dp text.
        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read at click time and passed to DeleteClickListener2, so the yes
                // button acts on that date only.
                String date = items.get(position).date;
                WheelHistoryActivity activity = (WheelHistoryActivity) callback;
                // Confirmation dialog before deleting the history entry of this date
                ((TextView) new AlertDialog.Builder(activity, R.style.myAlertDialog).setTitle(date)
                        .setMessage(LocaleUtils.getLocalizedString(activity, R.string.history_del, activity.prefs.getString("lang", "")))
                        .setIcon(R.mipmap.trash_pop)
                        .setPositiveButton(LocaleUtils.getLocalizedString(activity, R.string.yes, activity.prefs.getString("lang", "")),
                                new DeleteClickListener2(activity, date))
                        .setNegativeButton(LocaleUtils.getLocalizedString(activity, R.string.cancel, activity.prefs.getString("lang", "")),
                                new CancelClickListener(activity))
                        .show().findViewById(android.R.id.message)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The adapter holds the caller's list itself, so the row count follows any later change to
        // that list.
        return items.size();
    }

    // 생성자
    // Recycler View에 들어갈 아이템들은 아답터 객체를 통해 관리
    public WheelHistoryAdapter(ArrayList<WheelHistoryItem> list, Context context, WheelHistoryActivity wheelHistoryActivity) {
        this.items = list;
        this.context = context;
        this.callback = wheelHistoryActivity;
        // Preferences are fetched once here, but "darkMode" is looked up on each bind, so a
        // changed setting shows on the next bind.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // 아이템 내 각 뷰들에 대한 참조 및 초기화
    public class WheelItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout boxView;
        public ImageView iconView;
        public TextView dateView;
        public ImageButton deleteButton;

        public WheelItemViewHolder(View itemView) {
            super(itemView);

            // These IDs must exist in the wheel_history_item layout; otherwise findViewById
            // returns null and the first bind throws when it colors the view.
            boxView = itemView.findViewById(R.id.box_view);
            iconView = itemView.findViewById(R.id.icon);
            dateView = itemView.findViewById(R.id.title_date);
            deleteButton = itemView.findViewById(R.id.delete_btn);
        }
    }
}
