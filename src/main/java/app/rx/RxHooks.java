package app.rx;

import ee.d_2;

import java.util.Objects;
import java.util.concurrent.Callable;

import kd.i_2;
import kd.p;

import nd.b_2;
import nd.c_2;
import nd.e;

public final class RxHooks {
    public static p callScheduler(Callable<p> callable) {
        try {
            Object result = callable.call();
            // A null scheduler result fails here, so the cast never returns null.
            Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return (p) result;
        } catch (Throwable th) {
            // Every failure, including the null check above, is rethrown through d_2.d.
            throw d_2.d(th);
        }
    }

    public static void reportError(Throwable th) {
        // A null error becomes a NullPointerException, so the handler always gets an object.
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Only these types pass through unchanged; any other error is wrapped in e first.
            boolean isFatal = (th instanceof c_2) || (th instanceof b_2) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof nd.a_2);
            if (!isFatal) {
                th = new e(th);
            }
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public static <T> i_2<T> assemble(i_2<T> source) {
        return source;
    }
}
