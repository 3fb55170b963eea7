/*
 * Request fields for notification settings; the push and email lists may be null.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class SetNotificationSettingRequest (
    val pushList:List<String>?,
    val emailList:List<String>?,
    var amountThreshold: String = "",
    var settingLevel: String = "3",
)
