/*
 * Returns the queue's current tail node. When the tail is empty or disposed, it first installs a
 * new node with a compare-and-set. The returned node is subscribed to the queue's source at most
 * once per node.
 */
package app.queue;

import app.seq.BaseSeq;

import app.ref.NodeRef;

import app.link.LinkedQueue;

public abstract class QueueSeq<T> extends BaseSeq<T> {

    public final NodeRef obtainNode() {
        LinkedQueue queue = (LinkedQueue) this;
        LinkedQueue.Node node;
        while (true) {
            node = (LinkedQueue.Node) queue.tail.get();
            if (node == null || node.isDisposed()) {
                LinkedQueue.Node poisonNode;
                poisonNode = new LinkedQueue.Node<>(queue.tail, queue.capacity);
                // A failed swap means another thread changed the tail; the loop rereads it and may
                // reuse that thread's node.
                if (!queue.tail.compareAndSet(node, poisonNode)) {
                    continue;
                }
                node = poisonNode;
            }
            break;
        }

        // Only the caller that flips the flag first connects the node to the source.
        boolean f = !node.connected.get() && node.connected.compareAndSet(false, true);
        if (f) {
            queue.source.subscribe(node);
        }
        return node;
    }
}
