/*
 * Click handler with two uses chosen by kind. Kind 0 opens SkinActivity from SettingsFragment with
 * CallType 3. Any other kind starts a purchase of the "yellow_cat" product through StoreActivity's
 * billing client, using the ProductDetails list held in data.
 */
package app.stats;

import kr.co.brivitia.bokgi.settings.SkinActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import feedback.ClickFeedback;

public final class SkinOpenOrPurchaseListener implements android.view.View.OnClickListener {

    public final int kind;
    public final java.lang.Object owner;
    public final java.lang.Object data;

    public SkinOpenOrPurchaseListener(java.lang.Object owner, java.lang.Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                android.view.ViewGroup viewGroup = (android.view.ViewGroup) this.data;
                ClickFeedback.perform(view.getContext());
                android.content.Intent intent = new android.content.Intent(viewGroup.getContext().getApplicationContext(), SkinActivity.class);
                intent.putExtra("CallType", 3);
                // Unlike the other settings entries, this one reads skinIdx fresh from prefs
                // instead of using settingsFragment.skinIdx. When the key is unset it defaults to
                // 0.
                intent.putExtra("skinIdx", settingsFragment.prefs.getInt("skinIdx", 0));
                // The result of the skin screen goes to the fragment's activityLauncher.
                settingsFragment.activityLauncher.launch(intent);
                return;
            default:
                StoreActivity storeActivity = (StoreActivity) this.owner;
                java.util.List<com.android.billingclient.api.ProductDetails> list = (java.util.List) this.data;
                ClickFeedback.perform(view.getContext());
                // A new list is built on each click and holds at most one product.
                java.util.ArrayList<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> arrayList = new java.util.ArrayList<>();
                java.util.Iterator<com.android.billingclient.api.ProductDetails> it = list.iterator();
                // Only the first "yellow_cat" entry is taken. With no match, an empty list is
                // passed to billingClient.launchBillingFlow.
                while (it.hasNext()) {
                    com.android.billingclient.api.ProductDetails next = it.next();
                    if (next.getProductId().contentEquals("yellow_cat")) {
                        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder listItemBuilder = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder();
                        listItemBuilder.setProductDetails(next);
                        arrayList.add(listItemBuilder.build());
                        break;
                    }
                }
                com.android.billingclient.api.BillingFlowParams.Builder listRequestBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder();
                listRequestBuilder.setProductDetailsParamsList(arrayList);
                // storeActivity.self supplies the Activity needed to show the billing screen.
                storeActivity.billingClient.launchBillingFlow(storeActivity.self, listRequestBuilder.build());
                return;
        }
    }
}
