package state

import app.store.Action
import app.store.State

/** The one slice of state.AppState: it keeps the last action reduced into it. */
data class ReducibleState(val currentAction: Action? = null) : State {
    fun reduce(action: Action): ReducibleState = copy(currentAction = action)
}
