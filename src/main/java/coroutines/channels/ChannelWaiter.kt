package coroutines.channels

import kotlinx.coroutines.internal.d0_2
import kotlinx.coroutines.internal.q_2

/**
 * Resumed in two steps: tryResume claims the waiter, then complete finishes it.
 */
internal abstract class ChannelWaiter : q_2() {
    abstract val pollResult: Any?
    abstract fun tryResume(otherOp: q_2.b_2?): d0_2?
    abstract fun complete()
    abstract fun resumeWithClosed(closed: Closed<*>)
    open fun notifyUndelivered() {}
}
