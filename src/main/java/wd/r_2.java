package wd;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

/**
 * Keeps the upstream disposable in itself and a second one in u; dispose disposes both, while signals
 * pass straight to v.
 */
public final class r_2<T> extends AtomicReference<Disposable> implements MaybeObserver<T>, Disposable {
    public final MaybeObserver<? super T> v;
    public final SequentialDisposable u;

    public r_2(MaybeObserver<? super T> downstream) {
        this.v = downstream;
       this.u = new SequentialDisposable();
    }
    /**
     * Disposes the upstream and the disposable held in {@link #u}.
     */
    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(u);
    }

    /**
     * Returns true if this observer has been disposed.
     * @return {@code true} if this observer has been disposed
     */
    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(this.get());
    }
    @Override
    public void onError(Throwable e) {
        v.onError(e);
    }

    @Override
    public void onComplete() {
       v.onComplete();
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T t) {
            v.onSuccess(t);
    }
}
