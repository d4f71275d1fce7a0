package app.stats;

import kr.co.brivitia.bokgi.settings.BackupFileActivity;
import kr.co.brivitia.bokgi.settings.FontActivity;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import app.feedback.ClickFeedback;

public final class NavOrPurchaseClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final java.lang.Object owner;
    public final java.lang.Object data;

    public NavOrPurchaseClickListener(java.lang.Object owner, java.lang.Object data, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        switch (this.kind) {
            case 0:
                // Opens FontActivity with CallType 4.
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                android.view.ViewGroup viewGroup = (android.view.ViewGroup) this.data;
                int settingsDefault = SettingsFragment.ZERO;
                ClickFeedback.perform(view.getContext());
                android.content.Intent intent = new android.content.Intent(viewGroup.getContext().getApplicationContext(), FontActivity.class);
                intent.putExtra("CallType", 4);
                intent.putExtra("skinIdx", settingsFragment.skinIdx);
                settingsFragment.activityLauncher.a(intent, null);
                return;
            case 1:
                // Opens BackupFileActivity with CallType 21.
                SettingsFragment settingsFragment2 = (SettingsFragment) this.owner;
                android.view.ViewGroup viewGroup2 = (android.view.ViewGroup) this.data;
                int settingsDefault2 = SettingsFragment.ZERO;
                ClickFeedback.perform(view.getContext());
                android.content.Intent intent2 = new android.content.Intent(viewGroup2.getContext().getApplicationContext(), BackupFileActivity.class);
                intent2.putExtra("CallType", 21);
                intent2.putExtra("skinIdx", settingsFragment2.skinIdx);
                settingsFragment2.activityLauncher.a(intent2, null);
                return;
            default:
                // Buys one fixed product from the list in data.
                StoreActivity storeActivity = (StoreActivity) this.owner;
                java.util.List<q2.g_2> list = (java.util.List) this.data;
                int defaultIndex = StoreActivity.DEFAULT_INDEX;
                ClickFeedback.perform(view.getContext());
                java.util.ArrayList<q2.e.b_2> arrayList = new java.util.ArrayList<>();
                java.util.Iterator<q2.g_2> it = list.iterator();
                // Only the first "rabbit" entry is taken. With no match, an empty list is passed
                // to billingClient.j.
                while (it.hasNext()) {
                    q2.g_2 next = it.next();
                    if (next.c.contentEquals("rabbit")) {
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
