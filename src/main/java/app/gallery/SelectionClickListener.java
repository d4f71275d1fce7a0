package app.gallery;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import feedback.ClickFeedback;

import app.stats.SettingsFragment;

import java.util.Objects;

import kr.co.brivitia.bokgi.settings.FaqActivity;

/**
 * Action 0 takes a SelectedMediaAdapter and its holder and reports a removal. Any other action
 * takes a settings fragment and container and opens the FAQ screen. Action 0 (TedImagePicker's
 * selected-media adapter) is in SelectionClickListener.sdk.java, outside the build.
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
            default : {

                final SettingsFragment fragment = (SettingsFragment) this.argument0;
                final ViewGroup container = (ViewGroup) this.argument1;

                Objects.requireNonNull(fragment);

                ClickFeedback.perform(view.getContext());
                final Intent intent = new Intent(container.getContext().getApplicationContext(), FaqActivity.class);
                intent.putExtra("skinIdx", fragment.skinIdx);
                fragment.activityLauncher.launch(intent);
                return;
            }
        }
    }
}
