/*
 * Holds one nullable Context and passes each newly set one to every registered listener. A
 * listener added after a context is set receives it at once. clearContext notifies no one.
 */
package app.context

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    @Volatile
    private var context: Context? = null
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    fun addListener(listener: ContextListener) {
        // Sharing this lock with setContext keeps a change made during registration from being
        // missed or delivered twice.
        synchronized(listeners) {
            context?.also { listener.onContextChanged(it) }
            listeners.add(listener)
        }
    }

    fun clearContext() {
        context = null
    }

    fun setContext(context: Context) {
        synchronized(listeners) {
            this.context = context
            for (listener in listeners) {
                listener.onContextChanged(context)
            }
        }
    }

    fun getContext(): Context? {
        return context
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
