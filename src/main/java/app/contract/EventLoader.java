/*
 * Holds three Object values whose types depend on which of two interfaces calls it. Through apply,
 * each row of a Cursor becomes a new q4.b_2 appended to the list given at construction. Through f,
 * a string becomes a byte array built via the w0_2 instance, which is passed to its field a.
 */
package app.contract;

import android.database.Cursor;

import com.google.android.gms.tasks.OnSuccessListener;

import cache.w0_2;

import java.util.HashMap;
import java.util.List;

import app.contract.a0;

public final class EventLoader implements a0.b_2, OnSuccessListener {
    public final Object database;
    public final Object events;
    public final Object source;

    public EventLoader(final Object database, final Object events, final Object source) {
        this.database = database;
        this.events = events;
        this.source = source;
    }

    @Override
    public final Object apply(final Object input) {
        final a0 eventStore = (a0) this.database;
        final List list = (List) this.events;
        final i4.q_2 transportContext = (i4.q_2) this.source;
        final Cursor cursor = (Cursor) input;
        // Columns by position: 0 is the event id, 7 an inline-payload flag, 4 the encoding (null
        // selects a0.z), 5 the inline bytes and 6 a nullable int.
        while (cursor.moveToNext()) {
            final long eventId = cursor.getLong(0);
            final boolean inlinePayload = cursor.getInt(7) != 0;
            final i4.m_2.a_2 builder = i4.m_2.a();
            builder.f(cursor.getString(1));
            builder.e(cursor.getLong(2));
            builder.g(cursor.getLong(3));
            if (inlinePayload) {
                final String encoding = cursor.getString(4);
                builder.d(new i4.l_2((encoding == null) ? a0.z : new f4.b_2(encoding), cursor.getBlob(5)));
            }
            else {
                // Payload is stored in separate rows of event_payloads
                final String encoding = cursor.getString(4);
                // Rows of event_payloads for this event id are queried in sequence_num order, and
                // the result of a0.K over that cursor is used as the bytes.
                builder.d(new i4.l_2((encoding == null) ? a0.z : new f4.b_2(encoding), (byte[]) a0.K(eventStore.v().query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(eventId) }, null, null, "sequence_num"), q4.n.u)));
            }
            if (!cursor.isNull(6)) {
                final Integer code = cursor.getInt(6);
                ((i4.h_2.b_2) builder).b = code;
            }
            list.add(new q4.b_2(eventId, transportContext, builder.b()));
        }
        return null;
    }

    @Override
    public final void f(final Object o) {
        final w0_2 metricsClient = (w0_2) this.database;
        final lb.h_2 message = (lb.h_2) this.events;
        final wa.p.b_2 dismissKind = (wa.p.b_2) this.source;
        final String s = (String) o;
        final w0_2.b_2 logger = metricsClient.a;
        // A source with no entry in the map gives null, which is still passed to wa.a_2.A.
        final wa.b0_2 dismissType = (wa.b0_2) ((HashMap) w0_2.g).get(dismissKind);
        final yb.v_2.a_2 builder = metricsClient.a(message, s);
        builder.m();
        wa.a_2.A((wa.a_2) builder.v, dismissType);
        final byte[] bytes = ((wa.a_2) builder.k()).f();
        ((q4.k_2) logger).a(bytes);
    }
}
