/*
 * Relays one source's signals to a subscriber through a_2. When that source sends b, a_2
 * subscribes the subscriber to the fallback v through a_3. Both stages share a_2's own reference
 * slot, so disposing a_2 reaches whichever handle is current.
 */
package wd;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the other source when the current one completes without a value.
 *
 * @param <T> the value type
 */
public final class t_2<T> extends wd.a_2<T, T> {

    public final kd.l_2<? extends T> v;

    public t_2(kd.l_2<T> source, kd.l_2<? extends T> next) {
        super(source);
        this.v = next;
    }

    @Override
    public void n(kd.k_2<? super T> observer) {
        u.a(new a_2<>(observer, v));
    }

    public static final class a_2<T>
            extends AtomicReference<md.b_2>
            implements kd.k_2<T>, md.b_2 {

        public final kd.k_2<? super T> u;

        public final kd.l_2<? extends T> v;

        public a_2(kd.k_2<? super T> downstream, kd.l_2<? extends T> next) {
            this.u = downstream;
            this.v = next;
        }

        @Override
        public void e() {
            qd.b_2.f(this);
        }

        @Override
        public boolean k() {
            return qd.b_2.g(get());
        }

        @Override
        public void c(md.b_2 d) {
            if (qd.b_2.j(this, d)) {
                // Downstream receives this wrapper, not d, so disposal stays tied to the shared
                // slot.
                u.c(this);
            }
        }

        @Override
        public void f(T t) {
            u.f(t);
        }

        @Override
        public void a(Throwable e) {
            u.a(e);
        }

        @Override
        public void b() {
            md.b_2 d = get();
            if (d != qd.b_2.DISPOSED) {
                // The compareAndSet from the current handle to null lets only one b start the
                // fallback, and it empties the slot for the fallback's handle.
                if (compareAndSet(d, null)) {
                    v.a(new a_3<>(u, this));
                }
            }
        }

        public static final class a_3<T> implements kd.k_2<T> {

            public final kd.k_2<? super T> u;

            public final AtomicReference<md.b_2> v;

            public a_3(kd.k_2<? super T> downstream, AtomicReference<md.b_2> parent) {
                this.u = downstream;
                this.v = parent;
            }

            @Override
            public void a(Throwable e) {
                u.a(e);
            }

            @Override
            public void b() {
                u.b();
            }

            @Override
            public void c(md.b_2 d) {
                // The fallback's handle goes into the outer a_2's reference, the same one its e
                // and k use.
                qd.b_2.j(v, d);
            }

            @Override
            public void f(T t) {
                u.f(t);
            }
        }
    }
}
