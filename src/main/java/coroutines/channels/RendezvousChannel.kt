/*
 * A channel with no buffer: the four buffer flags are fixed to true and final, so it reports
 * itself as both always empty and always full.
 */
package coroutines.channels

import kotlinx.coroutines.channels.AbstractChannel

internal open class RendezvousChannel<E>(onUndeliveredElement: ((E) -> Unit)?) :
    AbstractChannel<E>(onUndeliveredElement)
{
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferFull: Boolean get() = true
}
