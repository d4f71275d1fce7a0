package wd;

/**
 * Subscribes u to v each time run is called.
 */
public final class s_2<T> implements Runnable {

    public final kd.k_2<? super T> u;

    public final kd.l_2<T> v;

    public s_2(kd.k_2<? super T> observer, kd.l_2<T> source) {
        this.u = observer;
        this.v = source;
    }

    @Override
    public void run() {
        v.a(u);
    }
}
