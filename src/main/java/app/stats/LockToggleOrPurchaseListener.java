package app.stats;

import kr.co.brivitia.bokgi.settings.PasswordActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import app.feedback.ClickFeedback;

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
                // Toggles the app lock.
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                android.view.ViewGroup viewGroup = (android.view.ViewGroup) this.data;
                // Turning the lock off also clears the stored password to "". Turning it on sets
                // nothing here: it opens PasswordActivity with CallType 5 and leaves "lock"
                // unchanged.
                if (settingsFragment.prefs.getBoolean("lock", false)) {
                    settingsFragment.passwordSwitch.setChecked(false);
                    settingsFragment.prefs.edit().putBoolean("lock", false).apply();
                    settingsFragment.prefs.edit().putString("password", "").apply();
                    return;
                } else {
                    ClickFeedback.perform(view.getContext());
                    android.content.Intent intent = new android.content.Intent(viewGroup.getContext().getApplicationContext(), PasswordActivity.class);
                    intent.putExtra("CallType", 5);
                    intent.putExtra("skinIdx", settingsFragment.skinIdx);
                    settingsFragment.activityLauncher.a(intent, null);
                    return;
                }
            default:
                // Buys one fixed product from the list in data.
                StoreActivity storeActivity = (StoreActivity) this.owner;
                java.util.List<q2.g_2> list = (java.util.List) this.data;
                int defaultIndex = StoreActivity.DEFAULT_INDEX;
                ClickFeedback.perform(view.getContext());
                java.util.ArrayList<q2.e.b_2> arrayList = new java.util.ArrayList<>();
                java.util.Iterator<q2.g_2> it = list.iterator();
                // Stops at the first entry whose c matches "hamster", so at most one item is sent.
                // If nothing matches, an empty list is passed to billingClient.j.
                while (it.hasNext()) {
                    q2.g_2 next = it.next();
                    if (next.c.contentEquals("hamster")) {
                        q2.e.b_2.a_2 listItemBuilder = new q2.e.b_2.a_2();
                        listItemBuilder.b(next);
                        arrayList.add(listItemBuilder.a());
                        break;
                    }
                }
                q2.e.a_2 listRequestBuilder = new q2.e.a_2();
                listRequestBuilder.b(arrayList);
                storeActivity.billingClient.j(storeActivity.self, listRequestBuilder.a());
                return;
        }
    }
}
