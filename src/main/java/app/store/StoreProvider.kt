package app.store

import app.state2.AppState
import redux.reducer.AppReducer

/** The inbox's one store, reduced by AppReducer (imported also as store.StoreProvider). */
object StoreProvider {
    private val store = Store(AppReducer::reduce)

    @JvmStatic
    fun store(): Store<AppState> = store
}
