/*
 * Wraps a request body of any type with a header; the body may be null.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class RequestData<T>(
    val header: BodyHeaderRequest,
    val body: T?
)
