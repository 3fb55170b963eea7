package state

import app.store.State

/** The root state of a one-slice store (reducer.reduceAppState); the inbox's is app.state2.AppState. */
data class AppState(val reducibleState: ReducibleState) : State
