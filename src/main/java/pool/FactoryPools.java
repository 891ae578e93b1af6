/*
 * Object pooling on top of the androidx SynchronizedPool. acquire reuses a released instance or
 * builds a new one from the Factory; release runs a Resetter and then hands the object back to the
 * pool. For objects implementing Poolable, the inPool flag on their tracker is false after acquire
 * and true after release. create builds a pool of a given capacity that uses the shared no-op
 * resetter.
 */
package pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPools {
    /**
     * Shared across all element types; the unchecked cast in create works because reset never
     * touches its argument.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override // pool.FactoryPools.Resetter
        public final void reset(@NonNull Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        PoolState.Tracker getPoolState();
    }

    public interface Resetter<T> {
        void reset(@NonNull T t);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.SynchronizedPool pool;
        public final Resetter<T> resetter;

        public FactoryPool(@NonNull Pools.SynchronizedPool pool, @NonNull Factory<T> factory,
                           @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override // androidx.core.util.Pools.Pool
        public final T acquire() {
            // SynchronizedPool returns null when it is empty, so a new object is built only when
            // no released one is available.
            T t = (T) this.pool.acquire();
            if (t == null) {
                t = this.factory.create();
                // Level 2 is Log.VERBOSE, so the creation message appears only when verbose
                // logging is enabled for this tag.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + ((Object) t.getClass()));
                }
            }
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().inPool = false;
            }
            return t;
        }

        @Override // androidx.core.util.Pools.Pool
        public final boolean release(@NonNull T t) {
            if (t instanceof Poolable) {
                ((Poolable) t).getPoolState().inPool = true;
            }
            // The resetter runs after the object is marked as in the pool. If the pool is already
            // full, release returns false and the object is not kept; for example, with size 2 and
            // two idle objects held, a third release returns false.
            this.resetter.reset(t);
            return this.pool.release(t);
        }
    }

    @NonNull
    public static <T> FactoryPool<T> create(int size, @NonNull Factory<T> factory) {
        // size is the maximum number of idle objects kept; SynchronizedPool rejects a size of zero
        // or less with an IllegalArgumentException.
        Pools.SynchronizedPool synchronizedPool = new Pools.SynchronizedPool<>(size);
        Resetter<T> resetter = (Resetter<T>) NO_OP_RESETTER;
        return new FactoryPool<>(synchronizedPool, factory, resetter);
    }
}
