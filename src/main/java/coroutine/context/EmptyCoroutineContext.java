/*
 * Context with no elements, shared as INSTANCE. get returns null for any key, fold returns the
 * initial value without calling the operation, and minusKey returns the same instance.
 * CombineContexts and plusOf compare against INSTANCE by reference to detect an empty context.
 */
package coroutine.context;

import java.io.Serializable;

import te.p;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    public final static EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    public EmptyCoroutineContext() {
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return null;
    }

    @Override
    public <R> R fold(R initial, p<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return initial;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return this;
    }
}
