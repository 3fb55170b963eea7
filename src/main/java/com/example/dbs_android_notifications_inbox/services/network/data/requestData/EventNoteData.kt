/*
 * Holds six required, mutable string fields with no defaults, so every value must be supplied at
 * construction.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class EventNoteData (
        var txID: String,
        var loginFlag: String,
        var timeStamp: String,
        var authorization: String,
        var sessionID: String,
        var txToken: String
)
