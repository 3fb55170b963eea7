/*
 * Carries one message's fields; msgDateTime is a non-null Long next to its text form, and ID,
 * status and template ID can be reassigned.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
data class MessageResponse(
    var msgId: String?,
    var msgStatus: String?,
    val msgTitle: String?,
    val msgPush: String?,
    val msgDateTime: Long,
    val msgDateTimeString: String?,
    var templateId: String?

)
