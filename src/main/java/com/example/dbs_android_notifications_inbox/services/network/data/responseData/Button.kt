/*
 * Holds one button's label text and ID as nullable strings.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
data class Button(
    val buttonText: String?,
    val buttonID: String?
)
