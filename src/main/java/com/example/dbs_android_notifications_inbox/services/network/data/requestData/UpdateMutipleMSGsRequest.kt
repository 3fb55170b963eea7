/*
 * Names message IDs of one type and a user action to apply to them.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class UpdateMutipleMSGsRequest(
    val msgType : String,
    val msgIdList : List<String>,
    var usrAction : String,
    var updateAll : String? = "N",
)
