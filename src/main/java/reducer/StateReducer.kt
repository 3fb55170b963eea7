/*
 * Applies the action to the given state, or to a new ReducibleState when it is null.
 */
package reducer

import app.store.Action
import state.ReducibleState

internal fun reduceState(
    action: Action,
    state: ReducibleState?
): ReducibleState = (state ?: ReducibleState()).reduce(action)
