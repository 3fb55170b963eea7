/*
 * Holds device, channel, session and transaction fields for a request header; most start as fixed
 * defaults or empty strings, and every field is a var so callers can fill them after construction.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep
import app.store.InboxPreferences

@Keep
data class BodyHeaderRequest(
    var appVersion: String = "1.0.2",
    var channel: String = "CCDTM",
    var deviceBrand: String = "",
    var deviceModel: String = "",
    var deviceType: String = "Android",
    var deviceUUID: String = "",
    var lang: String = "zh-TW",
    var deviceVersion: String = "",
    var pushToken: String = "",
    var sessionID: String = InboxPreferences.getSessionId(),
    var signCode: String = "",
    var txDate: String = "",
    var txID:String = "",
    var txSN: String = "",
    var txToken: String = "",
    var userAgent: String = "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.96 Safari/537.36",
    var userIP: String = "IP"
)
