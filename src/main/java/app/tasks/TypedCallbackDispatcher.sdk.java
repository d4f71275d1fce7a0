// SDK branches of app.tasks.TypedCallbackDispatcher (R8 lambda group), moved out of
// TypedCallbackDispatcher.java (cut, not copied): a gms task-to-source continuation, an RxJava
// emitter failure listener and Firebase In-App Messaging's trigger predicate and impression logger.
// Kept verbatim; this file is not part of the build (see README).
package app.tasks;

import android.util.Log;
import cache.w0_2;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

// Fields kind and target and the constructor are in TypedCallbackDispatcher.java.
public final class TypedCallbackDispatcher implements b7.a_2, pd.a_2, pd.d_2, b7.e {

    @Override
    public Object k(b7.j_2 task) {
        b7.k_2 source = (b7.k_2) target;
        // When p() is true the value from l() goes to source.b; otherwise the exception from k()
        // goes to source.a, so exactly one of the two is called per task.
        if (task.p()) {
            source.b(task.l());
        } else {
            Exception exception = task.k();
            // A null exception throws NullPointerException here, so source.a never receives null.
            Objects.requireNonNull(exception);
            source.a(exception);
        }
        // The continuation's own result is always null.
        return null;
    }

    @Override
    public void g(Exception o) {
        wd.c_2.a_2 emitter = (wd.c_2.a_2) (kd.j_2) target;
        // b receives the exception before a is called on the same emitter.
        emitter.b(o);
        emitter.a();
    }

    @Override
    public boolean test(Object o) {
        String triggerEventName = (String) target;
        wb.c_2 content = (wb.c_2) o;
        boolean isForeground = triggerEventName.equals("ON_FOREGROUND");
        boolean matches = true;
        // For "ON_FOREGROUND" with content.A() true, the trigger loop is skipped and matches stays
        // true.
        if (!isForeground || !content.A()) {
            for (wa.h_2 trigger : content.D()) {
                // A trigger matches when either its y() text or x().y() equals the event name, and
                // the first match returns true; with no match, such as "purchase" against an empty
                // trigger list, matches becomes false.
                if (!trigger.y().toString().equals(triggerEventName) && !trigger.x().y().equals(triggerEventName)) {
                    continue;
                }
                k6.q_2.m(String.format("The event %s is contained in the list of triggers", triggerEventName));
                return matches;
            }
            matches = false;
        }
        return matches;
    }

    @Override
    public void run() {
        hb.v_2 display = (hb.v_2) target;
        w0_2 controller = display.f;
        lb.h_2 message = display.h;
        // When message.b.u is true, impression recording is skipped, but listeners below are still
        // notified.
        if (!message.b.u) {
            controller.c.getId().e(new hb.u0_2(controller, message));
            boolean isConversion = false;
            switch (message.a) {
                case CARD:
                    {
                        lb.e card = (lb.e) message;
                        boolean primaryMissing = !controller.b(card.f);
                        boolean secondaryMissing = !controller.b(card.g);
                        // A card counts as a conversion only when both b checks fail; one passing
                        // check, for example the secondary, leaves it false.
                        if (primaryMissing && secondaryMissing) {
                            isConversion = true;
                        }
                        break;
                    }
                case MODAL:
                    isConversion = !controller.b(((lb.i_2) message).f);
                    break;
                case BANNER:
                    isConversion = !controller.b(((lb.c_2) message).f);
                    break;
                case IMAGE_ONLY:
                    isConversion = !controller.b(((lb.g_2) message).d);
                    break;
                // Other message types keep isConversion false and still reach the impression call.
                default:
                    {
                        Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                        break;
                    }
            }
            controller.c(message, "fiam_impression", isConversion);
        }
        // Each listener gets its own task on the shared executor, one per value in the map.
        for (hb.q_2.f_2 listener : controller.f.d.values()) {
            ThreadPoolExecutor executor = hb.q_2.f;
            executor.execute(new hb.a_2(listener, message, 1));
        }
    }
}
