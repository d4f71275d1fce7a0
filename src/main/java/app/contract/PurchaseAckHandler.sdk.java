// SDK branches of app.contract.PurchaseAckHandler (R8 lambda group), moved out of
// PurchaseAckHandler.java (cut, not copied): datatransport's metadata loader, Firebase In-App
// Messaging and analytics-connector plumbing, and Firebase Messaging's unsubscribe continuation
// (CalendarFragment's q4.o_2(topic) = FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)).
// Kept verbatim; this file is not part of the build (see README).
package app.contract;

import android.database.Cursor;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import analytics.AnalyticsConnector;
import connector.ConnectorHolder;
import inapp.InAppComponent;
import inject.Deferred;
import inject.Provider;
import reactive.Emitter;
import reactive.EmitterSource;
import tasks.SuccessContinuation;
import tasks.Task;
import topics.TopicOperation;
import topics.TopicSubscriber;

// Field target and the constructor are in PurchaseAckHandler.java.
public final class PurchaseAckHandler implements EventStore.Function, Deferred.Handler, EmitterSource, SuccessContinuation {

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
}
