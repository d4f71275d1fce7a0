/*
 * Receiver of a computation's result through resumeWith; it also exposes the context the
 * computation runs in.
 */
package coroutine.context;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
