/*
 * Immutable pair of custSeqNo and loginFlag strings, both required.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class QueryMSGAmountRequest(
        val custSeqNo: String,
        val loginFlag: String
)
