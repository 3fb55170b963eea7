package app.inbox

import android.app.Activity
import android.content.Context
import app.network.api.ApiResult
import app.network.api.InboxApiClient
import app.store.Action
import app.store.InboxPreferences
import app.store.StoreProvider
import com.example.dbs_android_notifications_inbox.models.ToUpdateMessage
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.BodyHeaderRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.DetailMSGRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.EmptyBodyRequestData
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.GetNoteRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGAmountRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.QueryMSGListRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.RequestData
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.SetNotificationSettingRequest
import com.example.dbs_android_notifications_inbox.services.network.data.requestData.UpdateMutipleMSGsRequest
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.ResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The inbox's server calls as actions: each returns the STARTED action to dispatch, and once the
 * server answers dispatches the result (SUCCESS with the answer's body when its return code is
 * M0000, else FAILED) on the activity's main thread.
 */
object ActionFactory {
    internal fun <R> call(
        activity: Activity,
        started: Action,
        request: suspend () -> ApiResult<ResponseData<R>>,
        result: (ResultStatus, R?) -> Action
    ): Action {
        CoroutineScope(Dispatchers.IO).launch {
            val response = (request() as? ApiResult.Success)?.value
            val status = if (response?.isSuccess() == true) ResultStatus.SUCCESS else ResultStatus.FAILED
            activity.runOnUiThread { StoreProvider.store().dispatch(result(status, response?.body)) }
        }
        return started
    }

    private fun <T> request(body: T) = RequestData(BodyHeaderRequest(), body)

    fun queryMessageAmount(activity: Activity, context: Context, request: QueryMSGAmountRequest): Action =
        call(activity, MessageListAction(ResultStatus.STARTED), { InboxApiClient.fetchMsgAmount(request(request)) }, ::MessageListAction)

    fun fetchMessages(activity: Activity, context: Context): Action =
        call(activity, MessageListAction(ResultStatus.STARTED), {
            InboxApiClient.fetchMsgList(request(QueryMSGListRequest(InboxPreferences.getCustomerId(), "Y")))
        }) { status, body -> MessageListAction(status, body, activity) }

    fun fetchDetail(activity: Activity, context: Context, request: DetailMSGRequest): Action =
        call(activity, DetailMSGAction(ResultStatus.STARTED), { InboxApiClient.fetchDetailMsg(request(request)) }, ::DetailMSGAction)

    fun fetchNote(activity: Activity, context: Context, request: GetNoteRequest): Action =
        call(activity, GetNoteAction(ResultStatus.STARTED), { InboxApiClient.fetchNote(request(request)) }, ::GetNoteAction)

    /** Marks the messages read or deletes them; all belong to the first one's category. */
    fun updateMessages(activity: Activity, context: Context, type: MessageUpdateType, messages: List<ToUpdateMessage>): Action {
        val body = UpdateMutipleMSGsRequest(messages.first().messageType, messages.map { it.message.msgId ?: "" }, type.name)
        return call(activity, UpdateMutipleMSGsAction(ResultStatus.STARTED, type), {
            InboxApiClient.updateMultipleMsgs(request(body))
        }) { status, _ -> UpdateMutipleMSGsAction(status, type) }
    }
}

/** Reads the customer's notification settings from the server. */
fun createPermissionRequest(activity: Activity, context: Context): Action =
    ActionFactory.call(activity, QueryPushNotificationSettingAction(ResultStatus.STARTED), {
        InboxApiClient.fetchPushNotificationSetting(EmptyBodyRequestData(BodyHeaderRequest()))
    }, ::QueryPushNotificationSettingAction)

/**
 * Saves the notification settings on the server. With five rows (toShow false) the hidden third
 * row's push choice goes back in, at its default "Y", so the server keeps one per type.
 */
fun createSaveSettings(activity: Activity, context: Context, request: SetNotificationSettingRequest, toShow: Boolean): Action {
    val saved = if (toShow || request.pushList == null) request
        else request.copy(pushList = request.pushList.toMutableList().apply { add(2, "Y") })
    return ActionFactory.call(activity, SetNotificationSettingAction(ResultStatus.STARTED, request), {
        InboxApiClient.setNotificationSetting(RequestData(BodyHeaderRequest(), saved))
    }) { status, _ -> SetNotificationSettingAction(status, request) }
}
