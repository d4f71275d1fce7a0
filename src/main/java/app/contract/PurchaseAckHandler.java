package app.contract;

import android.database.Cursor;
import android.util.Log;

import androidx.appcompat.widget.u0_2;

import com.android.billingclient.api.Purchase;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import analytics.AnalyticsConnector;
import app.stats.MainCalendarFragment;
import billing.AcknowledgeParams;
import billing.BillingResult;
import billing.PurchaseListener;
import billing.PurchasesResponseListener;
import connector.ConnectorHolder;
import dates.DateFormatHolder;
import inapp.InAppComponent;
import inject.Deferred;
import inject.Provider;
import kr.co.brivitia.bokgi.settings.StoreActivity;
import reactive.Emitter;
import reactive.EmitterSource;
import store.AcknowledgeCallback;
import tasks.SuccessContinuation;
import tasks.Task;
import topics.TopicOperation;
import topics.TopicSubscriber;

public final class PurchaseAckHandler implements EventStore.Function, Deferred.Handler, EmitterSource, SuccessContinuation, PurchasesResponseListener, PurchaseListener {
    public final Object target;

    public PurchaseAckHandler(Object obj) {
        this.target = obj;
    }

    // Acknowledges every purchased but not yet acknowledged item.
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        StoreActivity storeActivity = (StoreActivity) this.target;
        Objects.requireNonNull(storeActivity);
        if (billingResult.responseCode != 0 || list == null) {
            return;
        }
        for (Purchase purchase : (List<Purchase>) list) {
            if (purchase.a() == 1 && !purchase.c()) {
                String token = purchase.b();
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams();
                acknowledgeParams.purchaseToken = token;
                storeActivity.billingClient.acknowledgePurchase(acknowledgeParams, new AcknowledgeCallback(storeActivity, purchase));
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
        }
        return null;
    }

    @Override
    public final void subscribe(Emitter emitter) {
        Objects.requireNonNull(((InAppComponent) this.target).delegate);
    }

    @Override
    public final void handle(Provider provider) {
        ((ConnectorHolder) this.target).reference.set((AnalyticsConnector) provider.get());
    }

    @Override
    public final Task then(Object obj) {
        String topic = (String) this.target;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        com.google.firebase.messaging.a_2 shared = FirebaseMessaging.n;
        Objects.requireNonNull(subscriber);
        Task<Void> task = subscriber.enqueue(new TopicOperation("U", topic));
        subscriber.syncIfNeeded();
        return task;
    }

    // Stores whether the sale year subscription is among the queried purchases.
    @Override
    public final void onPurchasesResponse(BillingResult billingResult, List list) {
        MainCalendarFragment mainCalendarFragment = (MainCalendarFragment) this.target;
        DateFormatHolder dateFormatHolder = MainCalendarFragment.currentInstance;
        Objects.requireNonNull(mainCalendarFragment);
        Log.d("", "구매된 세일 구독~~~!!");
        boolean found = false;
        for (Purchase purchase : (List<Purchase>) list) {
            Log.d("", "구매 세일 구독??======>" + purchase);
            if (purchase.a() == 1 && purchase.a.contains("bokgi_sale_year")) {
                u0_2.n(mainCalendarFragment.prefs, "purSaleYear", true);
                found = true;
            }
        }
        if (!found) {
            Log.d("", "구매 세일 구독 취소!!");
            u0_2.n(mainCalendarFragment.prefs, "purSaleYear", false);
        }
        androidx.activity.j_2.j(mainCalendarFragment.prefs, "purSaleYear", false, android.support.v4.media.c_2.g("구매 세일 구독 purSaleYear==>"), "");
    }
}
