/*
 * Wraps androidx pools so that acquire falls back to a Factory when the pool is empty, and release
 * runs a Resetter before handing the object back. ManagedPool marks Poolable objects recycled on
 * release and not recycled on acquire, through the state returned by getPoolState.
 * createBoundedPool pairs a synchronized pool with a resetter that does nothing. createListPool
 * clears each list as it is released.
 */
package app.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Pools {
    /**
     * One shared resetter that ignores its argument; noopResetter() casts it to any T, which works
     * because reset never touches the object.
     */
    private static final Resetter<Object> noopResetter = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    private static <T> Resetter<T> noopResetter() {
        return (Resetter<T>) noopResetter;
    }

    private static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory) {
        return createPoolWithResetter(pool, factory, noopResetter());
    }

    private static <T> androidx.core.util.Pools.Pool<T> createPoolWithResetter(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new ManagedPool<>(pool, factory, resetter);
    }

    /**
     * At most maxSize released objects are kept, and SynchronizedPool rejects a maxSize of zero or
     * less.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createBoundedPool(int maxSize, Factory<T> factory) {
        return createPool(new androidx.core.util.Pools.SynchronizedPool<>(maxSize), factory);
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool(int maxSize) {
        return createPoolWithResetter(new androidx.core.util.Pools.SynchronizedPool<>(maxSize), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                // Clearing on release means every list from acquire starts empty, whether it is
                // new or reused.
                object.clear();
            }
        });
    }

    private static final class ManagedPool<T> implements androidx.core.util.Pools.Pool<T> {
        private final androidx.core.util.Pools.Pool<T> pool;
        private final Factory<T> factory;
        private final Resetter<T> resetter;

        ManagedPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(T object) {
            // The object is marked recycled and reset before the wrapped release, so both happen
            // even when a full pool declines it and release returns false.
            if (object instanceof app.pool.Pools.Poolable) {
                ((app.pool.Pools.Poolable) object).getPoolState().setRecycled(true);
            }
            resetter.reset(object);

            return pool.release(object);
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            // The wrapped pool returns null when it holds nothing, so a fresh object comes from
            // the factory; level 2 is verbose logging.
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            if (result instanceof app.pool.Pools.Poolable) {
                ((app.pool.Pools.Poolable) result).getPoolState().setRecycled(false);
            }
            return result;
        }
    }

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        ApiResult getPoolState();
    }

    public interface Resetter<T> {
        void reset(T object);
    }
}
