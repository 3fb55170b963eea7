/*
 * Bundles a login flag with a list of EventLogEventList entries.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class EventLogRequest (
        var loginFlag: String,
        var specialEventList : List<EventLogEventList>
)
