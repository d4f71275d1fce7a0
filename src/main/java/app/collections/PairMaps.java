/*
 * Builds maps from iterables of ValuePair, using each pair's first as the key and its second as
 * the value. toMap picks a result by size: the shared empty map for no pairs, a singleton map for
 * one, or a LinkedHashMap filled by putAllPairs. The LinkedHashMap keeps insertion order, and a
 * later pair with a duplicate key overwrites the earlier value.
 */
package app.collections;

import app.feedback.ClickFeedback;
import app.tuples.ValuePair;
import app.support.AppUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PairMaps extends ClickFeedback {
    public static final Map putAllPairs(Iterable iterable, Map map) {
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ValuePair pair = (ValuePair) it.next();
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static final Map toMap(Iterable iterable) {
        Map singletonMap;
        // The cast requires a Collection, and a one-element input must also be a List for the
        // get(0) below.
        Collection collection = (Collection) iterable;
        int size = collection.size();
        if (size == 0) {
            return EmptyReadOnlyMap.INSTANCE;
        }
        if (size != 1) {
            return putAllPairs(iterable, new LinkedHashMap(ClickFeedback.capacityFor(collection.size())));
        }
        ValuePair pair = (ValuePair) ((List) iterable).get(0);
        AppUtils.checkNotNullNamed(pair, "pair");
        singletonMap = Collections.singletonMap(pair.first, pair.second);
        AppUtils.checkNotNullParam(singletonMap, "singletonMap(pair.first, pair.second)");
        return singletonMap;
    }
}
