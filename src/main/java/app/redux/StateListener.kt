package app.redux

/** Hears the part of a store's state it subscribed to, after each action. */
interface StateListener<T> {
    fun onStateChanged(state: T?)
}
