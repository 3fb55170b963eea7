/*
 * Sends the spending-alert amount to the server on an IO coroutine. Only a call that succeeds and
 * whose answer reports success leads to SetSpendingAlertAmountAction, dispatched on the main
 * thread.
 */
package app.inbox

import android.os.Handler
import android.os.Looper
import app.network.api.ApiResult
import app.network.api.InboxApiClient
import app.store.StoreProvider
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.BodyHeaderRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.RequestData
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.SetSpendingAlertAmountRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Saves the spending-alert amount on the server; once saved, the store hears SetSpendingAlertAmountAction. */
class ConsumptionStore {
    fun saveAmount(amount: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = InboxApiClient.setSpendingAlertAmount(RequestData(BodyHeaderRequest(), SetSpendingAlertAmountRequest(amount)))
            // A failed call and an answer without success both leave saved false.
            val saved = (result as? ApiResult.Success)?.value?.isSuccess() == true
            if (saved) {
                // Posting to the main looper moves the dispatch off the IO thread the call ran on.
                Handler(Looper.getMainLooper()).post { StoreProvider.store().dispatch(SetSpendingAlertAmountAction(amount)) }
            }
        }
    }
}
