/*
 * Feeds media items to a picker grid, with an optional camera tile as its header, and tracks
 * picked media by URI in selectedUris. Each media row shows a selected flag and its 1-based
 * position in that list, plus zoom and duration badges chosen by the config and the media type.
 * refreshSelected maps each selected URI back to its adapter position, header included, and passes
 * that position to the superclass f().
 */
package app.gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import adapter.BaseViewHolder;
import adapter.HeaderAdapter;

import com.bumptech.glide.Glide;

import core.Unit;

import databinding.ItemGalleryCameraBinding;
import databinding.ItemGalleryMediaBinding;

import functions.Function0;

import app.media.MediaItem;

import app.support.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kr.co.brivitia.bokgi.R;

import picker.ImagePickerBuilder;

public final class GalleryAdapter extends HeaderAdapter<MediaItem> {

    @NonNull public final ExecutorService executor;

    @NonNull public final Activity activity;

    @NonNull public final ImagePickerBuilder<?> config;

    public Function0<Unit> loader;

    /**
     * The list order sets the number badges: a URI's index plus one is the number shown on its
     * row.
     */
    @NonNull public final List<Uri> selectedUris;

    public GalleryAdapter(
            @NonNull Activity activity,
            @NonNull ImagePickerBuilder<?> config
    ) {
        // The header count is 1 when the camera tile is enabled and 0 otherwise. indexOfUri adds
        // it to turn an index into items into an adapter position.
        super(config.showCameraTile ? 1 : 0);

        this.activity = activity;
        this.config = config;
        this.selectedUris = new ArrayList<Uri>();
        @NonNull final ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(4);
        AppUtils.checkNotNullParam(newFixedThreadPool, "newFixedThreadPool(4)");
        this.executor = newFixedThreadPool;
    }

    @NonNull
    @Override
    public HeaderAdapter.HeaderViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent) {
        return new CameraViewHolder(parent);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent) {
        return new MediaViewHolder(parent);
    }

    /**
     * Scans linearly with equalNullable and stops at the first match. It returns that index plus
     * headerCount, or -1 when the URI is absent. Example: with the camera tile on and the URI
     * third in items, the result is 2 + 1 = 3.
     */
    public final int indexOfUri(@NonNull final Uri uri) {
        int count = 0;
        final Iterator<MediaItem> it = this.items.iterator();

        while (true) {
            if (!it.hasNext()) {
                return -1;
            }
            if (AppUtils.equalNullable(it.next().getUri(), uri)) {
                break;
            }
            ++count;
        }

        return ( count + this.headerCount ); // including header
    }

    /**
     * A selected URI that is missing from the current items gives -1 and is skipped. The cost is
     * the number of selected URIs times the number of items.
     */
    public final void refreshSelected() {
        final Iterator<Uri> iterator = selectedUris.iterator();
        while( iterator.hasNext() ) {
            final int index = indexOfUri( iterator.next() );

            if (index >= 0) {
                f(index); // Superclass Method
            }
        }
    }

    public final class MediaViewHolder extends BaseViewHolder {
        public MediaViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_gallery_media);

            ItemGalleryMediaBinding mediaBinding = (ItemGalleryMediaBinding) binding;
            mediaBinding.setSelectType(config.selectType);
            mediaBinding.ivZoom.setOnClickListener( new ActionClickListener(GalleryAdapter.this, this, 0) );

            // The zoom badge starts hidden, and bind decides it again for each item.
            mediaBinding.setShowZoom(false);
        }

        @Override
        public void bind(@NonNull Object to) {
            MediaItem data = (MediaItem) to;
            AppUtils.checkNotNullNamed(data, "data");

            ItemGalleryMediaBinding mediaBinding = (ItemGalleryMediaBinding) binding;
            mediaBinding.setMedia(data);
            // contains and indexOf both compare with Uri.equals, so a URI listed twice shows the
            // number of its first occurrence. Example: if selectedUris is [a, b], binding b shows
            // badge 2.
            boolean isSelected = selectedUris.contains(data.getUri());
            mediaBinding.setIsSelected(isSelected);
            if(mediaBinding.isSelected) {
                int selectedNumber = selectedUris.indexOf(data.getUri()) + 1;
                mediaBinding.setSelectedNumber(selectedNumber);
            }

            // The zoom badge appears only for images when showZoomIndicator is set, and the
            // duration only for videos when showVideoDuration is set. Both checks read the media
            // back from the binding.
            mediaBinding.setShowZoom(config.showZoomIndicator && mediaBinding.media instanceof MediaItem.Image);
            mediaBinding.setShowDuration(config.showVideoDuration && mediaBinding.media instanceof MediaItem.Video);

            // The duration text is set only for videos. For other media, the value from an earlier
            // bind is left on the binding.
            if( data instanceof MediaItem.Video ) {
                final MediaItem.Video item = ((MediaItem.Video) data);
                final String str = item.durationText;
                ItemGalleryMediaBinding durationBinding = (ItemGalleryMediaBinding) this.binding;
                durationBinding.setDuration(str);
            }

        } // bind()

        @Override
        public void releaseImage() {

            // Nothing is released once the activity is destroyed. Otherwise the image view is
            // passed down the activity-scoped Glide chain.
            if( activity.isDestroyed() ) {
                return;
            }

            Activity target = activity;
            Objects.requireNonNull(target, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.b(target).z.e(target).l(((ItemGalleryMediaBinding) binding).ivImage);
        }
    } // public inner class MediaViewHolder :

    public final class CameraViewHolder extends HeaderAdapter<MediaItem>.HeaderViewHolder<ItemGalleryCameraBinding> {

        public CameraViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_gallery_camera);

            ItemGalleryCameraBinding cameraBinding = (ItemGalleryCameraBinding) binding;
            // The camera tile's image and background come from config resource ids. They are set
            // once at creation, because header holders have no bind step here.
            cameraBinding.ivImage.setImageResource(config.cameraTileImageResId);
            itemView.setBackgroundResource(config.cameraTileBackgroundResId);

        }
    }

} // public final class GalleryAdapter :
