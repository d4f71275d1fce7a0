/*
 * Key for an element that can be looked up through a base key. It records the base key at the top
 * of any chain of ContextKeys, along with a function that invoke applies to an element to get E.
 */
package coroutine.context;

import te.l_2;

public abstract class ContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final l_2<CoroutineContext.Element, E> transform;

    public final CoroutineContext.Key<?> topLevelKey;

    public ContextKey(CoroutineContext.Key<B> baseKey, l_2<? super CoroutineContext.Element, ? extends E> transformKey) {
        this.transform = (l_2<CoroutineContext.Element, E>) (l_2) transformKey;
        // Nested keys inherit their base's topLevelKey, so in a chain K2 to K1 to base, both K1
        // and K2 report base.
        this.topLevelKey = (baseKey instanceof ContextKey) ? ((ContextKey) baseKey).topLevelKey : baseKey;
    }

    public final E invoke(CoroutineContext.Element element) {
        return (E) this.transform.c(element);
    }
}
