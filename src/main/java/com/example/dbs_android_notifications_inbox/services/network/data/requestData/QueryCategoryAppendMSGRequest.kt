/*
 * Immutable request of four required strings, where even msgCount is a String rather than a
 * number.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class QueryCategoryAppendMSGRequest(
        val custSeqNo: String,
        val msgType: String,
        val msgLastId: String,
        val msgCount: String,
)
