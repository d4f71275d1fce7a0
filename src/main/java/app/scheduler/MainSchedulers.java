/*
 * Holds one Scheduler, backed by a Handler on the main Looper, and builds it once when this class
 * is loaded. The holder class creates the scheduler, and the static block rejects a null result.
 * Any failure is wrapped and thrown, so class loading fails. getMainScheduler returns the stored
 * scheduler after a null check.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;

import java.util.Objects;

public final class MainSchedulers {
    public static final Scheduler mainScheduler;

    static {
        Scheduler scheduler = null;
        try {
            // Reading the holder field runs the holder's initializer. Any failure is passed
            // through Exceptions.propagate and thrown, so loading this class fails.
            Scheduler created = MainSchedulerHolder.scheduler;
            if (created == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            scheduler = created;
        } catch (Throwable e) {
            throw Exceptions.propagate(e);
        }
        mainScheduler = scheduler;
    }

    public static Scheduler getMainScheduler() {
        Scheduler scheduler = mainScheduler;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }

    public static final class MainSchedulerHolder {
        /**
         * Async is false, so tasks go out as ordinary synchronous messages on the main thread.
         */
        public static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
