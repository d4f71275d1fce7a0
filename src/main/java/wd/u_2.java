package wd;

import io.reactivex.Flowable;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import org.reactivestreams.Subscriber;

/**
 * Exposes a {@link MaybeSource} as a {@link Flowable} for interop purposes.
 *
 * @param <T> the value type
 */
public final class u_2<T> extends Flowable<T> {

    public final MaybeSource<T> v;

    public u_2(MaybeSource<T> source) {
        this.v = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        v.subscribe(new a_2<>(s));
    }

    /**
     * Passes one source's signals to a Subscriber. The value goes through DeferredScalarSubscription's complete, and
     * cancel also disposes the upstream held in w.
     */
    public static final class a_2<T> extends DeferredScalarSubscription<T>
            implements MaybeObserver<T> {

        public Disposable w;

        public a_2(Subscriber<? super T> actual) {
            super(actual);
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.w, d)) {
                // w is stored before downstream.onSubscribe, so a cancel made during it can already dispose it.
                this.w = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T t) {
           complete(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
           downstream.onComplete();
        }

        @Override
        public void cancel() {
            super.cancel();
            w.dispose();
        }
    }
}
