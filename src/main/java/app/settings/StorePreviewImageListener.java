/*
 * A preview handler for StoreActivity where the type given at construction picks the image set:
 * type 0 uses the _12 images and every other value uses the _16 images. Both branches run
 * ClickFeedback.perform, make the R.id.store_preview layer visible and set R.id.preview_img, so
 * they differ only in the resource suffix.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Objects;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.StoreActivity;

public final class StorePreviewImageListener implements View.OnClickListener {

    public final int type;
    public final StoreActivity storeActivity;

    public StorePreviewImageListener(StoreActivity storeActivity, int type) {
        this.type = type;
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // requireNonNull throws NullPointerException right away for a listener built with
                // a null activity.
                Objects.requireNonNull(storeActivity);
                ClickFeedback.perform(view.getContext());
                RelativeLayout previewLayout = storeActivity.findViewById(R.id.store_preview);
                previewLayout.setVisibility(View.VISIBLE);
                ImageView previewImg = storeActivity.findViewById(R.id.preview_img);
                boolean darkMode = storeActivity.prefs.getBoolean("darkMode", false);
                boolean isKo = storeActivity.prefs.getString("lang", "").equals("ko");
                // For example, darkMode false with lang "ko" gives preview_ko_12, while darkMode
                // true with any lang other than "ko", including an unset one, gives
                // dark_preview_en_12.
                previewImg.setImageResource(darkMode ? (isKo ? R.mipmap.dark_preview_ko_12 : R.mipmap.dark_preview_en_12) : (isKo ? R.mipmap.preview_ko_12 : R.mipmap.preview_en_12));
                break;
            }
            default: {
                Objects.requireNonNull(storeActivity);
                ClickFeedback.perform(view.getContext());
                // These are the same steps as type 0; the layout and image views are looked up
                // again on each tap.
                RelativeLayout previewLayout = storeActivity.findViewById(R.id.store_preview);
                previewLayout.setVisibility(View.VISIBLE);
                ImageView previewImg = storeActivity.findViewById(R.id.preview_img);
                boolean darkMode = storeActivity.prefs.getBoolean("darkMode", false);
                boolean isKo = storeActivity.prefs.getString("lang", "").equals("ko");
                // For example, type 5 with darkMode true and lang "ko" shows dark_preview_ko_16,
                // because every non-zero type takes this branch.
                previewImg.setImageResource(darkMode ? (isKo ? R.mipmap.dark_preview_ko_16 : R.mipmap.dark_preview_en_16) : (isKo ? R.mipmap.preview_ko_16 : R.mipmap.preview_en_16));
                break;
            }
        }
    }
}
