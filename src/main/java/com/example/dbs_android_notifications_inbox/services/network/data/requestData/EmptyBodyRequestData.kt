/*
 * Pairs a header with a body map that defaults to one key mapped to null.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class EmptyBodyRequestData(
        val header: BodyHeaderRequest,
        val body: Map<String, String?> = mapOf("body" to null)
)
