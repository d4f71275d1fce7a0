/*
 * Static RxJava 2 hooks: resolving a Scheduler from a Callable, sending an error to the current
 * thread's uncaught-exception handler, and a pass-through assembly step for Maybe.
 */
package app.rx;

import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class RxHooks {
    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            // A null result is caught by the requireNonNull below, so a missing Scheduler never
            // reaches the cast or the caller.
            Object result = callable.call();
            Objects.requireNonNull(result, "Scheduler Callable result can't be null");
            return (Scheduler) result;
        } catch (Throwable th) {
            // Every failure, including the null check above, is rethrown through ExceptionHelper.wrapOrThrow.
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static void reportError(Throwable th) {
        // A null error becomes a NullPointerException, which skips the else branch and is
        // therefore reported as is, not wrapped.
        if (th == null) {
            th = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Only these types pass through unchanged; any other error is wrapped in UndeliverableException first.
            boolean isFatal = (th instanceof OnErrorNotImplementedException) || (th instanceof MissingBackpressureException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof CompositeException);
            if (!isFatal) {
                th = new UndeliverableException(th);
            }
        }
        // The stack trace is printed first, then the current thread's handler gets the error;
        // Thread.getUncaughtExceptionHandler falls back to the thread group when no handler is
        // set.
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }

    public static <T> Maybe<T> assemble(Maybe<T> source) {
        // Returns source unchanged; no assembly tracking is added.
        return source;
    }
}
