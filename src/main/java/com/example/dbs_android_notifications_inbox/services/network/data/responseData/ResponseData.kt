package com.example.dbs_android_notifications_inbox.services.network.data.responseData

/** The inbox API's answer: its header (return code M0000 is success) and its body. */
data class ResponseData<T>(
    val header: Header?,
    val body: T?
) {
    data class Header(val returnCode: String?, val returnMessage: String?)

    fun isSuccess() = header?.returnCode == "M0000"
}
