/*
 * Navigation slice whose Action is private and fixed once it is constructed.
 */
package app.state2

import app.store.Action

data class NavigationState(
    private val currentAction: Action? = null
)
