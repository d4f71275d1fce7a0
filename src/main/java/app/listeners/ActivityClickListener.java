package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ColorCallback;

import app.goal.ui.DaysDialogFragment;

import feedback.ClickFeedback;

import java.util.Objects;

import kr.co.brivitia.bokgi.GuideActivity;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.goal.GoalOneActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * Click handler shared by several screens. kind picks the branch, and owner must be an instance of
 * the type that branch casts to, or the cast throws ClassCastException. (Kind 0, a TedImagePicker
 * branch, is in ActivityClickListener.sdk.java.)
 */
public final class ActivityClickListener implements View.OnClickListener {

    // Selects which screen's button this listener handles.
    public final int kind;
    public final Object owner;

    public ActivityClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 1 and 2 have their own branches. Any other value falls to the default branch,
        // so owner must then be a StoreActivity.
        switch (this.kind) {
            case 1:
                GuideActivity guide = (GuideActivity) this.owner;
                Objects.requireNonNull(guide);
                ClickFeedback.perform(view.getContext());
                // The Korean page opens only when the "lang" preference is exactly "ko". Any other
                // value, including the unset default "", opens the English page.
                Intent intent = guide.prefs.getString("lang", "").equals("ko") ?
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-ko")) :
                        new Intent("android.intent.action.VIEW", Uri.parse("https://docs.example/privacy-en"));
                guide.startActivity(intent);
                return;
            case 2:
                GoalOneActivity goalActivity = (GoalOneActivity) this.owner;
                Objects.requireNonNull(goalActivity);
                ClickFeedback.perform(view.getContext());
                DaysDialogFragment daysDialog = new DaysDialogFragment();
                daysDialog.colorIndex = goalActivity.skinIndex;
                daysDialog.entry = goalActivity.goal;
                daysDialog.dataHolder = (ColorCallback) goalActivity.context;
                daysDialog.show(goalActivity.getSupportFragmentManager(), "daysDialog");
                return;
            default:
                StoreActivity store = (StoreActivity) this.owner;
                Objects.requireNonNull(store);
                ClickFeedback.perform(view.getContext());
                ((RelativeLayout) store.findViewById(R.id.store_preview)).setVisibility(View.VISIBLE);
                ImageView previewImg5 = store.findViewById(R.id.preview_img);
                boolean checkDark5 = store.prefs.getBoolean("darkMode", false);
                boolean useKr5 = store.prefs.getString("lang", "").equals("ko");
                // Two preferences pick one of four preview images: dark mode (default false) and
                // language "ko". For example, dark mode on with language "en" shows the dark
                // English image.
                previewImg5.setImageResource(checkDark5 ?
                        (useKr5 ? R.mipmap.dark_preview_ko_14 : R.mipmap.dark_preview_en_14) :
                        (useKr5 ? R.mipmap.preview_ko_14 : R.mipmap.preview_en_14));
        }
    }
}
