/*
 * Click handler with two uses chosen by kind. Kind 0 is the SettingsFragment password-lock toggle.
 * Any other kind starts a purchase of the "hamster" product through StoreActivity's billing
 * client. data must be a ViewGroup for kind 0 and the StoreActivity's ProductDetails list
 * otherwise; a wrong pairing throws ClassCastException on click.
 */
package app.stats;

import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import feedback.ClickFeedback;

public final class LockToggleOrPurchaseListener implements android.view.View.OnClickListener {

    public final int kind;
    public final java.lang.Object owner;
    public final java.lang.Object data;

    public LockToggleOrPurchaseListener(java.lang.Object owner, java.lang.Object data, int kind) {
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
                // When lock is on, one tap turns it off: the switch is unchecked, and both the
                // lock flag and the stored password are cleared in two separate apply() calls.
                if (settingsFragment.prefs.getBoolean("lock", false)) {
                    settingsFragment.passwordSwitch.setChecked(false);
                    settingsFragment.prefs.edit().putBoolean("lock", false).apply();
                    settingsFragment.prefs.edit().putString("password", "").apply();
                    return;
                } else {
                    // When lock is off, this branch changes neither the switch nor the lock flag.
                    // It only starts PasswordActivity with CallType 5 and the current skin through
                    // the fragment's activityLauncher.
                    ClickFeedback.perform(view.getContext());
                    android.content.Intent intent = new android.content.Intent(viewGroup.getContext().getApplicationContext(), PasswordActivity.class);
                    intent.putExtra("CallType", 5);
                    intent.putExtra("skinIdx", settingsFragment.skinIdx);
                    settingsFragment.activityLauncher.launch(intent);
                    return;
                }
            default:
                StoreActivity storeActivity = (StoreActivity) this.owner;
                java.util.List<com.android.billingclient.api.ProductDetails> list = (java.util.List) this.data;
                ClickFeedback.perform(view.getContext());
                // A fresh list is built on each click, so nothing carries over from an earlier
                // tap.
                java.util.ArrayList<com.android.billingclient.api.BillingFlowParams.ProductDetailsParams> arrayList = new java.util.ArrayList<>();
                java.util.Iterator<com.android.billingclient.api.ProductDetails> it = list.iterator();
                // Stops at the first entry whose product id is "hamster", so at most one item is sent.
                // If nothing matches, an empty list is passed to billingClient.launchBillingFlow.
                while (it.hasNext()) {
                    com.android.billingclient.api.ProductDetails next = it.next();
                    if (next.getProductId().contentEquals("hamster")) {
                        com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.Builder listItemBuilder = com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder();
                        listItemBuilder.setProductDetails(next);
                        arrayList.add(listItemBuilder.build());
                        break;
                    }
                }
                com.android.billingclient.api.BillingFlowParams.Builder listRequestBuilder = com.android.billingclient.api.BillingFlowParams.newBuilder();
                listRequestBuilder.setProductDetailsParamsList(arrayList);
                // storeActivity.self supplies the Activity that launchBillingFlow needs to show
                // the purchase screen.
                storeActivity.billingClient.launchBillingFlow(storeActivity.self, listRequestBuilder.build());
                return;
        }
    }
}
