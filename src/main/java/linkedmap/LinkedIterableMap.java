/*
 * Insertion-ordered map stored as a doubly linked list of fixed key-value nodes, running from head
 * (oldest) to tail (newest), with a size counter. Lookups scan from head; putIfAbsent appends only
 * unseen keys, and remove unlinks one node. Iterators from iterator() and forwardIterator()
 * register in a weak listener map, and remove notifies each live listener before unlinking, so
 * iterators can step past removed nodes. The weak map lets unreferenced iterators drop out without
 * explicit deregistration.
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Node<K, V> head; // oldest
    public Node<K, V> tail; // newest

    /**
     * Only the weakly held keys matter, and the Boolean values are ignored. Each call to
     * iterator(), including the calls made by toString, hashCode and equals, adds an entry here.
     */
    public WeakHashMap<ModificationListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    public int size = 0;

    /**
     * Key and value are final and setValue throws, so an entry never changes after insertion.
     * equals and hashCode call methods on both, so keys and values are expected to be non-null.
     */
    public static class Node<K, V> implements Map.Entry<K, V> {
        public final K key;
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public K getKey() {
            return key;
        }

        @Override
        public V getValue() {
            return value;
        }

        @Override
        public V setValue(V newValue) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node pair = (Node) obj;
            return key.equals(pair.key) && value.equals(pair.value);
        }

        @Override
        public int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    /**
     * Scans from head comparing keys with equals, and returns null when the key is absent or the
     * list is empty. putIfAbsent and remove both go through this method, so a subclass override
     * changes how they find nodes.
     */
    public Node<K, V> findNode(K key) {
        Node<K, V> current = head;
        while (current != null) {
            if (current.key.equals(key))
                break;
            current = current.next;
        }
        return current;
    }

    /**
     * Appends without checking for an existing key, so callers must check first to keep keys
     * unique. On an empty list, the new node becomes both head and tail.
     */
    public Node<K, V> appendNode(K key, V value) {
        Node<K, V> newNode = new Node<>(key, value);
        size++;
        if (tail == null) {
            head = newNode;
        } else {
            tail.next = newNode;
            newNode.prev = tail;
        }
        tail = newNode;
        return newNode;
    }

    /**
     * If the key is present, returns its value and leaves the order unchanged; otherwise appends
     * at the tail and returns null.
     */
    public V putIfAbsent(K key, V value) {
        Node<K, V> current = findNode(key);
        if (current != null) {
            return current.value;
        }
        appendNode(key, value);
        return null;
    }

    public V remove(K key) {
        Node<K, V> current = findNode(key);
        if (current == null) {
            return null;
        }
        size--;
        // Listeners are called while the node is still linked, so an iterator can follow its prev
        // and next links to move off it.
        if (!listeners.isEmpty()) {
            for (ModificationListener<K, V> listener : listeners.keySet()) {
                listener.onNodeRemoved(current);
            }
        }
        // A missing prev means the node was head, and a missing next means it was tail; removing
        // the only node sets both to null.
        Node<K, V> prev = current.prev;
        Node<K, V> next = current.next;

        if (prev != null) {
            prev.next = next;
        } else {
            head = next;
        }
        if (current.next != null) {
            current.next.prev = prev;
        } else {
            tail = prev;
        }

        // Clearing the links detaches the node fully, so a held reference to it no longer reaches
        // the list.
        current.next = null;
        current.prev = null;
        return current.value;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> iterator = iterator();
        while (iterator.hasNext()) {
            result.append(iterator.next().toString());
            if (iterator.hasNext()) {
                result.append(", ");
            }
        }
        result.append("]");
        return result.toString();
    }


    public ForwardIterator forwardIterator() {
        ForwardIterator operator = new ForwardIterator();
        listeners.put(operator, false);
        return operator;
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The iterator starts at head and stops at the tail as it is now, so nodes appended after
        // the iterator is created are not visited.
        AscendingIterator asc = new AscendingIterator<>(head, tail);
        listeners.put(asc, false);
        return asc;
    }

    /**
     * Walks from head to tail: retreat follows next, and advance follows prev, pulling the end
     * marker back when the end node is removed.
     */
    public static class AscendingIterator<K, V> extends LinkedIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> retreat(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> advance(Node<K, V> node) {
            return node.prev;
        }

    }

    /**
     * The mirror image of the ascending walk: it moves along prev, and shifts the end marker along
     * next when the end node is removed.
     */
    public static class DescendingIterator<K, V> extends LinkedIterator<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public Node<K, V> retreat(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> advance(Node<K, V> node) {
            return node.next;
        }

    }

    /**
     * Follows next links from head at each step, with no fixed end, so nodes appended during
     * iteration are visited; current holds the node last returned.
     */
    public class ForwardIterator implements Iterator, ModificationListener<K, V> {
        public Node<K, V> current;
        public boolean beforeStart = true;

        @Override
        public Node next() {
            if (beforeStart) {
                current = head;
                beforeStart = false;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        /**
         * Steps back to the predecessor so the following next() call returns the removed node's
         * successor. Example: in a, b, c, after b is returned, removing b sets current to a, and
         * next() then returns c.
         */
        @Override
        public void onNodeRemoved(Node<K, V> removedNode) {
            if (removedNode == current) {
                current = current.prev;
                // Node has been removed even before it has been iterated => so we behave like beforeStart == true
                if (current == null) {
                    beforeStart = true;
                }
            }
        }

        @Override
        public boolean hasNext() {
            // If next() has not been called yet, there is a next item exactly when the list is not empty.
            // Otherwise a null current means the iteration reached the end or the list became empty through removals.
            if (beforeStart)
                return head != null;
            return (current != null) && (current.next != null);
        }
    }

    /**
     * Base for bounded iterators: next is the node still to return, and end is the last node to
     * return. A null end means the list was empty when the iterator was created.
     */
    public static abstract class LinkedIterator<K, V> implements Iterator, ModificationListener<K, V> {
        public Node<K, V> end;
        public Node<K, V> next;

        public LinkedIterator(Node<K, V> next, Node<K, V> end) {
            this.end = end;
            this.next = next;
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public Node next() {
            Node current = next;
            // After the end node has been returned, or when there is no end, next becomes null and
            // iteration stops.
            next = current != end && end != null ? retreat(current) : null;
            return current;
        }

        @Override
        public void onNodeRemoved(Node<K, V> removedNode) {
            // When the end node is removed, end moves one step back toward the start; if it was
            // also the node still to be returned, nothing is left and both are cleared. Example:
            // ascending over a, b, c with next = b, removing c makes b the end, and b is still
            // returned.
            if (end == removedNode) {
                if (removedNode == next) {
                    end = next = null;
                } else {
                    end = advance(end);
                }
            }
            if (next == removedNode) {
                // If the pending node is removed, next moves to its successor unless that node was
                // the end; end has already been adjusted above.
                next = next != end && end != null ? retreat(next) : null;
            }
        }

        public abstract Node<K, V> retreat(Node<K, V> node);

        public abstract Node<K, V> advance(Node<K, V> node);
    }

    /**
     * A sum of entry hashes, so the result does not depend on order.
     */
    @Override
    public int hashCode() {
        int h = 0;
        Iterator<Map.Entry<K, V>> i = iterator();
        while (i.hasNext())
            h += i.next().hashCode();
        return h;
    }

    /**
     * Entries are compared pairwise in iteration order, so two maps holding the same entries in a
     * different order are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedIterableMap)) {
            return false;
        }
        LinkedIterableMap map = (LinkedIterableMap) obj;
        if (size != map.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> i1 = iterator();
        Iterator<Map.Entry<K, V>> i2 = map.iterator();
        while (i1.hasNext() && i2.hasNext()) {
            Map.Entry<K, V> next1 = i1.next();
            Object next2 = i2.next();
            if (next1 == null ? next2 != null : !next1.equals(next2)) {
                return false;
            }
        }
        return !(i1.hasNext() || i2.hasNext());
    }

    /**
     * Implemented by the iterators; remove calls onNodeRemoved on every registered listener before
     * unlinking the node.
     */
    public interface ModificationListener<K, V> {

        void onNodeRemoved(Node<K, V> node);
    }
}
