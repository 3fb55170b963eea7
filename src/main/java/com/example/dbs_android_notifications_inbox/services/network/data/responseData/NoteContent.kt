/*
 * Wraps one note's nullable content string.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
data class NoteContent(
    val content: String?,
)
