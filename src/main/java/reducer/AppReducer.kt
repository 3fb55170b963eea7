/*
 * Builds a new AppState by reducing the inner reducibleState. A null state starts from a fresh
 * one.
 */
package reducer

import app.store.Action
import state.AppState

internal fun reduceAppState(
    action: Action,
    state: AppState?
): AppState = AppState(
    reduceState(
        action = action,
        state = state?.reducibleState
    )
)
