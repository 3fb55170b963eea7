/*
 * Note slice holding a private, immutable Action that defaults to null.
 */
package app.state2

import app.store.Action
import app.store.State

data class NoteState(
    private val currentAction: Action? = null
) : State
