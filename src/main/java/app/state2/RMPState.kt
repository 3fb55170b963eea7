package app.state2

import app.store.Action

/**
 * RMP slice holding a private, read-only Action, null by default.
 */
data class RMPState(
    private val currentAction: Action? = null
)
