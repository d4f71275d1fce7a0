// TedImagePicker branch of app.gallery.SelectionClickListener (R8 lambda group), moved out of
// SelectionClickListener.java (cut, not copied): action 0 is SelectedMediaAdapter's remove click
// (TedImagePicker's adapter copy); the app gets it from the served tedimagepicker library. Kept
// verbatim; this file is not part of the build (see README).
package app.gallery;

import android.net.Uri;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import functions.Function1;
import app.support.AppUtils;

// Fields $action, argument0, argument1 and the constructor are in SelectionClickListener.java;
// the case below sat first in its onClick switch.
public final class SelectionClickListener implements View.OnClickListener {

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
        }
    }
}
