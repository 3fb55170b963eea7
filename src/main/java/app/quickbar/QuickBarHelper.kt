/*
 * Turns server function entries into quick bar items and saves quick bar items as JSON in shared
 * preferences. Each public function starts its work on an IO coroutine and immediately returns a
 * status action still marked STARTED. The coroutine later fills in that same object, marks it
 * COMPLETED and dispatches it to the store on the main thread.
 */
@file:JvmName("QuickBarHelper")

package app.quickbar

import android.content.Context
import com.lorsatix.dbsquickbar.network.data.responseData.FunctionData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import items.QuickBarItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import state.AppState
import app.store.Store

/**
 * The returned state object is also what gets dispatched later, so callers and the store see the
 * same mutating instance.
 */
fun fetchFunctionList(
        fnList: List<FunctionData>,
        appStore: Store<AppState>): FunctionListState {

    val functionListState = FunctionListState()
    functionListState.setStatus(LoadStatus.STARTED)

    val quickBarItemList: MutableList<QuickBarItem> = ArrayList()

    CoroutineScope(Dispatchers.IO).launch {
        for (function in fnList) {
            val quickBarItem = QuickBarItem()
            quickBarItem.setName(function.functionName ?: "")
            quickBarItem.setIcon(function.functionIcon)
            quickBarItem.setCode(function.functionCode ?: "")
            // Pads a one-character highlight word with spaces, so "A" becomes " A "; longer words
            // are kept as they are.
            quickBarItem.setHighlight(if (function.highlightWord.length == 1) " ".plus(function.highlightWord).plus(" ") else function.highlightWord)
            quickBarItemList.add(quickBarItem)
        }

        // Functions are set only once the whole list is built, before the status flips to
        // COMPLETED.
        functionListState.setFunctions(quickBarItemList)
        functionListState.setStatus(LoadStatus.COMPLETED)

        // Dispatch is switched to the main thread, so store listeners run there.
        withContext(context = Dispatchers.Main) {
            appStore.dispatch(functionListState)
        }

    }

    // Returned before the coroutine finishes, so the status is still STARTED and the functions may
    // not be set yet.
    return functionListState
}


fun saveQuickBar(
        context: Context,
        storedData: List<QuickBarItem?>,
        appStore: Store<AppState>): StatusHolder {

    val statusHolder = StatusHolder()
    statusHolder.setStatus(LoadStatus.STARTED)


    CoroutineScope(Dispatchers.IO).launch {

        // A parameterized type is needed because List<QuickBarItem> loses its element type at
        // runtime.
        val type = Types.newParameterizedType(List::class.java, QuickBarItem::class.java)

        val adapter = Moshi.Builder()
            .build()
            .adapter<List<QuickBarItem?>>(type)

        val json = adapter.toJson(storedData)


        // Each save overwrites the whole list stored under this one key; apply() writes to disk
        // asynchronously.
        context.getSharedPreferences("dbs_quickbar_shared_preferences", Context.MODE_PRIVATE)
            .edit()
            .putString("dbs_quickbar_prefskey_quickbaritemobject", json)
            .apply()

        statusHolder.setStatus(LoadStatus.COMPLETED)


        withContext(context = Dispatchers.Main) {
            appStore.dispatch(statusHolder)
        }

    }

    return statusHolder

}
