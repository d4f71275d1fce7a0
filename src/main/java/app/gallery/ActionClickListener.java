/*
 * Handles clicks by the integer given at construction. Each branch casts its two untyped
 * arguments, calls ClickFeedback.perform on the clicked view's context, and then does one of three
 * things: it launches a screen through a fragment's activityLauncher, shows a confirmation dialog
 * for deleting an icon, or starts a billing flow for one product. The fields are final, so a
 * listener's branch and arguments stay fixed for its whole life.
 */
package app.gallery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import app.blockorder.IconDeleteListener;

import app.db.IconItem;

import feedback.ClickFeedback;

import app.stats.GoalFragment;
import app.stats.SettingsFragment;
import app.stats.SwitchDialogClickListener;

import app.ui.LocaleUtils;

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
 * types: 1 needs a goal fragment and container; 2 a settings fragment and container; 3 a block
 * activity and icon. Any other value needs a store activity and its shop item list. A mismatched
 * pair throws ClassCastException on click. Action 0 (TedImagePicker's gallery zoom) is in
 * ActionClickListener.sdk.java, outside the build.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * $action is read again on every click rather than resolved once, so the same instance can be
     * attached to many views with the same effect.
     */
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
            case 1 : {

                final GoalFragment fragment = (GoalFragment) this.argument0;
                final ViewGroup container = (ViewGroup) this.argument1;

                // Only the fragment is null-checked. A null container fails later, at
                // getContext(), after the feedback has already run.
                Objects.requireNonNull(fragment);

                ClickFeedback.perform(view.getContext());
                // The intent uses the container's application context, while the feedback uses the
                // clicked view's context. The result returns through the fragment's
                // activityLauncher rather than a plain startActivity call.
                final Intent intent = new Intent(container.getContext().getApplicationContext(), WheelActivity.class);
                // The two call-type values and the fragment's skinIdx are passed to WheelActivity
                // as they stand.
                intent.putExtra("CallType", 11);
                intent.putExtra("CallType2", 12);
                intent.putExtra("skinIdx", fragment.skinIdx);
                fragment.activityLauncher.launch(intent);
                return;
            }
            case 2 : {

                final SettingsFragment fragment = (SettingsFragment) this.argument0;
                final ViewGroup container = (ViewGroup) this.argument1;

                Objects.requireNonNull(fragment);

                ClickFeedback.perform(view.getContext());
                // This branch matches the goal branch but opens PlusActivity and passes only
                // skinIdx.
                final Intent intent = new Intent(container.getContext().getApplicationContext(), PlusActivity.class);
                intent.putExtra("skinIdx", fragment.skinIdx);
                fragment.activityLauncher.launch(intent);
                return;
            }
            case 3 : {

                final BlockActivity activity = (BlockActivity) this.argument0;
                final IconItem icon = (IconItem) this.argument1;

                Objects.requireNonNull(activity);

                ClickFeedback.perform(view.getContext());
                final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.myAlertDialog);

                // The language preference is read again before each of the four texts. Every
                // title, message and button label is resolved through LocaleUtils against
                // activity.self and the stored lang value.
                final String lang = activity.prefs.getString("lang", "");
                builder.setTitle(LocaleUtils.getLocalizedString(activity.self, R.string.icon_del, lang));

                final String lang2 = activity.prefs.getString("lang", "");
                builder.setMessage(LocaleUtils.getLocalizedString(activity.self, R.string.icon_del_info, lang2));

                builder.setIcon(R.mipmap.trash_pop);

                final String lang3 = activity.prefs.getString("lang", "");
                // Confirming hands both the block activity and the icon to IconDeleteListener.
                // Cancelling uses the shared SwitchDialogClickListener.instanceOne.
                builder.setPositiveButton(LocaleUtils.getLocalizedString(activity.self, R.string.yes, lang3), new IconDeleteListener(activity, icon) );

                final String lang4 = activity.prefs.getString("lang", "");
                builder.setNegativeButton(LocaleUtils.getLocalizedString(activity.self, R.string.cancel, lang4), SwitchDialogClickListener.instanceOne);
                // The message view exists only after show(), so its size is set afterwards: 17
                // dip.
                final AlertDialog show = builder.show();

                final TextView message = show.findViewById(android.R.id.message);
                message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
                return;
            }
            default : {

                final StoreActivity store = (StoreActivity) this.argument0;
                final List items = (List) this.argument1;

                Objects.requireNonNull(store);

                ClickFeedback.perform(view.getContext());
                // Only the first product whose id equals "star" goes into the request, because the
                // break stops the scan there. For items [a, star, star] the list holds one entry.
                // If nothing matches, the flow is still launched with an empty list.
                final ArrayList<BillingFlowParams.ProductDetailsParams> requestItems = new ArrayList<>();
                for (ProductDetails shopItem : (List<ProductDetails>) items) {
                    if( shopItem.getProductId().contentEquals("star") ) {
                        final BillingFlowParams.ProductDetailsParams.Builder itemBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                        itemBuilder.setProductDetails(shopItem);
                        requestItems.add( itemBuilder.build() );
                        break;
                    }
                }
                final BillingFlowParams.Builder requestBuilder = BillingFlowParams.newBuilder();
                requestBuilder.setProductDetailsParamsList(requestItems);
                final BillingFlowParams request = requestBuilder.build();
                // The flow is started from store.self using the store's own billingClient.
                store.billingClient.launchBillingFlow(store.self, request);
                return;
            }
        }
    }
}
