package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import app.errors.ErrorUtils;
import app.reactive.TaskScheduler;

import java.util.Objects;

/**
 * Holds one shared scheduler that posts work to the main thread's looper. It is built once, when
 * this class is initialized.
 */
public final class MainSchedulers {
    public static final TaskScheduler mainScheduler;

    static {
        TaskScheduler scheduler = null;
        try {
            // Reading the holder field runs the holder's initializer. Any failure is passed
            // through ErrorUtils.propagate and thrown, so loading this class fails.
            TaskScheduler created = MainSchedulerHolder.scheduler;
            if (created == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            scheduler = created;
        } catch (Throwable e) {
            throw ErrorUtils.propagate(e);
        }
        mainScheduler = scheduler;
    }

    public static TaskScheduler getMainScheduler() {
        TaskScheduler scheduler = mainScheduler;
        Objects.requireNonNull(scheduler, "scheduler == null");
        return scheduler;
    }

    public static final class MainSchedulerHolder {
        public static final TaskScheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
