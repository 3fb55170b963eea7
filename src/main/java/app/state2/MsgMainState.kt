/*
 * Message slice that keeps the current Action and a separate delayed one, both mutable.
 */
package app.state2

import app.store.Action
import app.store.State

data class MsgMainState(
    var currentAction: Action? = null,
    var delayAction: Action? = null,
) : State
