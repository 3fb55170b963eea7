/*
 * Drives a rendezvous channel and its waiting-sender nodes directly. Each node wraps a suspended
 * sender's continuation. tryResume claims the node and hands out a resume token once, complete
 * then resumes the sender, and resumeWithClosed fails it. Removing an UndeliveredReceiveElement
 * from its list passes the element to the undelivered callback. waitingSender builds these nodes
 * from a really suspended coroutine, so the tests can check what the sender itself saw.
 */
package coroutines.channels

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.internal.LockFreeLinkedListHead
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ChannelsTest {
    /** Starts a sender that waits on the node [make] builds, and returns both. */
    private suspend fun <N : ReceiveElement<Int>> CoroutineScope.waitingSender(
        make: (CancellableContinuation<Unit>) -> N
    ): Pair<Deferred<Result<Unit>>, N> {
        // Assigned inside the suspension block; the yield below lets the sender reach it before it
        // is read.
        lateinit var node: N
        // runCatching turns the sender's outcome, including a cancellation or a close failure,
        // into a Result for await.
        val sender = async { runCatching { suspendCancellableCoroutine<Unit> { node = make(it) } } }
        // runBlocking runs on one thread, so yielding lets the async body start and suspend.
        yield()
        return sender to node
    }

    @Test
    fun rendezvousSendWaitsForAReceiver() = runBlocking {
        val channel = RendezvousChannel<Int>(null)
        // No receiver is waiting, so the rendezvous channel has nowhere to hand the element.
        assertTrue(channel.trySend(1).isFailure)
        val sender = launch { channel.send(2) }
        yield()
        assertTrue(sender.isActive)
        assertEquals(2, channel.receive())
        sender.join()
    }

    @Test
    fun aCancelledRendezvousSendReportsItsElement() = runBlocking {
        val undelivered = mutableListOf<Int>()
        // Collects every element the channel drops undelivered.
        val channel = RendezvousChannel<Int> { undelivered += it }
        val sender = launch { channel.send(7) }
        yield()
        // Cancelling the suspended send passes 7 to the callback exactly once.
        sender.cancelAndJoin()
        assertEquals(listOf(7), undelivered)
    }

    @Test
    fun tryResumeThenCompleteResumesTheSenderOnce() = runBlocking {
        val (sender, node) = waitingSender { ReceiveElement(5, it) }
        // The first claim returns the token. The second finds the node already claimed and returns
        // null.
        assertSame(RESUME_TOKEN, node.tryResume(null))
        assertNull(node.tryResume(null))
        node.complete()
        assertTrue(sender.await().isSuccess)
    }

    @Test
    fun tryResumeUnderAPrepareIsIdempotentAndFinishesIt() = runBlocking {
        val (sender, node) = waitingSender { ReceiveElement(5, it) }
        val head = LockFreeLinkedListHead()
        head.addLast(node)
        val desc = head.describeRemoveFirst()
        // A prepare step for removing this node from the head's list, as taking the first waiter
        // would do.
        val prepare = LockFreeLinkedListNode.PrepareOp(node, head, desc)
        // Both calls with the same prepare return the token, and the prepare is finished, so the
        // descriptor's result is the node.
        val tokens = listOf(node.tryResume(prepare), node.tryResume(prepare))
        node.complete()
        assertEquals(listOf(RESUME_TOKEN, RESUME_TOKEN), tokens)
        assertSame(node, desc.result)
        assertTrue(sender.await().isSuccess)
    }

    @Test
    fun aClosedChannelFailsTheSender() = runBlocking {
        val (sender, node) = waitingSender { ReceiveElement(5, it) }
        // A close without a cause reaches the sender as ClosedSendChannelException.
        node.resumeWithClosed(Closed<Int>(null))
        assertTrue(sender.await().exceptionOrNull() is ClosedSendChannelException)
    }

    @Test
    fun removingAnUndeliveredElementReportsItOnce() = runBlocking {
        val undelivered = mutableListOf<Int>()
        val (sender, node) = waitingSender { UndeliveredReceiveElement(9, it) { v -> undelivered += v } }
        // The node must be in a list for remove to succeed.
        LockFreeLinkedListHead().addLast(node)
        assertTrue(node.remove())
        assertFalse(node.remove())
        assertEquals(listOf(9), undelivered)
        // The sender otherwise stays suspended, and runBlocking would wait for it.
        sender.cancel()
    }
}
