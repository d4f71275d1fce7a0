package wd;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the upstream disposable in itself and a second one in u; e disposes both, while signals
 * pass straight to v.
 */
public final class r_2<T> extends AtomicReference<md.b_2> implements kd.k_2<T>, md.b_2 {
    public final kd.k_2<? super T> v;
    public final qd.e u;

    public r_2(kd.k_2<? super T> downstream) {
        this.v = downstream;
       this.u = new qd.e();
    }
    /**
     * Disposes the upstream and the disposable held in {@link #u}.
     */
    @Override
    public void e() {
        qd.b_2.f(this);
        qd.b_2.f(u);
    }

    /**
     * Returns true if this observer has been disposed.
     * @return {@code true} if this observer has been disposed
     */
    @Override
    public boolean k() {
        return qd.b_2.g(this.get());
    }
    @Override
    public void a(Throwable e) {
        v.a(e);
    }

    @Override
    public void b() {
       v.b();
    }

    @Override
    public void c(md.b_2 d) {
        qd.b_2.j(this, d);
    }

    @Override
    public void f(T t) {
            v.f(t);
    }
}
