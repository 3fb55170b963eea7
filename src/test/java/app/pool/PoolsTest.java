/*
 * Checks the bounded pools built by Pools. Released objects are reused, and each one is told
 * through setRecycled when it goes into or out of the pool. A full pool refuses further objects,
 * and releasing the same object twice throws. The default list pool hands lists back empty.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.core.util.Pools.Pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PoolsTest {

    /**
     * Acts as its own pool state and records every setRecycled call in order.
     */
    static final class Pooled implements Pools.Poolable, ApiResult {
        final List<Boolean> marks = new ArrayList<>();

        @Override
        public ApiResult getPoolState() {
            return this;
        }

        @Override
        public void setRecycled(boolean recycled) {
            marks.add(recycled);
        }
    }

    @Test
    public void reusesReleasedObjectsAndMarksTheirState() {
        Pool<Pooled> pool = Pools.createBoundedPool(2, Pooled::new);
        Pooled first = pool.acquire();
        assertTrue(pool.release(first));
        assertSame(first, pool.acquire());
        assertNotSame(first, pool.acquire());
        // The marks read false on the first acquire, true on release and false on reuse. The
        // second acquire finds the pool empty and builds a new object.
        assertEquals(List.of(false, true, false), first.marks);
    }

    @Test
    public void aFullPoolRefusesMore() {
        Pool<Pooled> pool = Pools.createBoundedPool(1, Pooled::new);
        assertTrue(pool.release(new Pooled()));
        // With a capacity of 1, the first release is kept and the second returns false.
        assertFalse(pool.release(new Pooled()));
    }

    @Test(expected = IllegalStateException.class)
    public void releasingAnObjectTwiceThrows() {
        Pool<Pooled> pool = Pools.createBoundedPool(2, Pooled::new);
        Pooled pooled = pool.acquire();
        pool.release(pooled);
        // The second release of the same object throws IllegalStateException.
        pool.release(pooled);
    }

    @Test
    public void listsComeBackEmpty() {
        Pool<List<String>> pool = Pools.createDefaultListPool();
        List<String> list = pool.acquire();
        list.add("x");
        pool.release(list);
        List<String> again = pool.acquire();
        assertSame(list, again);
        // The same list is reused, but it has been emptied.
        assertTrue(again.isEmpty());
    }
}
