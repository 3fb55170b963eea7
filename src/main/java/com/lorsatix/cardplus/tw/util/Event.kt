package com.lorsatix.cardplus.tw.util

import androidx.lifecycle.Observer

/**
 * A LiveData value that is to be acted on once (a result to show, a screen to open): an observer
 * that comes back, such as after a rotation, does not act on it again.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    /** The content the first time it is asked for, then null. */
    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}

/** Observes Events, passing each one's content on once (null content is not passed on). */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
