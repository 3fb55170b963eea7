package app.quickbar

import store.Action

/**
 * Store action that carries no data at all.
 */
class NullStatusHolder : Action
