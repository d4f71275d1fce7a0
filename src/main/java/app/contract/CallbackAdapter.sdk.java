// SDK branches of app.contract.CallbackAdapter (R8 lambda group, the q4.x_2 CalendarFragment
// names), moved out of CallbackAdapter.java (cut, not copied): datatransport, RxJava, Firebase In-App
// Messaging and components, TedImagePicker's FastScroller predicate, Firebase Messaging's subscribe
// continuation (CalendarFragment's q4.x_2(topic, 7) = FirebaseMessaging.getInstance()
// .subscribeToTopic(topic)) and Crashlytics' report-sent continuation. Kept verbatim; this file is
// not part of the build (see README).
package app.contract;

import android.database.Cursor;
import android.util.Log;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import gun0912.tedimagepicker.base.FastScroller;
import cache.h1;
import cache.j1_2;
import java.io.File;
import app.contract.a0;

// Fields kind and target and the constructor are in CallbackAdapter.java.
public final class CallbackAdapter implements a0.b_2, Continuation, mb.a_2.a_3, pd.c_2, SuccessContinuation, pd.d_2 {

    @Override
    public final Object apply(final Object input) {
        // Kinds 1 and 2 have no case of their own and fall into the default branch, so they must
        // be given a j1_2 target.
        switch (this.kind) {
            case 0: {
                final a0 eventStore = (a0) this.target;
                final Cursor cursor = (Cursor) input;
                // Each row carries the count in column 0 and the source in column 1. Every row is
                // forwarded, so an empty cursor does nothing.
                while (cursor.moveToNext()) {
                    final int count = cursor.getInt(0);
                    final String source = cursor.getString(1);
                    eventStore.d(count, m4.c_2.a_2.MESSAGE_TOO_OLD, source);
                }
                return null;
            }
            case 3: {
                final TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
                final Throwable th = (Throwable) input;
                // Task sources accept only Exception, so an Error or other Throwable is wrapped in
                // a RuntimeException rather than dropped.
                final Exception newException = (th instanceof Exception) ? (Exception) th : new RuntimeException(th);
                completionSource.a.s(newException);
                return kd.i_2.f();
            }
            case 4: {
                final wb.c_2 content = (wb.c_2) this.target;
                final Boolean flag = (Boolean) input;
                // The Boolean input is ignored, and the target is returned whatever its value.
                return content;
            }
            default: {
                final j1_2 client = (j1_2) this.target;
                final h1 key = (h1) input;
                return client.a.b(key).c(new p4.h_2(client, key, 4));
            }
        }
    }

    @Override
    public final boolean test(final Object o) {
        final FastScroller fastScroller = (FastScroller) this.target;
        final Boolean b = (Boolean) o;
        qc.o_2 binding;
        // A missing binding never returns normally: the branch always ends in a throw.
        if ((binding = fastScroller.u) == null) {
            bf.r_2.S("binding");
            throw null;
        }
        return !binding.B0.isSelected();
    }

    @Override
    public final void d(final mb.b_2 provider) {
        ((ma.b_2) this.target).b.set((w9.a_2) provider.get());
    }

    @Override
    public final Task f(final Object o) {
        final String topic = (String) this.target;
        final sb.h0_2 subscriber = (sb.h0_2) o;
        final Task<Void> operationTask = subscriber.e(new sb.e0_2("S", topic));
        // g runs after e has produced its task.
        subscriber.g();
        return operationTask;
    }

    @Override
    public final Object k(final Task task) {
        final boolean success;
        // Returns true only when the task succeeded. On failure the report file is left on disk.
        if (task.p()) {
            final ca.x_2 report = (ca.x_2) task.l();
            final k6.q_2 logger = k6.q_2.E;
            final StringBuilder g = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            g.append(report.c());
            logger.f(g.toString());
            final File reportFile = report.b();
            // A failed delete is only logged; the enqueue still counts as a success.
            if (reportFile.delete()) {
                final StringBuilder g2 = new StringBuilder("Deleted report file: ");
                g2.append(reportFile.getPath());
                logger.f(g2.toString());
            }
            else {
                final StringBuilder g3 = new StringBuilder("Crashlytics could not delete report file: ");
                g3.append(reportFile.getPath());
                logger.p(g3.toString());
            }
            success = true;
        }
        else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.k());
            success = false;
        }
        return success;
    }
}
