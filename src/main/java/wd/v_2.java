/*
 * Emits one result made by the zipper from the values of all sources, in source order, once every
 * source has produced a value. With two or more sources, b_2 counts the values still missing and
 * holds the results array, while one c_2 per source stores its value by index. The c_2 that brings
 * the count to zero runs the zipper. The first error or empty completion sets the count to zero,
 * disposes the other sources and ends downstream; a later error goes to RxJavaPlugins.onError.
 */
package wd;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.operators.maybe.MaybeMap;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Combines the values of multiple sources through a zipper function
 * as soon as all of them have produced an item.
 *
 * @param <T> the value type of the upstream sources
 * @param <R> the result type
 */
public final class v_2<T, R> extends Maybe<R> {

    public final MaybeSource<? extends T>[] u;

    public final Function<? super Object[], ? extends R> v;

    public v_2(MaybeSource<? extends T>[] sources, Function<? super Object[], ? extends R> zipper) {
        this.u = sources;
        this.v = zipper;
    }

    @Override
    protected void subscribeActual(MaybeObserver<? super R> observer) {
        MaybeSource<? extends T>[] sources = this.u;
        int count = sources.length;
        // A single source skips the counter: its value is wrapped in a one-element array for the
        // zipper by a_2 through MaybeMap.
        if (count == 1) {
            new MaybeMap<>(sources[0], new a_2()).subscribe(observer);
            return;
        }

        // The counter starts at count. With zero sources it starts at 0, the loop below runs no
        // times, and downstream receives onSubscribe only.
        b_2<T, R> parent = new b_2<>(observer, count, v);
        // Downstream gets the parent before any source is subscribed, so it can dispose mid-loop;
        // the disposed check at the top of each pass then stops the loop.
        observer.onSubscribe(parent);

        for (int i = 0; i < count; i++) {
            if (parent.isDisposed()) {
                return;
            }

            MaybeSource<? extends T> source = sources[i];
            if (source == null) {
                NullPointerException ex = new NullPointerException("One of the sources is null");
                // Only the caller that moves the counter from above zero to 0 ends downstream.
                // a(i) skips index i, which was never subscribed.
                if (parent.getAndSet(0) > 0) {
                    parent.a(i);
                    parent.u.onError(ex);
                } else {
                    RxJavaPlugins.onError(ex);
                }
                return;
            }

            source.subscribe(parent.w[i]);
        }
    }

    public final class a_2 implements Function<T, R> {
        @Override
        public R apply(T t) throws Exception {
            // For example, one source emitting 5 gives the zipper [5].
            R r = v_2.this.v.apply(new Object[] { t });
            Objects.requireNonNull(r, "The zipper returned a null value");
            return r;
        }
    }

    public static final class b_2<T, R> extends AtomicInteger implements Disposable {
        public final MaybeObserver<? super R> u;

        public final Function<? super Object[], ? extends R> v;

        /**
         * There is one inner observer per source, and inner i writes slot i of x.
         */
        public final c_2<T>[] w;

        public final Object[] x;

        @SuppressWarnings("unchecked")
        public b_2(MaybeObserver<? super R> downstream, int n, Function<? super Object[], ? extends R> zipper) {
            super(n);
            this.u = downstream;
            this.v = zipper;
            c_2<T>[] inners = new c_2[n];
            for (int i = 0; i < n; i++) {
                inners[i] = new c_2<>(this, i);
            }
            this.w = inners;
            this.x = new Object[n];
        }

        @Override
        public void dispose() {
            // getAndSet(0) lets only the first dispose or terminal event run the disposal loop.
            if (getAndSet(0) > 0) {
                for (c_2<T> inner : w) {
                    DisposableHelper.dispose(inner);
                }
            }
        }

        // Disposes every inner observer except the one at index.
        public void a(int index) {
            c_2<T>[] observers = this.w;
            int n = observers.length;
            for (int i = 0; i < index; i++) {
                DisposableHelper.dispose(observers[i]);
            }
            for (int k = index + 1; k < n; k++) {
                DisposableHelper.dispose(observers[k]);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() <= 0;
        }
    }

    public static final class c_2<T> extends AtomicReference<Disposable> implements MaybeObserver<T> {

        public final b_2<T, ?> u;

        public final int v;

        public c_2(b_2<T, ?> parent, int index) {
            this.u = parent;
            this.v = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T t) {
            @SuppressWarnings("unchecked")
            b_2<T, Object> zc = (b_2<T, Object>) this.u;
            int i = this.v;
            // Example with three sources: successes in any order take the counter 3, 2, 1, 0. Each
            // value is stored before the decrement, so the success that reaches 0 sees all three
            // slots and calls the zipper once.
            zc.x[i] = t;
            if (zc.decrementAndGet() == 0) {
                Object v;

                try {
                    // A zipper exception or a null result becomes downstream's error.
                    v = zc.v.apply(zc.x);
                    Objects.requireNonNull(v, "The zipper returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    zc.u.onError(e);
                    return;
                }

                zc.u.onSuccess(v);
            }
        }

        @Override
        public void onError(Throwable e) {

            b_2<T, ?> zc = this.u;
            int i = this.v;

            // A later error, once the counter is 0, goes to RxJavaPlugins.onError instead of downstream.
            if (zc.getAndSet(0) > 0) {
                zc.a(i);
                zc.u.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            b_2<T, ?> zc = this.u;
            int i = this.v;

            // A source completing empty means no result can be built, so downstream completes
            // empty and the others are disposed. If the zip has already ended, this signal is
            // dropped.
            if (zc.getAndSet(0) > 0) {
                zc.a(i);
                zc.u.onComplete();
            }
        }
    }
}
