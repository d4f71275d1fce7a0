/*
 * Runnable that subscribes observer u to source v when run, so the subscription happens on
 * whichever thread runs it.
 */
package wd;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public final class s_2<T> implements Runnable {

    public final MaybeObserver<? super T> u;

    public final MaybeSource<T> v;

    public s_2(MaybeObserver<? super T> observer, MaybeSource<T> source) {
        this.u = observer;
        this.v = source;
    }

    @Override
    public void run() {
        v.subscribe(u);
    }
}
