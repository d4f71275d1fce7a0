/*
 * Shows each picked media URI as a row with a remove button. Each holder's button gets a
 * SelectionClickListener with action 0, built from this adapter and the holder. onItemRemoved
 * holds a callback taking a Uri; this class only stores it.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseRecyclerAdapter;
import adapter.BaseViewHolder;

import com.bumptech.glide.Glide;

import core.Unit;

import databinding.ItemSelectedMediaBinding;

import functions.Function1;

import app.support.AppUtils;

import kr.co.brivitia.bokgi.R;

public final class SelectedMediaAdapter extends BaseRecyclerAdapter {
    public Function1<? super Uri, Unit> onItemRemoved;

    public SelectedMediaAdapter() {
        super(0, 1);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, BaseRecyclerAdapter.ViewType viewType) {
        AppUtils.checkNotNullNamed(viewType, "viewType");
        return new SelectedMediaViewHolder(viewGroup);
    }

    @Override
    public void g(RecyclerView recyclerView) {
        recyclerView.getLayoutManager();
    }

    public final class SelectedMediaViewHolder extends BaseViewHolder {

        public SelectedMediaViewHolder(@NonNull ViewGroup parent) {
            // The remove listener is attached once per holder when it is created, not on each
            // bind. It receives the adapter and this holder, not a URI.
            super(parent, R.layout.item_selected_media);

            ((ItemSelectedMediaBinding) binding).ivRemove
                    .setOnClickListener(new SelectionClickListener(SelectedMediaAdapter.this, this, 0));
        }

        @Override
        public void bind(@NonNull Object uri) {
            // The bound data must be a Uri. Any other type passes the null check and then throws
            // ClassCastException on the cast.
            AppUtils.checkNotNullNamed( uri, "data" );

            ((ItemSelectedMediaBinding) this.binding).setUri((Uri) uri);
        }

        @Override
        public void releaseImage() {
            // Only an Activity context can be checked for destruction. Any other context, such as
            // a ContextWrapper, goes straight to Glide.
            Context receiver = itemView.getContext();
            Activity activity = null;
            if (receiver instanceof Activity) {
                activity = (Activity) receiver;
            }
            boolean skip;
            if( activity != null && activity.isDestroyed() )
                skip = true;
            else
                skip = false;

            if (skip) {
                return;
            } else {
                Glide.with(itemView).l(((ItemSelectedMediaBinding) this.binding).ivImage);
            }
        }

    } // class SelectedMediaViewHolder

} // public final class SelectedMediaAdapter :
