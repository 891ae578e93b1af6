/*
 * Caches values under long keys, each wrapped in a WeakReference in the table, so a value can be
 * reclaimed once nothing else holds it; reads then yield null. get, put, remove and removeAll hold
 * the lock while they touch the table. getReference, putReference and trimTo touch it without the
 * lock.
 */
package util.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import app.sqlite.c;

public final class WeakReferenceCache<T> implements ReferenceCache<Long, T>
{
	public final c<Reference<T>> table;
	public final ReentrantLock lock = new ReentrantLock();

	public WeakReferenceCache()
	{
		// Initial capacity 16 with threshold 21
		final c<Reference<T>> map = new c<>();
		map.b = 16;
		map.c = 21;
		map.a = new c.a_2[16];
		table = map;
	}

	@Override
	public final void putReference(final Long key, final T ref)
	{
		table.b(key, new WeakReference<>(ref));
	}

	@Override
	public final T getReference(final Long key)
	{
		final Reference<T> reference = table.a(key);
		if (reference != null)
			return reference.get();

		return null;
	}

	@Override
	public final void trimTo(final int max)
	{
		// Example: max 30 gives 150 / 3 = 50, and max 10 gives 16 after integer division. A max
		// above about 429 million overflows the int product.
		table.d((max * 5) / 3);
	}

	@Override
	public final void removeAll(final ArrayList<Long> keys)
	{
		// The lock is held for the whole loop. An empty list removes nothing. A null list throws
		// at size(), and finally still releases the lock.
		lock.lock();
		try
		{
			final int size = keys.size();
			for (int i=0; i < size; i++)
			{
				table.c(keys.get(i));
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	/**
	 * Returns the value for the given key, or null if no mapping for the
	 * given key exists.
	 */
	public final T lookup(final long key) {
		lock.lock();
		Reference<T> reference = null;
		try {
			reference = table.a(key);
		} finally {
			lock.unlock();
		}

		// get() runs after unlocking. A null result means either there was no entry or the value
		// was collected.
		return (reference != null) ? reference.get() : null;
	}

	/**
	 * Inserts a weakly referenced value for the given key.
	 */
	public final void insert(final long key, final T value) {
		lock.lock();
		try {
			// If the caller keeps no strong reference to value, it may be reclaimed at once, and
			// lookup then returns null.
			final Reference<T> ref = new WeakReference<>(value);
			table.b(key, ref);
		} finally {
			lock.unlock();
		}
	}

	@Override
	public final T get(final Long key)
	{
		// A null Long key throws NullPointerException when it is unboxed to long.
		return lookup(key);
	}

	@Override
	public final void lock()
	{
		// ReentrantLock lets the owning thread lock again, but each lock() needs its own unlock();
		// unlocking from another thread throws IllegalMonitorStateException.
		lock.lock();
	}

	@Override
	public final void put(final Long key, final T value)
	{
		insert(key, value);
	}

	@Override
	public final void remove(final Long key)
	{
		lock.lock();
		try
		{
			table.c(key);
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override
	public final void unlock()
	{
		lock.unlock();
	}
}
