package coroutines.channels

import kotlin.jvm.JvmField
import kotlinx.coroutines.m_2
import kotlinx.coroutines.o_2
import kotlinx.coroutines.r0_2
import kotlinx.coroutines.s0_2
import kotlinx.coroutines.internal.d0_2
import kotlinx.coroutines.internal.q_2

internal open class ReceiveElement<E>(
    override val pollResult: E,
    @JvmField val cont: m_2<Unit>
) : ChannelWaiter() {
    /**
     * A closed channel fails the waiting receiver with the channel's send exception.
     */
    override fun resumeWithClosed(closed: Closed<*>) { cont.resumeWith(Result.failure(closed.sendException))}
    /**
     * Returns null when the continuation hands back no token; otherwise returns the shared token
     * that complete later passes back.
     */
    override fun tryResume(otherOp: q_2.b_2?): d0_2? {
        val token = cont.c(Unit, null) ?: return null
        // Debug-only check that the continuation handed back the resume token
        if (r0_2.a() && token !== o_2.a) throw AssertionError()
        return o_2.a
    }

    override fun toString(): String = "${s0_2.a(this)}@${s0_2.b(this)}($pollResult)"

    override fun complete() {cont.s(o_2.a)}
}
