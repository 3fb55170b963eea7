package app.store

import app.redux.Flow
import app.redux.StateListener

/**
 * Holds a state that only actions change: each dispatched action goes through the reducer, then
 * every subscriber hears the part of the new state it selected. An action dispatched while
 * subscribers are being told waits until they all have been, so each hears the actions in order.
 */
class Store<S>(private val reducer: (Action, S?) -> S) {
    var state: S? = null
        private set
    private val subscriptions = LinkedHashMap<Any, () -> Unit>()
    private val pending = ArrayDeque<Action>()
    private var dispatching = false

    fun <T> subscribe(listener: StateListener<T>, selector: (Flow<S>) -> Flow<T?>) {
        val flow = selector(Flow { state })
        subscriptions[listener] = { listener.onStateChanged(flow.value()) }
    }

    fun unsubscribe(listener: Any) {
        subscriptions.remove(listener)
    }

    fun dispatch(action: Action) {
        pending.addLast(action)
        if (dispatching) return
        dispatching = true
        try {
            while (pending.isNotEmpty()) {
                state = reducer(pending.removeFirst(), state)
                for ((listener, notify) in subscriptions.entries.toList()) {
                    if (subscriptions.containsKey(listener)) notify()
                }
            }
        } finally {
            dispatching = false
        }
    }
}
