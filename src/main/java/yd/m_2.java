/*
 * Relays a source stream to an observer and, if the source completes without emitting any item,
 * continues with the fallback stream v. f gives the downstream observer the parent's w handle
 * before subscribing the parent to the source, and the same parent later subscribes to v, so w
 * holds whichever upstream is current.
 */
package yd;

import java.util.concurrent.atomic.AtomicReference;

import kd.n;
import kd.o_2;

public final class m_2<T> extends yd.a_2<T, T> {

    public final n<? extends T> v;

    public m_2(n<T> source, n<? extends T> v) {
        super(source);
        this.v = v;
    }

    @Override public void f(o_2<? super T> observer) {

        final a_2<T> parent = new a_2<T>(observer, v);

        observer.c(parent.w);

        u.e(parent);
    }

    public static final class a_2<T> implements o_2<T> {

        public final o_2<? super T> u;
        public final n<? extends T> v;
        // true until the first item arrives
        public boolean x;

        public final qd.e w;

        public a_2(o_2<? super T> downstream, n<? extends T> fallback) {
            this.u = downstream;
            this.v = fallback;
            this.x = true;

            w = new qd.e();
        }

        @Override public void c(md.b_2 disposable) {

            AtomicReference<md.b_2> arbiter = (AtomicReference) this.w;

            // Swaps the new handle into w: if w already holds DISPOSED the newcomer is disposed at
            // once; otherwise the previous handle is disposed after a successful swap, and a lost
            // compareAndSet race retries.
            for (;;) {
                md.b_2 previous = arbiter.get();
                if (previous == qd.b_2.DISPOSED) {
                    if (disposable != null) disposable.e();
                    return;
                }
                // compareAndSet lets null set go thru
                if (arbiter.compareAndSet(previous, disposable)) {
                    if (previous != null) previous.e();
                    return;
                }
            }
        }

        @Override public void a(Throwable e) {
            u.a(e);
        }

        // an empty upstream switches over to the fallback source
        @Override public void b() {
            // x is cleared before subscribing to v, so the fallback's own completion takes the
            // else branch and ends downstream; an empty fallback therefore just completes.
            if (x) {
                x = false;
                v.e(this);
            } else {
                u.b();
            }
        }

        @Override public void d(T value) {
            if (x) {
                x = false;
            }
            u.d(value);
        }
    }
}
