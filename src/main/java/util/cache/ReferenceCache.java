/*
 * Cache contract keyed by K: single and bulk lookup, insertion and removal, trimming to a size,
 * and a lock()/unlock() pair whose calls a caller must balance.
 */
package util.cache;

import java.util.ArrayList;

public interface ReferenceCache<K, T>
{
	public abstract T getReference(K key);
	public abstract void putReference(K key, T ref);
	public abstract void trimTo(int max);
	public abstract void removeAll(ArrayList<K> keys);

	public abstract T get(K key);
	public abstract void lock();
	public abstract void put(K key, T value);
	public abstract void remove(K key);
	public abstract void unlock();
}
