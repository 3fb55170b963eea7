package coroutines.channels

import kotlin.jvm.JvmField
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.RESUME_TOKEN
import kotlinx.coroutines.ASSERTIONS_ENABLED
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.channels.Closed
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal open class ReceiveElement<E>(
    override val pollResult: E,
    @JvmField val cont: CancellableContinuation<Unit>
) : ChannelWaiter() {
    /**
     * A closed channel fails the waiting receiver with the channel's send exception.
     */
    override fun resumeWithClosed(closed: Closed<*>) { cont.resumeWith(Result.failure(closed.sendException))}
    /**
     * Returns null when the continuation hands back no token; otherwise finishes otherOp's prepare
     * and returns the shared token that complete later passes back. The resume is idempotent under
     * otherOp's descriptor, so a prepare that is repeated gets the token again.
     */
    override fun tryResume(otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol? {
        val token = cont.tryResume(Unit, otherOp?.desc) ?: return null
        // Debug-only check that the continuation handed back the resume token
        if (ASSERTIONS_ENABLED && token !== RESUME_TOKEN) throw AssertionError()
        otherOp?.finishPrepare()
        return RESUME_TOKEN
    }

    override fun toString(): String = "$classSimpleName@$hexAddress($pollResult)"

    override fun complete() {cont.completeResume(RESUME_TOKEN)}
}
