/*
 * A click handler for StoreActivity whose behavior is fixed by the type given at construction.
 * Type 0 opens the preview layer with the _15 preview image. Any other value closes the store with
 * RESULT_OK and an empty intent. Both paths run ClickFeedback.perform first.
 */
package app.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Objects;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.StoreActivity;

public final class StorePreviewClickListener implements View.OnClickListener {

    public final int type;
    public final StoreActivity storeActivity;

    public StorePreviewClickListener(StoreActivity storeActivity, int type) {
        this.type = type;
        this.storeActivity = storeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // requireNonNull throws NullPointerException right away if the listener was built
                // with a null activity, before any view is touched.
                Objects.requireNonNull(storeActivity);
                ClickFeedback.perform(view.getContext());
                // The R.id.store_preview layer is looked up again on each tap and made visible,
                // and then its image is chosen.
                RelativeLayout previewLayout = storeActivity.findViewById(R.id.store_preview);
                previewLayout.setVisibility(View.VISIBLE);
                ImageView previewImg = storeActivity.findViewById(R.id.preview_img);
                boolean darkMode = storeActivity.prefs.getBoolean("darkMode", false);
                boolean isKo = storeActivity.prefs.getString("lang", "").equals("ko");
                // Two preferences pick the image: darkMode chooses dark_ over the plain set, and
                // lang "ko" chooses _ko over _en. For example, darkMode true with lang "en" shows
                // dark_preview_en_15, and an unset lang falls to _en.
                previewImg.setImageResource(darkMode ? (isKo ? R.mipmap.dark_preview_ko_15 : R.mipmap.dark_preview_en_15) : (isKo ? R.mipmap.preview_ko_15 : R.mipmap.preview_en_15));
                break;
            }
            default: {
                Objects.requireNonNull(storeActivity);
                ClickFeedback.perform(view.getContext());
                Intent intent = new Intent();
                // The caller receives RESULT_OK with an intent that carries no extras.
                storeActivity.setResult(Activity.RESULT_OK, intent);
                storeActivity.finish();
                break;
            }
        }
    }
}
