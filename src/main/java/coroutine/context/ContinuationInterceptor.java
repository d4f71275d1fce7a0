/*
 * Context element that can wrap a continuation in interceptContinuation and later release a
 * wrapped continuation. CombineContexts uses its Key singleton to find the interceptor and keep it
 * last.
 */
package coroutine.context;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    /**
     * Fixed at 0 by defaultInitialValue.
     */
    public static final int initialValue = defaultInitialValue();

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public final static ContinuationInterceptor.Key INSTANCE = new ContinuationInterceptor.Key();
    }

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseContinuation(Continuation<?> continuation);

    public static int defaultInitialValue() {
        return 0;
    }
}
