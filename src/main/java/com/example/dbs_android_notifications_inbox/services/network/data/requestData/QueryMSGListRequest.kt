/*
 * Carries a customer sequence number and login flag as string request fields.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class QueryMSGListRequest(
    val custSeqNo : String,
    val loginFlag : String
)
