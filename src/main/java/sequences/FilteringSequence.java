/*
 * Lazily filters another sequence, yielding only items for which the predicate returns matchValue;
 * passing false makes it a filter-not. Each iterator() call opens a fresh source iterator and
 * looks ahead one item at a time, so the predicate runs only as far as the caller pulls. For
 * example, source 1, 2, 3 with an is-even predicate and matchValue false yields 1 and then 3.
 */
package sequences;

import app.support.AppUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilteringSequence<T> implements Sequence<T> {
    public final Sequence<T> source;
    public final boolean matchValue;
    public final Function1<T, Boolean> predicate;

    public FilteringSequence(Sequence<? extends T> source, boolean matchValue, Function1<? super T, Boolean> predicate) {
        AppUtils.checkNotNullNamed(predicate, "predicate");
        this.source = (Sequence<T>) source;
        this.matchValue = matchValue;
        this.predicate = (Function1<T, Boolean>) predicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new Iterator<T>() {
            public int state = -1; // -1 for unknown, 0 for done, 1 for continue
            public T nextItem = null;
            public final Iterator<T> iterator = source.iterator();
            // Advances to the next item whose predicate result equals [matchValue] and updates [state] and [nextItem].
            public final void computeNext() {
                while (iterator.hasNext()) {
                    T item = iterator.next();
                    // The Boolean result is unboxed for the comparison, so a predicate returning
                    // null throws NullPointerException.
                    if (predicate.invoke(item) == matchValue) {
                        nextItem = item;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            @Override
            public boolean hasNext() {
                if (state == -1) computeNext();
                return state == 1;
            }
            @Override
            public T next() {
                // Calling next() without hasNext() still works because the lookahead is computed
                // on demand. Resetting state to -1 makes the following call search again.
                if (state == -1) computeNext();
                if (state == 0) throw new NoSuchElementException();
                T result = nextItem;
                nextItem = null;
                state = -1;
                return result;
            }
            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
