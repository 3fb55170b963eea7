/*
 * Launch slice holding a mutable current Action, null until it is assigned.
 */
package app.state2

import app.store.Action
import app.store.State

data class PushLaunchState(
    var currentAction: Action? = null,
) : State
