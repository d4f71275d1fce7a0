/*
 * Adapts a plain Iterator into a Sequence whose iterator() returns that same iterator each time.
 * The result is wrapped in ConstrainedOnceSequence unless it already is one.
 */
package sequences;

import drawer.DrawerUtils;
import app.support.AppUtils;

import java.util.Iterator;

public class SequenceBuilders extends DrawerUtils {

    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> iterator) {
        AppUtils.checkNotNullNamed(iterator, "<this>");
        Sequence<T> sequence = new Sequence<T>() {

            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) iterator;
            }
        };
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : sequence;
    }
}
