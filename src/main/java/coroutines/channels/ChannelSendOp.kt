package coroutines.channels

import kotlinx.coroutines.internal.d0_2
import kotlinx.coroutines.internal.q_2

/**
 * A pending send, resumed in two steps: try first, then complete.
 */
internal interface ChannelSendOp<E> {
    fun tryResumeSend(value: E, otherOp: q_2.b_2?): d0_2?
    fun completeResumeSend(value: E)
    fun getOfferResult(): Any
}
