/*
 * Combines a non-null list of MessageResponse items with a single message's fields, whose
 * msgDateTime is a String rather than a Long.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
data class QueryCategoryAppendMSGResponse(
    val msgList: List<MessageResponse>,
    val msgId:String?,
    val msgStatus:String?,
    val msgTitle:String?,
    val msgContent:String?,
    val msgDateTime:String?,
    val msgDetailType: String?
)
