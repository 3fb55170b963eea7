/*
 * Declares a sender-side channel operation: try resuming with a value, then complete that resume.
 */
package coroutines.channels

import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.LockFreeLinkedListNode

internal interface ChannelSendOp<E> {
    fun tryResumeSend(value: E, otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol?
    fun completeResumeSend(value: E)
    fun getOfferResult(): Any
}
