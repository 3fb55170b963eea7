/*
 * Mutable load status carried as a store action, starting at NONE.
 */
package app.quickbar

import app.store.Action

class StatusHolder : Action {
    private var status: LoadStatus = LoadStatus.NONE
    fun setStatus(status: LoadStatus) {
        this.status = status
    }
}
