/*
 * Declares the sending side of a channel: suspending send, a non-suspending attempt, closing and a
 * close callback.
 */
package coroutines.channels

public interface SendChannel<in E> {
    
    public val isClosedForSend: Boolean
    
    public suspend fun send(element: E)
    
    fun close(cause: Throwable? = null): Boolean
    public fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    
    fun trySendInternal(element: E): Any 
}
