/*
 * Tests the coroutine start helpers that the app.coroutine package calls on suspend lambdas and
 * continuations. Queued dispatches by storing blocks, so a test can see that nothing ran until it
 * calls run. Completion stores the final Result instead of resuming anything, and null means the
 * coroutine has not completed.
 */
package app.coroutine

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.internal.ScopeCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest {
    /** Holds dispatched blocks until [run]. */
    private class Queued : CoroutineDispatcher() {
        val tasks = ArrayDeque<Runnable>()
        override fun dispatch(context: CoroutineContext, block: Runnable) { tasks += block }
        /**
         * Loops until the deque is empty, so blocks dispatched while an earlier block runs are
         * also run in the same call.
         */
        fun run() { while (tasks.isNotEmpty()) tasks.removeFirst().run() }
    }

    private class Completion<T>(override val context: CoroutineContext) : Continuation<T> {
        var result: Result<T>? = null
        /**
         * Keeps only the last result, so each test uses a fresh Completion.
         */
        override fun resumeWith(result: Result<T>) { this.result = result }
    }

    private val double: suspend (Int) -> Int = { it * 2 }

    @Test
    fun cancellableStartRunsTheBlockThroughTheDispatcher() {
        val dispatcher = Queued()
        val done = Completion<Int>(dispatcher)
        double.startCoroutineCancellable(21, done)
        // Still null because the start only dispatched; the block doubles 21 to 42 when the queue
        // runs.
        assertNull(done.result)
        dispatcher.run()
        assertEquals(42, done.result!!.getOrThrow())
    }

    @Test
    fun aCancelledJobSkipsTheBlockAndCallsOnCancellation() {
        val dispatcher = Queued()
        // The Job is cancelled before the start. The completion ends with a CancellationException,
        // and the onCancellation lambda receives a cause.
        val done = Completion<Int>(dispatcher + Job().apply { cancel() })
        var cancelled: Throwable? = null
        double.startCoroutineCancellable(21, done) { cancelled = it }
        dispatcher.run()
        assertTrue(done.result!!.exceptionOrNull() is CancellationException)
        assertNotNull(cancelled)
    }

    @Test
    fun aFailingDispatcherFailsTheCompletionAndStillThrows() {
        val broken = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) = throw IllegalStateException("down")
        }
        val done = Completion<Unit>(broken)
        // createCoroutineUnintercepted returns a continuation that has not run, so
        // startCancellable is the first code to touch the dispatcher.
        val start = suspend {}.createCoroutineUnintercepted(done)
        val e = assertThrows(IllegalStateException::class.java) { start.startCancellable(done) }
        // The exception thrown by dispatch reaches the caller and is also the failure passed to
        // the completion; assertSame checks it is one object.
        assertSame(e, done.result!!.exceptionOrNull())
    }

    @Test
    fun undispatchedStartRunsAtOnceInTheContextsThreadState() {
        val local = ThreadLocal<String>()
        val done = Completion<String>(Queued() + local.asContextElement("inside"))
        val block: suspend (String) -> String = { local.get() + it }
        // The Queued dispatcher is never run, yet a result exists, so the block ran inline. It saw
        // "inside" from the context element, and the thread local is empty again afterwards.
        block.startCoroutineUndispatched("!", done)
        assertEquals("inside!", done.result!!.getOrThrow())
        assertNull(local.get())
    }

    @Test
    fun anUndispatchedBlockThatThrowsFailsOnlyTheCompletion() {
        val done = Completion<String>(EmptyCoroutineContext)
        val block: suspend (String) -> String = { throw IOException(it) }
        // The IOException becomes the completion's failure instead of escaping from the start
        // call.
        block.startCoroutineUndispatched("bad", done)
        assertEquals("bad", done.result!!.exceptionOrNull()!!.message)
    }

    @Test
    fun undispatchedResultGivesTheValueSuspendsOrThrows() {
        fun scope() = ScopeCoroutine(EmptyCoroutineContext, Completion<Int>(EmptyCoroutineContext))
        // Each call uses a fresh ScopeCoroutine. A block that returns gives its value (2 + 3 = 5),
        // and a block that suspends gives COROUTINE_SUSPENDED.
        assertEquals(5, scope().undispatchedResult(2) { this + 3 })
        assertSame(COROUTINE_SUSPENDED, scope().undispatchedResult(2) { suspendCoroutine<Int> {} })
        // A block that throws rethrows to the caller with the same message.
        val e = assertThrows(IllegalStateException::class.java) { scope().undispatchedResult(2) { error("no") } }
        assertEquals("no", e.message)
    }
}
