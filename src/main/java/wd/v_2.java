package wd;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Combines the values of multiple sources through a zipper function
 * as soon as all of them have produced an item.
 *
 * @param <T> the value type of the upstream sources
 * @param <R> the result type
 */
public final class v_2<T, R> extends kd.i_2<R> {

    public final kd.l_2<? extends T>[] u;

    public final pd.c_2<? super Object[], ? extends R> v;

    public v_2(kd.l_2<? extends T>[] sources, pd.c_2<? super Object[], ? extends R> zipper) {
        this.u = sources;
        this.v = zipper;
    }

    @Override
    public void n(kd.k_2<? super R> observer) {
        kd.l_2<? extends T>[] sources = this.u;
        int count = sources.length;
        // A single source skips the counter: its value is wrapped in a one-element array for the
        // zipper by a_2.
        if (count == 1) {
            sources[0].a(new n.a_2<>(observer, new a_2()));
            return;
        }

        b_2<T, R> parent = new b_2<>(observer, count, v);
        observer.c(parent);

        for (int i = 0; i < count; i++) {
            // A source can fail synchronously while being subscribed, so the loop stops once
            // parent has ended.
            if (parent.k()) {
                return;
            }

            kd.l_2<? extends T> source = sources[i];
            if (source == null) {
                NullPointerException ex = new NullPointerException("One of the sources is null");
                // Only the first terminal event wins the counter. Inner observers other than i are
                // disposed; i itself was never subscribed.
                if (parent.getAndSet(0) > 0) {
                    parent.a(i);
                    parent.u.a(ex);
                } else {
                    ge.a_2.c(ex);
                }
                return;
            }

            source.a(parent.w[i]);
        }
    }

    public final class a_2 implements pd.c_2<T, R> {
        @Override
        public R apply(T t) {
            R r = v_2.this.v.apply(new Object[] { t });
            Objects.requireNonNull(r, "The zipper returned a null value");
            return r;
        }
    }

    /**
     * The counter starts at the number of sources still owing a value and is forced to 0 on
     * dispose, error or complete. For example, with 3 sources it goes 3, 2, 1, and the third value
     * reaching 0 runs the zipper.
     */
    public static final class b_2<T, R> extends AtomicInteger implements md.b_2 {
        public final kd.k_2<? super R> u;

        public final pd.c_2<? super Object[], ? extends R> v;

        public final c_2<T>[] w;

        public final Object[] x;

        @SuppressWarnings("unchecked")
        public b_2(kd.k_2<? super R> downstream, int n, pd.c_2<? super Object[], ? extends R> zipper) {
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
        public void e() {
            // Inner observers are disposed only if this call is the one that ends the counter, so
            // disposal runs once.
            if (getAndSet(0) > 0) {
                for (c_2<T> inner : w) {
                    qd.b_2.f(inner);
                }
            }
        }

        // Disposes every inner observer except the one at index.
        public void a(int index) {
            c_2<T>[] observers = this.w;
            int n = observers.length;
            for (int i = 0; i < index; i++) {
                qd.b_2.f(observers[i]);
            }
            for (int k = index + 1; k < n; k++) {
                qd.b_2.f(observers[k]);
            }
        }

        @Override
        public boolean k() {
            return get() <= 0;
        }
    }

    public static final class c_2<T> extends AtomicReference<md.b_2> implements kd.k_2<T> {

        public final b_2<T, ?> u;

        public final int v;

        public c_2(b_2<T, ?> parent, int index) {
            this.u = parent;
            this.v = index;
        }

        @Override
        public void c(md.b_2 d) {
            qd.b_2.j(this, d);
        }

        @Override
        public void f(T t) {
            @SuppressWarnings("unchecked")
            b_2<T, Object> zc = (b_2<T, Object>) this.u;
            int i = this.v;
            zc.x[i] = t;
            // Only the value that brings the counter to 0 sees all slots of x filled and calls the
            // zipper.
            if (zc.decrementAndGet() == 0) {
                Object v;

                try {
                    v = zc.v.apply(zc.x);
                    Objects.requireNonNull(v, "The zipper returned a null value");
                } catch (Throwable e) {
                    bf.r_2.Q(e);
                    // Any later error or completion finds the counter at 0, so this error is the
                    // only terminal signal.
                    zc.u.a(e);
                    return;
                }

                zc.u.f(v);
            }
        }

        @Override
        public void a(Throwable e) {

            b_2<T, ?> zc = this.u;
            int i = this.v;

            // A later error, once the counter is 0, goes to ge.a_2.c instead of downstream.
            if (zc.getAndSet(0) > 0) {
                zc.a(i);
                zc.u.a(e);
            } else {
                ge.a_2.c(e);
            }
        }

        @Override
        public void b() {
            b_2<T, ?> zc = this.u;
            int i = this.v;

            // A completion while the counter is above zero means some source cannot supply a
            // value, so the result completes without one.
            if (zc.getAndSet(0) > 0) {
                zc.a(i);
                zc.u.b();
            }
        }
    }
}
