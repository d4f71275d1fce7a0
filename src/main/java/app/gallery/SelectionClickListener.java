package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import feedback.ClickFeedback;

import functions.Function1;

import stats.SettingsFragment;

import app.support.AppUtils;

import java.util.Objects;

import kr.co.brivitia.bokgi.settings.FaqActivity;

/**
 * Action 0 takes a SelectedMediaAdapter and its holder and reports a removal. Any other action
 * takes a settings fragment and container and opens the FAQ screen.
 */
public final class SelectionClickListener implements View.OnClickListener {
    public final int $action;
    public final Object argument0;
    public final Object argument1;

    public SelectionClickListener(Object argument0, Object argument1, int action) {
        this.$action = action;
        this.argument0 = argument0;
        this.argument1 = argument1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0 : {

                final SelectedMediaAdapter adapter = (SelectedMediaAdapter) this.argument0;
                final RecyclerView.ViewHolder holder = (SelectedMediaAdapter.SelectedMediaViewHolder) this.argument1;

                AppUtils.checkNotNullNamed(adapter, "this$0");
                AppUtils.checkNotNullNamed(holder, "this$1");

                // A holder without a position (-1) ignores the click.
                final Integer adapterPosition = holder.f();
                Integer position = null;
                if (adapterPosition.intValue() != -1) {
                    position = adapterPosition;
                }
                if (position != null) {
                    final Uri uri = (Uri) adapter.getItem(position);
                    // Without a callback the click does nothing. This listener only reports the
                    // uri and leaves the list as it is.
                    final Function1 callback = adapter.onItemRemoved;
                    if (callback != null) {
                        callback.invoke(uri);
                    }
                }
                return;
            }
            default : {

                final SettingsFragment fragment = (SettingsFragment) this.argument0;
                final ViewGroup container = (ViewGroup) this.argument1;

                final int zero = SettingsFragment.ZERO;
                Objects.requireNonNull(fragment);

                ClickFeedback.perform(view.getContext());
                final Intent intent = new Intent(container.getContext().getApplicationContext(), FaqActivity.class);
                intent.putExtra("skinIdx", fragment.skinIdx);
                fragment.activityLauncher.a(intent, null);
                return;
            }
        }
    }
}
