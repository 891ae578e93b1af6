/*
 * A chained hash map from long keys to WeakReference values. Every operation finds its bucket the
 * same way: XOR the key's high and low 32-bit halves, clear the sign bit, and take the result
 * modulo capacity. put doubles the table once size passes threshold. table, capacity and threshold
 * start unset, so they must be assigned before the first call.
 */
package app.sqlite;

import java.lang.ref.WeakReference;

public final class WeakValueHashMap<T> {
    public int capacity;
    public int size;
    public int threshold;
    public Node<T>[] table;

    public static final class Node<T> {
        public Node<T> next;
        public final long key;
        public WeakReference value;

        public Node(long key, WeakReference value, Node<T> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }

    public final T get(long key) {
        // Folds the 64-bit key into a non-negative int hash
        int hashCode = (((int) (key >>> 32)) ^ ((int) key)) & Integer.MAX_VALUE;
        for (Node<T> e = this.table[hashCode % this.capacity]; e != null; e = e.next) {
            if (e.key == key) {
                return (T) e.value;
            }
        }
        return null;
    }

    public final void put(long key, WeakReference value) {
        int hashCode = (((int) (key >>> 32)) ^ ((int) key)) & Integer.MAX_VALUE;
        int i = hashCode % this.capacity;
        Node<T> next = this.table[i];
        Node<T> e = next;
        while (e != null) {
            // An existing key gets its value replaced in place and size stays the same.
            if (e.key == key) {
                e.value = value;
                return;
            }
            e = e.next;
        }
        // New entries go at the head of their bucket's chain.
        this.table[i] = new Node<>(key, value, next);
        int newSize = this.size + 1;
        this.size = newSize;
        if (newSize > this.threshold) {
            resize(this.capacity * 2);
        }
    }

    public final void remove(long key) {
        int hashCode = (((int) (key >>> 32)) ^ ((int) key)) & Integer.MAX_VALUE;
        int i = hashCode % this.capacity;
        Node<T> next = this.table[i];
        Node<T> prev = null;
        while (next != null) {
            Node<T> following = next.next;
            if (next.key == key) {
                if (prev == null) {
                    this.table[i] = following;
                } else {
                    prev.next = following;
                }
                // Only the first node with the key is unlinked; put never stores a key twice, so
                // no other node holds it.
                this.size--;
                return;
            }
            prev = next;
            next = following;
        }
    }

    public final void resize(int newCapacity) {
        Node<T>[] newTable = new Node[newCapacity];
        int length = this.table.length;
        for (int i = 0; i < length; i++) {
            Node<T> e = this.table[i];
            while (e != null) {
                long entryKey = e.key;
                int hashCode = (((int) (entryKey >>> 32)) ^ ((int) entryKey)) & Integer.MAX_VALUE;
                int bucket = hashCode % newCapacity;
                Node<T> next = e.next;
                // The same nodes are relinked onto the heads of their new buckets, which reverses
                // their order within a bucket.
                e.next = newTable[bucket];
                newTable[bucket] = e;
                e = next;
            }
        }
        this.table = newTable;
        this.capacity = newCapacity;
        // Threshold is four thirds of capacity: 16 gives 21, so adding a 22nd entry resizes to 32.
        this.threshold = (newCapacity * 4) / 3;
    }
}
