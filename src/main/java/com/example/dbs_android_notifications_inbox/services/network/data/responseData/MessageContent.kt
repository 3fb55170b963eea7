/*
 * Groups MessageResponse items under a msgType; both counts are mutable strings that default to
 * "0" when the constructor omits them.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
data class MessageContent(
    val msgType: String?,
    var msgTotalCount: String? = "0",
    var msgUnreadCount: String? = "0",
    val msgList: List<MessageResponse>?,
)
