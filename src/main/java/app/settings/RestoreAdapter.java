/*
 * Binds RestoreActivity's items list to a RecyclerView: onCreateViewHolder builds a padded,
 * coloured TextView row, and onBindViewHolder fills it from the item at that position.
 * getItemCount reads items.size() on each call, so changes to that list show only after the
 * adapter is notified.
 */
package app.settings;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.drive.model.File;

import app.support.AppUtils;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.RestoreActivity;

/**
 * The Drive backups RestoreActivity lists (its items), one name per row in the screen's text
 * colour. Tapping a row asks whether to restore that backup.
 */
public final class RestoreAdapter extends RecyclerView.Adapter<RestoreAdapter.ViewHolder> {
    public final RestoreActivity activity;
    /**
     * Skin index passed to AppUtils.getColorId to pick the text colour when dark mode is off.
     */
    public final int skinIdx;

    public RestoreAdapter(RestoreActivity activity, int skinIdx) {
        this.activity = activity;
        this.skinIdx = skinIdx;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView name = new TextView(parent.getContext());
        // 12 dp converted to pixels for the screen density and truncated to int. Example: density
        // 2.0 gives 24 px on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        name.setPadding(padding, padding, padding, padding);
        // The colour is fixed when a holder is created, so a darkMode change only affects rows
        // created afterwards.
        name.setTextColor(activity.prefs.getBoolean("darkMode", false)
                ? ContextCompat.getColor(activity, R.color.dark_title_top) : AppUtils.getColorId(activity, skinIdx, "textDark_"));
        return new ViewHolder(name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every item must be a Drive File, or this cast throws ClassCastException.
        File backup = (File) activity.items.get(position);
        holder.name.setText(backup.getName());
        // The listener is set again on each bind, so a recycled row confirms the backup it now
        // shows.
        holder.name.setOnClickListener(view -> activity.confirmRestore(backup));
    }

    @Override
    public int getItemCount() {
        return activity.items.size();
    }
}
