/*
 * Binds each album to an item_album row. The binding receives the album, whether this row is the
 * selected one, and the album's media count, grouped into thousands and substituted into the
 * picker config's imageCountFormat. When a row's image is released, its image view is handed to
 * Glide.
 */
package app.gallery;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.bumptech.glide.Glide;

import databinding.ItemAlbumBinding;

import app.media.Album;

import picker.ImagePickerBuilder;

import app.support.AppUtils;

import java.text.DecimalFormat;
import java.util.Arrays;

import kr.co.brivitia.bokgi.R;

public final class AlbumAdapter extends BaseRecyclerAdapter {
    public final ImagePickerBuilder<?> config;
    /**
     * This value is compared with f() only during bind. Nothing in this class writes it, so
     * callers must set it and rebind the rows for a change to show.
     */
    public int selectedPosition;

    public AlbumAdapter(@NonNull ImagePickerBuilder<?> config) {
        super(0, 1);
        this.config = config;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, BaseRecyclerAdapter.ViewType viewType) {
        AppUtils.checkNotNullNamed(viewType, "viewType");
        return new AlbumViewHolder(parent);
    }

    public final class AlbumViewHolder extends BaseViewHolder {
        public AlbumViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.item_album);
        }

        @Override
        public void bind(@NonNull Object to) {
            Album data = (Album) to;
            AppUtils.checkNotNullNamed(data, "data");
            ((ItemAlbumBinding) this.binding).setAlbum(data);
            ((ItemAlbumBinding) this.binding).setIsSelected(f() == selectedPosition);
            ItemAlbumBinding albumBinding = (ItemAlbumBinding) binding;
            String format = config.imageCountFormat;
            AppUtils.checkNotNullNamed(format, "imageCountFormat");
            // Example: with comma grouping, a mediaCount of 12345 becomes "12,345" and fills the
            // single placeholder, so a format of "%s photos" gives "12,345 photos".
            String text = String.format(format,
                    Arrays.copyOf(new Object[]{(new DecimalFormat("#,###")).format(Integer.valueOf(data.mediaCount))}, 1));
            AppUtils.checkNotNullParam(text, "format(format, *args)");
            albumBinding.setImageCountText(text);
        }

        @Override
        public void releaseImage() {
            Glide.with(itemView).l(((ItemAlbumBinding) binding).ivImage);
        }
    }
}
