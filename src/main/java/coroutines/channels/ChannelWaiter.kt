/*
 * A waiting node on a lock-free list: tryResume claims it and returns a token, complete finishes
 * the resume, and resumeWithClosed fails it.
 */
package coroutines.channels

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal abstract class ChannelWaiter : LockFreeLinkedListNode() {
    abstract val pollResult: Any?
    abstract fun tryResume(otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol?
    abstract fun complete()
    abstract fun resumeWithClosed(closed: Closed<*>)
    open fun notifyUndelivered() {}
}
