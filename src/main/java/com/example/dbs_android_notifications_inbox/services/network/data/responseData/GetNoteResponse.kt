/*
 * Pairs a list of NoteContent entries with a nullable conStart and a non-null conEnd string.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
data class GetNoteResponse(
    val conStart: String?,
    val conEnd: String,
    val noteList: List<NoteContent>
)
