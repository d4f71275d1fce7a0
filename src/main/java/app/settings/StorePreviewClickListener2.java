/*
 * Opens the store's preview panel and fills its image when a preview button is clicked. Index 0
 * shows the second preview image and any other index shows the sixth. The dark-mode and language
 * preferences choose among four versions of each image.
 */
package app.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import feedback.ClickFeedback;
import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.settings.StoreActivity;

public final class StorePreviewClickListener2 implements View.OnClickListener {
    public final int index;
    public final StoreActivity activity;

    public StorePreviewClickListener2(StoreActivity storeActivity, int n) {
        this.index = n;
        this.activity = storeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Example: a listener built with n=0 shows the _2 images, and one built with n=5 shows the
        // _6 images.
        switch (this.index) {
            case 0: {
                ClickFeedback.perform(view.getContext());
                ((RelativeLayout) activity.findViewById(R.id.store_preview)).setVisibility(View.VISIBLE);
                ImageView previewImage = activity.findViewById(R.id.preview_img);
                boolean darkMode = activity.prefs.getBoolean("darkMode", false);
                boolean korean = activity.prefs.getString("lang", "").equals("ko");
                // Example: with darkMode on and lang "en" this shows dark_preview_en_2, and with
                // darkMode off and lang "ko" it shows preview_ko_2. Any lang other than exactly
                // "ko" uses the English image.
                previewImage.setImageResource(darkMode
                        ? korean ? R.mipmap.dark_preview_ko_2 : R.mipmap.dark_preview_en_2
                        : korean ? R.mipmap.preview_ko_2 : R.mipmap.preview_en_2);
                return;
            }
            default: {
                ClickFeedback.perform(view.getContext());
                ((RelativeLayout) activity.findViewById(R.id.store_preview)).setVisibility(View.VISIBLE);
                ImageView previewImage = activity.findViewById(R.id.preview_img);
                boolean darkMode = activity.prefs.getBoolean("darkMode", false);
                boolean korean = activity.prefs.getString("lang", "").equals("ko");
                // The same choice of four versions, applied to the sixth preview image.
                previewImage.setImageResource(darkMode
                        ? korean ? R.mipmap.dark_preview_ko_6 : R.mipmap.dark_preview_en_6
                        : korean ? R.mipmap.preview_ko_6 : R.mipmap.preview_en_6);
                return;
            }
        }
    }
}
