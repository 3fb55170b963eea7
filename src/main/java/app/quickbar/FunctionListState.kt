package app.quickbar

import app.store.Action
import items.QuickBarItem

/** Store action that carries the quick bar's functions and how far loading them has come. */
class FunctionListState : Action {
    private var status: LoadStatus = LoadStatus.NONE
    private var functions: List<QuickBarItem> = emptyList()

    fun setStatus(status: LoadStatus) {
        this.status = status
    }

    fun getStatus(): LoadStatus = status

    fun setFunctions(functions: List<QuickBarItem>) {
        this.functions = functions
    }

    fun getFunctions(): List<QuickBarItem> = functions
}
