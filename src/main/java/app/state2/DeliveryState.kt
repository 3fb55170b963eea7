/*
 * Records the delivery flow's latest Action, which is null until one is set.
 */
package app.state2

import app.store.Action

data class DeliveryState(
    val currentAction: Action? = null
)
