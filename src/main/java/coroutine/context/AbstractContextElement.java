/*
 * Base for a context element that acts as a one-entry context of its own. It stores its key and
 * sends get, fold, minusKey and plus to ElementDefaults. get returns this element only for an
 * equal key, and minusKey yields the empty context for an equal key. plus merges through
 * CombineContexts, so an element in the added context replaces this one when the keys match.
 */
package coroutine.context;

import te.p;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    public AbstractContextElement(CoroutineContext.Key<?> key) {
        this.key = key;
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }

    private final CoroutineContext.Key<?> key;

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.ElementDefaults.getOf(this, key);
    }

    @Override
    public <R> R fold(R initial, p<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.ElementDefaults.foldOf(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.ElementDefaults.minusKeyOf(this, key);
    }

    public CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.ElementDefaults.plusOf(this, context);
    }
}
