package app.context

import android.content.Context

/** Told by [ContextHolder] of the context it holds. */
interface ContextListener {
    fun onContextChanged(context: Context)
}
