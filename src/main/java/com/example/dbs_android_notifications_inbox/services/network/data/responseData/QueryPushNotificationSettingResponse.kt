package com.example.dbs_android_notifications_inbox.services.network.data.responseData

/** The customer's notification settings on the server: "Y"/"N" per type, and the alert amount. */
data class QueryPushNotificationSettingResponse(
    val pushList: List<String>?,
    val emailList: List<String>?,
    val amountThreshold: String?
)
