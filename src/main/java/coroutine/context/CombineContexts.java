/*
 * Fold step for adding one context to another. For each element of the added context, it removes
 * any element with the same key from the accumulated context, appends the new element and keeps a
 * ContinuationInterceptor last.
 */
package coroutine.context;

import te.p;

import ue.f_2;

public final class CombineContexts extends f_2 implements p {
    public final static CombineContexts INSTANCE = new CombineContexts();

    @Override
    public Object b(Object accValue, Object elementValue) {
        CoroutineContext acc = (CoroutineContext) accValue;
        CoroutineContext.Element element = (CoroutineContext.Element) elementValue;
        CoroutineContext result = element;
        CoroutineContext left = acc.minusKey(element.getKey());
        // If removing the key empties acc, the element alone becomes the result.
        if (left != EmptyCoroutineContext.INSTANCE) {
            // The interceptor is always kept as the last element of the combined context.
            ContinuationInterceptor interceptor = left.get(ContinuationInterceptor.Key.INSTANCE);
            if (interceptor == null) {
                result = new CombinedContext(left, element);
            } else {
                left = left.minusKey(ContinuationInterceptor.Key.INSTANCE);
                if (left == EmptyCoroutineContext.INSTANCE) {
                    result = new CombinedContext(result, interceptor);
                } else {
                    result = new CombinedContext(new CombinedContext(left, element), interceptor);
                }
            }
        }
        return result;
    }

    public CombineContexts() {
        super(2);
    }
}
