/*
 * Wraps a source so that each subscriber receives its signals through a_2. a_2 calls the parent's
 * value callback w before forwarding a value and its error callback x before forwarding an error.
 * Once a value, an error or a b signal has been forwarded, a_2 sets its handle w to
 * qd.b_2.DISPOSED. After that it ignores later values and b signals and sends later errors to
 * ge.a_2.c instead of downstream. A callback that throws turns the signal into an error for
 * downstream.
 */
package wd;

/**
 * Calls callbacks for various events happening inside the source.
 *
 * @param <T> the value type
 */
public final class q_2<T> extends wd.a_2<T, T> {

    public final pd.b_2<? super md.b_2> v;

    public final pd.b_2<? super T> w;

    public final pd.b_2<? super Throwable> x;

    public q_2(kd.l_2<T> source,
                              pd.b_2<? super md.b_2> onSubscribe,
                              pd.b_2<? super T> onNext,
                              pd.b_2<? super Throwable> onError,
                              pd.a_2 onComplete,
                              pd.a_2 onAfterTerminate,
                              pd.a_2 onDispose) {
        super(source);
        this.v = onSubscribe;
        this.w = onNext;
        this.x = onError;

    }

    @Override
    public void n(kd.k_2<? super T> observer) {
     // Each subscriber gets its own a_2, subscribed to the upstream source u.
     u.a(new a_2<>(observer, this));
    }

    public static final class a_2<T> implements kd.k_2<T>, md.b_2 {
        public final kd.k_2<? super T> u;

        public final q_2<T> v;

        /**
         * Upstream handle. It is replaced by qd.b_2.DISPOSED after termination or e, and is tested
         * against that value as the terminated flag.
         */
        public md.b_2 w;

        public a_2(kd.k_2<? super T> downstream, q_2<T> parent) {
            this.u = downstream;
            this.v = parent;
        }

        @Override
        public void c(md.b_2 d) {
            // Only a handle accepted by qd.b_2.l is stored. Downstream then gets this wrapper, so
            // its calls to e and k go through here.
            if (qd.b_2.l(this.w, d)) {
                try {

                } catch (Throwable e) {
                    bf.r_2.Q(e);
                    d.e();
                    this.w = qd.b_2.DISPOSED;
                    u.c(qd.c_2.INSTANCE);
                    u.a(e);
                    return;
                }
                this.w = d;
                u.c(this);
            }
        }

        @Override
        public void f(T t) {
            if (w == qd.b_2.DISPOSED) {
                return;
            }

            try {
                // If the value callback throws, downstream gets the error through g and never sees
                // t.
                v.w.accept(t);
            } catch (Throwable e) {
                bf.r_2.Q(e);
                g(e);
                return;
            }

            // The handle is marked before forwarding, so a signal arriving while downstream
            // handles t is ignored.
            w = qd.b_2.DISPOSED;
            u.f(t);

            d();
        }

        @Override
        public void a(Throwable e) {
            if (w == qd.b_2.DISPOSED) {
                ge.a_2.c(e);
                return;
            }

            g(e);
        }

        // Reports the error to the error callback and downstream, then runs the after-terminate step.
        public void g(Throwable e) {
            try {
                v.x.accept(e);
            } catch (Throwable ex) {
                bf.r_2.Q(ex);
                // Both failures reach downstream together: the original error and the callback's,
                // wrapped in nd.a_2.
                e = new nd.a_2(e, ex);
            }

            w = qd.b_2.DISPOSED;
            u.a(e);

            d();
        }

        @Override
        public void b() {
            if (w == qd.b_2.DISPOSED) {
                return;
            }

            try {

            } catch (Throwable e) {
                bf.r_2.Q(e);
                g(e);
                return;
            }

            w = qd.b_2.DISPOSED;
            u.b();

            d();
        }

        // After-terminate step.
        public void d() {
            try {
            } catch (Throwable ex) {
                bf.r_2.Q(ex);
                ge.a_2.c(ex);
            }
        }

        @Override
        public void e() {
            try {

            } catch (Throwable ex) {
                bf.r_2.Q(ex);
                ge.a_2.c(ex);
            }
            w.e();
            w = qd.b_2.DISPOSED;
        }

        @Override
        public boolean k() {
            return w.k();
        }
    }
}
