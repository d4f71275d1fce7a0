/*
 * Set of elements indexed by Key: get finds an element, minusKey removes one, and fold visits the
 * elements. An Element is itself a one-element context, and ElementDefaults supplies that
 * behaviour. ContextDefaults.plusOf merges two contexts. Adding the empty context returns the left
 * side unchanged. Otherwise the right context is folded into the left with CombineContexts, so
 * right elements replace left ones that have equal keys.
 */
package coroutine.context;

import app.support.AppUtils;

import te.p;

public interface CoroutineContext {
    <R> R fold(R initial, p<? super R, ? super Element, ? extends R> operation);
    <E extends Element> E get(Key<E> key);
    CoroutineContext minusKey(Key<?> key);

    interface Element extends CoroutineContext {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        final class ElementDefaults {
            public static <E extends Element> E getOf(Element element, Key<E> key) {
                // Keys are compared with AppUtils.equalNullable, so a match returns the element
                // itself, cast to E.
                if (!AppUtils.equalNullable(element.getKey(), key)) {
                    return null;
                }

                return (E) element;
            }

            public static <R> R foldOf(Element element, R initial, p<? super R, ? super Element, ? extends R> operation) {
                return operation.b(initial, element);
            }

            public static CoroutineContext minusKeyOf(Element element, Key<?> key) {
                return AppUtils.equalNullable(element.getKey(), key) ? (CoroutineContext) EmptyCoroutineContext.INSTANCE : element;
            }

            public static CoroutineContext plusOf(Element element, CoroutineContext context) {
                return CoroutineContext.ContextDefaults.plusOf(element, context);
            }
        }
    }

    final class ContextDefaults {
        public static CoroutineContext plusOf(CoroutineContext leftContext, CoroutineContext rightContext) {
            return (rightContext == EmptyCoroutineContext.INSTANCE) ? leftContext : rightContext.fold(leftContext, CombineContexts.INSTANCE);
        }
    }

    interface Key<E extends Element> {
    }
}
