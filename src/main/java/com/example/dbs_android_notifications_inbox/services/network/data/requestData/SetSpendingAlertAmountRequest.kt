/*
 * A single-field request carrying a spending alert threshold as a string.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.requestData

import androidx.annotation.Keep

@Keep
data class SetSpendingAlertAmountRequest (
    val amountThreshold: String
)
