/*
 * Holds one event entry whose type has a default and whose note accepts any value.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class EventLogEventList (
        var eventType: String = "Event Log",
        var eventNote: Any
)
