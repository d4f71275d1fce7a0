/*
 * Lazily maps each source item through transformer on every next() call. hasNext() only asks the
 * source, so no item is transformed until it is pulled. Iterating the sequence twice runs the
 * transformer again for each item, and removal is rejected.
 */
package sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 Sequence that returns the values from the underlying [source] that are results of applying the [transformer] function to each value.
 */
public final class TransformingSequence<T, R> implements Sequence<R> {

    public final Sequence<T> source;
    public final Function1<T, R> transformer;

    public TransformingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transformer) {
        this.source = (Sequence<T>) source;
        this.transformer = (Function1<T, R>) transformer;
    }

    @Override
    public Iterator<R> iterator() {
        return new Iterator<R>() {
            public final Iterator<T> iterator = source.iterator();

            @Override
            public R next() {
                // Exceptions from the source's next(), such as NoSuchElementException from an
                // exhausted iterator, pass straight through before the transformer runs.
                return transformer.invoke(iterator.next());
            }

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        };
    }
}
