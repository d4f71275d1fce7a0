/*
 * Keeps a dependency graph in b, mapping each node to its list of dependencies, and orders nodes
 * so each comes after what it depends on. Method a registers a node with a null list unless
 * already present. Method b is the depth-first step, where visited holds the current path, so
 * meeting a node already on it means a cycle.
 */
package z;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;

public final class a_2<T> {
    public final Pools.Pool<ArrayList<T>> a = new Pools.SimplePool<>(10);
    public final SimpleArrayMap<T, ArrayList<T>> b = new SimpleArrayMap<>();
    public final ArrayList<T> c = new ArrayList<>();
    public final HashSet<T> d = new HashSet<>();

    public void a(T node) {
        boolean contains = b.indexOfKey(node) >= 0;
        if (!contains) {
            b.put(node, null);
        }
    }

    // depth-first visit: a node is added after all nodes it depends on
    public final void b(T node, ArrayList<T> sortResult, HashSet<T> visited) {
        // A node already in sortResult is finished, which prevents duplicates; with A depending on
        // B and B on C the result is C, B, A.
        if (sortResult.contains(node)) return;
        if (visited.contains(node))
            throw new RuntimeException("This graph contains cyclic dependencies");

        visited.add(node);

        // visit dependencies of this node
        ArrayList<T> nodeDeps = b.getOrDefault(node, null);
        // Nodes never given a list, or absent from b, count as having no dependencies.
        if (nodeDeps != null) {
            for (int i = 0, sz = nodeDeps.size(); i < sz; i++) {
                b(nodeDeps.get(i), sortResult, visited);
            }
        }

        // Keeps visited equal to the current recursion path only.
        visited.remove(node);
        sortResult.add(node);
    }
}
