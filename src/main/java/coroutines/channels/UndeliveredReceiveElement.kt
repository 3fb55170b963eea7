package coroutines.channels

import kotlin.jvm.JvmField
import kotlinx.coroutines.m_2
import kotlinx.coroutines.internal.x_2

/**
 * Calls onUndeliveredElement with pollResult, in the continuation's context, when the node is
 * removed.
 */
internal class UndeliveredReceiveElement<E>(pollResult: E, cont: m_2<Unit>, @JvmField val onUndeliveredElement: (E) -> Unit) :
    ReceiveElement<E>(pollResult, cont) {
    override fun notifyUndelivered() {
        x_2.b(onUndeliveredElement, pollResult, cont.context)
    }

    // Reports the element as undelivered once this node has been unlinked
    override fun t(): Boolean {
        // If super.t() fails, nothing is reported and false is passed on.
        if (!super.t()) return false
        notifyUndelivered()
        return true
    }
}
