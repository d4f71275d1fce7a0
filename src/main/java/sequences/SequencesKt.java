/*
 * Drains a sequence into an ArrayList in iteration order and returns it through
 * DrawerUtils.unmodifiableList. An endless sequence never returns.
 */
package sequences;

import drawer.DrawerUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SequencesKt extends SequenceFunctions {

    public final static <T> List<T> toList(Sequence<? extends T> sequence) {
        List answer = new ArrayList<>();
        Iterator<? extends T> iterator = sequence.iterator();
        while (iterator.hasNext()) {
            T next = iterator.next();
            answer.add(next);
        }
        return DrawerUtils.unmodifiableList(answer);
    }
}
