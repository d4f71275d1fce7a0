// SDK branches of app.di.ResultCallback (R8 lambda group), moved out of ResultCallback.java (cut,
// not copied): RxJava's SingleCreate emitter, a Firebase components deferred handler and
// datatransport's uploader work. (DriveService's `new ResultCallback(handler, 17)` used as a gms
// OnSuccessListener lands in the RxJava branch: that is gms Tasks internals inlined into DriveService,
// not an app branch.) Kept verbatim; this file is not part of the build (see README).
package app.di;

import cache.CacheHolder;
import lazy.Deferred;
import lazy.Source;
import reactive.disposables.Disposable;
import reactive.internal.DisposeState;
import reactive.operators.CreateSingle;
import sync.SessionGuard;
import tasks.SuccessListener;

// Fields target and kind and the constructor are in ResultCallback.java.
public final class ResultCallback implements
        SessionGuard.Work,
        SuccessListener,
        Deferred.Handler
{

    /**
     * Delivers at most once: the state is swapped to DISPOSED, so a repeat call or a call after
     * disposal emits nothing. A null value is delivered as onError.
     */
    @Override public void onSuccess(Object data) {
        CreateSingle.Emitter emitter = (CreateSingle.Emitter) target;
        Object current = emitter.get();
        DisposeState disposed = DisposeState.DISPOSED;
        if (current != disposed) {
            // getAndSet lets only one caller see a non-disposed previous value, even when two pass
            // the check above at once.
            Disposable previous = (Disposable) emitter.getAndSet(disposed);
            if (previous != disposed) {
                try {
                    if (data == null) {
                        emitter.downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        emitter.downstream.onSuccess(data);
                    }
                } finally {
                    // The previously held disposable is released after the downstream is
                    // signalled, even if the downstream throws.
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
        // Runs on every path, including when the emitter was already disposed.
        emitter.release();
    }

    /**
     * Target must be a CacheHolder; the resolved value overwrites whatever it held.
     */
    @Override public void onAvailable(Source onCompleteTask) {
        CacheHolder cacheHolder = (CacheHolder) target;
        cacheHolder.value = onCompleteTask.get();
    }

    /**
     * Target must be a DataStore; always returns null.
     */
    @Override public Object execute() {
        ((DataStore)target).tracker.reset();
        return null;
    }
}
