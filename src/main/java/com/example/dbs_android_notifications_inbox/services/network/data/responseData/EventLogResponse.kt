/*
 * Declares an empty class with no fields or members.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
class EventLogResponse
