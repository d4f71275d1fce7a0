package wd;

/**
 * Exposes a {@link kd.l_2} as a {@link kd.e} for interop purposes.
 *
 * @param <T> the value type
 */
public final class u_2<T> extends kd.e<T> {

    public final kd.l_2<T> v;

    public u_2(kd.l_2<T> source) {
        this.v = source;
    }

    @Override
    public void e(gg.b_2<? super T> s) {
        v.a(new a_2<>(s));
    }

    /**
     * Passes one source's signals to a gg.b_2 subscriber. The value goes through de.c_2's e, and
     * cancel also disposes the upstream held in w.
     */
    public static final class a_2<T> extends de.c_2<T>
            implements kd.k_2<T> {

        public md.b_2 w;

        public a_2(gg.b_2<? super T> actual) {
            super(actual);
        }

        @Override
        public void c(md.b_2 d) {
            if (qd.b_2.l(this.w, d)) {
                // w is stored before u.g, so a cancel made during g can already dispose it.
                this.w = d;

                u.g(this);
            }
        }

        @Override
        public void f(T t) {
           e(t);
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
        public void cancel() {
            super.cancel();
            w.e();
        }
    }
}
