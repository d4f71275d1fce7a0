package app.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import billing.ListRequest;
import billing.ShopItem;

import app.blockorder.IconDeleteListener;

import databinding.ItemGalleryMediaBinding;

import app.db.IconItem;

import feedback.ClickFeedback;

import app.media.MediaItem;

import app.stats.GoalFragment;
import stats.SettingsFragment;
import app.stats.SwitchDialogClickListener;

import app.support.AppUtils;

import transition.ActivityTransitions;

import app.ui.LocaleUtils;

import gun0912.tedimagepicker.zoom.TedImageZoomActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.diary.BlockActivity;
import kr.co.brivitia.bokgi.goal.WheelActivity;
import kr.co.brivitia.bokgi.settings.PlusActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;

/**
 * One click listener shared by several screens. The action picks the branch and fixes the argument
 * types: 0 needs a gallery adapter and media holder; 1 a goal fragment and container; 2 a settings
 * fragment and container; 3 a block activity and icon. Any other value needs a store activity and
 * its shop item list. A mismatched pair throws ClassCastException on click.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int $action;
    public final Object argument0;
    public final Object argument1;

    public ActionClickListener(Object argument0, Object argument1, int action) {
        this.$action = action;
        this.argument0 = argument0;
        this.argument1 = argument1;
    }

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
            case 1 : {

                final GoalFragment fragment = (GoalFragment) this.argument0;
                final ViewGroup container = (ViewGroup) this.argument1;

                final int fragNum = GoalFragment.FRAGNUM;
                Objects.requireNonNull(fragment);

                ClickFeedback.perform(view.getContext());
                // The intent is built from the container's application context and launched
                // through the fragment's launcher.
                final Intent intent = new Intent(container.getContext().getApplicationContext(), WheelActivity.class);
                intent.putExtra("CallType", 11);
                intent.putExtra("CallType2", 12);
                intent.putExtra("skinIdx", fragment.skinIdx);
                fragment.activityLauncher.a(intent, null);
                return;
            }
            case 2 : {

                final SettingsFragment fragment = (SettingsFragment) this.argument0;
                final ViewGroup container = (ViewGroup) this.argument1;

                final int zero = SettingsFragment.ZERO;
                Objects.requireNonNull(fragment);

                ClickFeedback.perform(view.getContext());
                final Intent intent = new Intent(container.getContext().getApplicationContext(), PlusActivity.class);
                intent.putExtra("skinIdx", fragment.skinIdx);
                fragment.activityLauncher.a(intent, null);
                return;
            }
            case 3 : {

                final BlockActivity activity = (BlockActivity) this.argument0;
                final IconItem icon = (IconItem) this.argument1;

                final int defaultValue = BlockActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);

                ClickFeedback.perform(view.getContext());
                final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.myAlertDialog);

                // Each dialog string is localized to the language stored under "lang", which is
                // read again for every string.
                final String lang = activity.prefs.getString("lang", "");
                builder.setTitle(LocaleUtils.getLocalizedString(activity.self, R.string.icon_del, lang));

                final String lang2 = activity.prefs.getString("lang", "");
                builder.setMessage(LocaleUtils.getLocalizedString(activity.self, R.string.icon_del_info, lang2));

                builder.setIcon(R.mipmap.trash_pop);

                final String lang3 = activity.prefs.getString("lang", "");
                builder.setPositiveButton(LocaleUtils.getLocalizedString(activity.self, R.string.yes, lang3), new IconDeleteListener(activity, icon) );

                final String lang4 = activity.prefs.getString("lang", "");
                builder.setNegativeButton(LocaleUtils.getLocalizedString(activity.self, R.string.cancel, lang4), SwitchDialogClickListener.instanceOne);
                // The message view exists only after show(), so its size is set afterwards: 17 in
                // unit 1, which is dip.
                final AlertDialog show = builder.show();

                final TextView message = (TextView) show.findViewById(android.R.id.message);
                message.setTextSize(1, 17.0F);
                return;
            }
            default : {

                final StoreActivity store = (StoreActivity) this.argument0;
                final List items = (List) this.argument1;

                final int defaultIndex = StoreActivity.DEFAULT_INDEX;
                Objects.requireNonNull(store);

                ClickFeedback.perform(view.getContext());
                final ArrayList<ListRequest.Item> requestItems = new ArrayList<>();
                // Only the first item with product id "star" is requested. If none matches, the
                // request carries an empty list.
                for (ShopItem shopItem : (List<ShopItem>) items) {
                    if( shopItem.productId.contentEquals("star") ) {
                        final ListRequest.Item.Builder itemBuilder = new ListRequest.Item.Builder();
                        itemBuilder.setItem(shopItem);
                        requestItems.add( itemBuilder.build() );
                        break;
                    }
                }
                final ListRequest.Builder requestBuilder = new ListRequest.Builder();
                requestBuilder.setItems(requestItems);
                final ListRequest request = requestBuilder.build();
                store.billingClient.launchPurchaseFlow(store.self, request);
                return;
            }
        }
    }
}
