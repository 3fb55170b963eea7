package coroutines.channels

import kotlin.jvm.JvmField
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.internal.callUndeliveredElement

/**
 * Calls onUndeliveredElement with pollResult, in the continuation's context, when the node is
 * removed.
 */
internal class UndeliveredReceiveElement<E>(pollResult: E, cont: CancellableContinuation<Unit>, @JvmField val onUndeliveredElement: (E) -> Unit) :
    ReceiveElement<E>(pollResult, cont) {
    override fun notifyUndelivered() {
        onUndeliveredElement.callUndeliveredElement(pollResult, cont.context)
    }

    // Reports the element as undelivered once this node has been unlinked
    override fun remove(): Boolean {
        // If super.remove() fails, nothing is reported and false is passed on.
        if (!super.remove()) return false
        notifyUndelivered()
        return true
    }
}
