// TedImagePicker branch of app.gallery.ActionClickListener (R8 lambda group), moved out of
// ActionClickListener.java (cut, not copied): action 0 is MediaAdapter's zoom click
// (GalleryAdapter = TedImagePicker's adapter copy); the app gets it from the served tedimagepicker
// library. Kept verbatim; this file is not part of the build (see README).
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import databinding.ItemGalleryMediaBinding;
import app.media.MediaItem;
import app.support.AppUtils;
import transition.ActivityTransitions;
import gun0912.tedimagepicker.zoom.TedImageZoomActivity;

// Fields $action, argument0, argument1 and the constructor are in ActionClickListener.java; the
// case below sat first in its onClick switch.
public final class ActionClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0 : {
                final GalleryAdapter adapter = (GalleryAdapter) this.argument0;
                final GalleryAdapter.MediaViewHolder holder = (GalleryAdapter.MediaViewHolder) this.argument1;

                AppUtils.checkNotNullNamed( adapter, "this$0" );
                AppUtils.checkNotNullNamed( holder, "this$1" );

                // The position is read at click time. -1 means the holder has none, and the click
                // is ignored.
                final Integer adapterPosition = holder.f();
                Integer position = null;
                if (adapterPosition.intValue() != -1) {
                    position = adapterPosition;
                }
                if (position != null) {
                    final MediaItem item = (MediaItem) adapter.getItem(position);
                    // The uri string is the shared-element name, so the target view must carry the
                    // same name for the transition to match.
                    final Bundle options = ActivityTransitions.Compat.makeSceneTransition(adapter.activity,
                            ((ItemGalleryMediaBinding) holder.binding).ivImage, item.getUri().toString()).toBundle();

                    final Activity activity = adapter.activity;
                    final Uri uri = item.getUri();
                    AppUtils.checkNotNullNamed(activity, "context");
                    AppUtils.checkNotNullNamed(uri, "uri");

                    final Intent intent = new Intent(activity, TedImageZoomActivity.class);
                    intent.putExtra("EXTRA_URI", uri);
                    activity.startActivity(intent, options);
                }
                return;
            }
        }
    }
}
