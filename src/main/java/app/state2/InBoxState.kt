/*
 * Mutable holder for the inbox slice's latest Action, null by default.
 */
package app.state2

import app.store.Action
import app.store.State

data class InBoxState(
    var currentAction: Action? = null
) : State
