// SDK branch of app.contract.PurchaseSyncHandler (R8 lambda group), moved out of
// PurchaseSyncHandler.java (cut, not copied): datatransport's SQLiteEventStore dropped-event
// recorder. Kept verbatim; this file is not part of the build (see README).
package app.contract;

import android.database.Cursor;
import java.util.Objects;
import metrics.DroppedEvent;

// Field target and the constructor are in PurchaseSyncHandler.java.
public final class PurchaseSyncHandler implements EventStore.Function {

    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(eventStore);
        while (cursor.moveToNext()) {
            eventStore.recordDropped(cursor.getInt(0), DroppedEvent.Reason.MAX_RETRIES_REACHED, cursor.getString(1));
        }
        return null;
    }
}
