/*
 * Keeps a HashMap from each key to its list node alongside the linked list, so findNode, contains
 * and putIfAbsent become hash lookups instead of scans from head.
 */
package linkedmap;

import java.util.HashMap;

public class IndexedLinkedMap<K, V> extends LinkedIterableMap<K, V> {
    public HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    public V putIfAbsent(K key, V value) {
        Node<K, V> current = index.get(key);
        if (current != null) {
            return current.getValue();
        }
        Node<K, V> newNode = appendNode(key, value);
        index.put(key, newNode);
        return null;
    }

    public boolean contains(K key) {
        return index.containsKey(key);
    }


    @Override
    public Node<K, V> findNode(K key) {
        return index.get(key);
    }

    @Override
    public V remove(K key) {
        // The base remove finds the node through the overridden findNode, so the index entry must
        // be removed only after it returns.
        V removed = super.remove(key);
        index.remove(key);
        return removed;
    }
}
