/*
 * Holds the Retrofit service for the inbox API and builds it lazily from the application's current
 * base URL. InboxApi declares POST endpoints under api/, most in pairs: one sends only the JSON
 * body, and its WithAuth twin also sends the given string as the Authorization header. api()
 * compares the base URL on every call and rebuilds the service when it differs, so callers get the
 * current one by calling api() rather than keeping a returned service. Every method returns an
 * unexecuted Call that the caller must enqueue or execute.
 */
package app.network.api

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
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.DetailMSGResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.EventLogResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.GetNoteResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageContent
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.QueryCategoryAppendMSGResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.QueryPushNotificationSettingResponse
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.ResponseData
import com.lorsatix.cardplus.tw.services.setted.OmniApplication
import com.lorsatix.cardplus.tw.util.httputils.HttpUtilBase
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The inbox API's Retrofit service, on the bank API's address (InboxApiClient names its provider so). */
object DialogCloseListener {
    /**
     * Header name used by every WithAuth method and by queryMsgList. Retrofit sends the auth
     * argument as the header value exactly as passed, so any scheme prefix must already be in the
     * string.
     */
    private const val AUTH = "Authorization"

    /**
     * Retrofit generates the implementation from these annotations. The paths have no leading
     * slash, so they resolve relative to the base URL's path.
     */
    interface InboxApi {
        @POST("api/QueryCategoryAppendMsg")
        fun queryCategoryAppendMsg(@Body params: RequestData<QueryCategoryAppendMSGRequest>): Call<ResponseData<QueryCategoryAppendMSGResponse>>
        @POST("api/QueryCategoryAppendMsg")
        fun queryCategoryAppendMsgWithAuth(@Header(AUTH) auth: String, @Body params: RequestData<QueryCategoryAppendMSGRequest>): Call<ResponseData<QueryCategoryAppendMSGResponse>>
        @POST("api/QueryMsgAmount")
        fun queryMsgAmount(@Body params: RequestData<QueryMSGAmountRequest>): Call<ResponseData<MessageContent>>
        @POST("api/QueryMsgAmount")
        fun queryMsgAmountWithAuth(@Header(AUTH) auth: String, @Body params: RequestData<QueryMSGAmountRequest>): Call<ResponseData<MessageContent>>
        /**
         * The only endpoint with no header-less twin, so callers must always supply an auth value.
         */
        @POST("api/QueryMsgList")
        fun queryMsgList(@Header(AUTH) auth: String, @Body params: RequestData<QueryMSGListRequest>): Call<ResponseData<MessageContent>>
        /**
         * These two take EmptyBodyRequestData instead of a RequestData wrapper, still sent as the
         * POST body.
         */
        @POST("api/QueryPushNotificationSetting")
        fun queryPushNotificationSetting(@Body params: EmptyBodyRequestData): Call<ResponseData<QueryPushNotificationSettingResponse>>
        @POST("api/QueryPushNotificationSetting")
        fun queryPushNotificationSettingWithAuth(@Header(AUTH) auth: String, @Body params: EmptyBodyRequestData): Call<ResponseData<QueryPushNotificationSettingResponse>>
        /**
         * Event logging exists only in this header-less form.
         */
        @POST("api/PostEventLog")
        fun postEventLog(@Body params: RequestData<EventLogRequest>): Call<ResponseData<EventLogResponse>>
        /**
         * ResponseData<Any> lets Gson fill the payload with whatever JSON arrives, as maps, lists
         * or primitives.
         */
        @POST("api/SetNotificationSetting")
        fun setNotificationSetting(@Body params: RequestData<SetNotificationSettingRequest>): Call<ResponseData<Any>>
        @POST("api/SetNotificationSetting")
        fun setNotificationSettingWithAuth(@Header(AUTH) auth: String, @Body params: RequestData<SetNotificationSettingRequest>): Call<ResponseData<Any>>
        @POST("api/SetSpendingAlertAmount")
        fun setSpendingAlertAmount(@Body params: RequestData<SetSpendingAlertAmountRequest>): Call<ResponseData<Any>>
        @POST("api/SetSpendingAlertAmount")
        fun setSpendingAlertAmountWithAuth(@Header(AUTH) auth: String, @Body params: RequestData<SetSpendingAlertAmountRequest>): Call<ResponseData<Any>>
        @POST("api/UpdateMultipleMsgs")
        fun updateMultipleMsgs(@Body params: RequestData<UpdateMutipleMSGsRequest>): Call<ResponseData<Any>>
        @POST("api/UpdateMultipleMsgs")
        fun updateMultipleMsgsWithAuth(@Header(AUTH) auth: String, @Body params: RequestData<UpdateMutipleMSGsRequest>): Call<ResponseData<Any>>
        @POST("api/QueryDetailMsg")
        fun queryDetailMsg(@Body params: RequestData<DetailMSGRequest>): Call<ResponseData<DetailMSGResponse>>
        @POST("api/QueryDetailMsg")
        fun queryDetailMsgWithAuth(@Header(AUTH) auth: String, @Body params: RequestData<DetailMSGRequest>): Call<ResponseData<DetailMSGResponse>>
        @POST("api/GetMsgNote")
        fun getNote(@Body params: RequestData<GetNoteRequest>): Call<ResponseData<GetNoteResponse>>
        @POST("api/GetMsgNote")
        fun getNoteWithAuth(@Header(AUTH) auth: String, @Body params: RequestData<GetNoteRequest>): Call<ResponseData<GetNoteResponse>>
    }

    /**
     * The URL the current service was built for; it is read and written only inside api(), under
     * its lock.
     */
    private var baseUrl = ""
    /**
     * Null until the first api() call. It is replaced, not changed, when the URL moves, so
     * services handed out earlier keep the old URL.
     */
    private var service: InboxApi? = null

    /** The service, made anew when the API's address changes. */
    @Synchronized
    fun api(): InboxApi {
        // Read on every call. If the URL goes from A to B, the next call builds a B service, and
        // later calls reuse it until the URL changes again.
        val url = HttpUtilBase.getBaseUrl(OmniApplication.mContext)
        // Rebuilds when there is no service yet or the URL differs from the one it was built with.
        // The lock on api() keeps baseUrl and service matching when two threads call at once.
        if (service == null || url != baseUrl) {
            baseUrl = url
            // Gson turns request bodies into JSON and JSON answers into the ResponseData types.
            // Retrofit.Builder.baseUrl throws IllegalArgumentException if the URL cannot be parsed
            // or does not end in a slash.
            service = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build()
                .create(InboxApi::class.java)
        }
        // Non-null here because the branch above assigns it whenever it was null.
        return service!!
    }
}
