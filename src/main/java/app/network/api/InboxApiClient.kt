/*
 * Wraps each inbox endpoint in a suspend function that returns an ApiResult instead of throwing.
 * Each public method checks AuthManager.token() and picks the plain or the WithAuth variant of the
 * call from DialogCloseListener.api(). It then awaits that call and hands the outcome to apiCall,
 * which turns a returned value into Success and any thrown Throwable into Failure. Callers must
 * invoke these from a coroutine. The object holds no fields, so the token is read again on every
 * request.
 */
package app.network.api

import android.util.Log
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.DetailMSGRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.EmptyBodyRequestData
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.EventLogRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.GetNoteRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryCategoryAppendMSGRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGAmountRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGListRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.RequestData
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.SetNotificationSettingRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.SetSpendingAlertAmountRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.UpdateMutipleMSGsRequest
import retrofit2.await

object InboxApiClient {
    // API Call Wrapper for Safe Exception Handling
    private suspend inline fun <R> apiCall(crossinline block: suspend () -> R): ApiResult<R> {
        return try {
            // block() runs inside the try, so errors from building the call, from the transport or
            // from await() all become Failure; Retrofit's await() also throws for non-2xx
            // responses, so those become Failure too.
            ApiResult.Success(block())
        } catch (e: Throwable) {
            // The message is logged only when it is non-null, while the full exception stays in
            // Failure for the caller to inspect.
            e.message?.let { Log.d("MFE_API_ERROR", it) }
            ApiResult.Failure(e)
        }
    }

    // API calls; the authenticated endpoint is used when a token is present
    suspend fun fetchCategoryAppendMsg(params: RequestData<QueryCategoryAppendMSGRequest>) = apiCall {
        // Null and empty tokens both count as absent; a token of abc yields the header value
        // "Bearer abc".
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().queryCategoryAppendMsg(params).await()
        } else {
            DialogCloseListener.api().queryCategoryAppendMsgWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }

    suspend fun fetchMsgAmount(params: RequestData<QueryMSGAmountRequest>) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().queryMsgAmount(params).await()
        } else {
            DialogCloseListener.api().queryMsgAmountWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }

    suspend fun fetchMsgList(params: RequestData<QueryMSGListRequest>) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            // Unlike the other methods, this one uses a single endpoint for both cases and passes
            // an empty string as the header argument when there is no token.
            DialogCloseListener.api().queryMsgList("", params).await()
        } else {
            DialogCloseListener.api().queryMsgList("Bearer ${AuthManager.token()}", params).await()
        }
    }

    suspend fun fetchPushNotificationSetting(params: EmptyBodyRequestData) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().queryPushNotificationSetting(params).await()
        } else {
            DialogCloseListener.api().queryPushNotificationSettingWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }

    /**
     * The event log always goes through the plain endpoint, with no token check and no header
     * argument.
     */
    suspend fun postEventLog(params: RequestData<EventLogRequest>) = apiCall {
        DialogCloseListener.api().postEventLog(params).await()
    }

    suspend fun setNotificationSetting(params: RequestData<SetNotificationSettingRequest>) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().setNotificationSetting(params).await()
        } else {
            DialogCloseListener.api().setNotificationSettingWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }

    suspend fun setSpendingAlertAmount(params: RequestData<SetSpendingAlertAmountRequest>) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().setSpendingAlertAmount(params).await()
        } else {
            DialogCloseListener.api().setSpendingAlertAmountWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }

    /**
     * The request type is spelled UpdateMutipleMSGsRequest and must be referenced as written.
     */
    suspend fun updateMultipleMsgs(params: RequestData<UpdateMutipleMSGsRequest>) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().updateMultipleMsgs(params).await()
        } else {
            DialogCloseListener.api().updateMultipleMsgsWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }


    suspend fun fetchDetailMsg(params: RequestData<DetailMSGRequest>) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().queryDetailMsg(params).await()
        } else {
            DialogCloseListener.api().queryDetailMsgWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }

    /**
     * Follows the same token check as the methods above; the Success value is whatever getNote or
     * getNoteWithAuth returns once awaited.
     */
    suspend fun fetchNote(params: RequestData<GetNoteRequest>) = apiCall {
        if (AuthManager.token().isNullOrEmpty()) {
            DialogCloseListener.api().getNote(params).await()
        } else {
            DialogCloseListener.api().getNoteWithAuth("Bearer ${AuthManager.token()}", params).await()
        }
    }

}
