/*
 * Returns an iterable's size when it is a Collection, otherwise the fallback count given by the
 * caller.
 */
package app.collections;

import java.util.Collection;

import app.drawer.DrawerUtils;

public class CollectionSizes extends DrawerUtils {
    public static final int sizeOrDefault(Iterable iterable, int i) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : i;
    }
}
