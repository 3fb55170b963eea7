/*
 * Holds the details of one inbox message as a response data type, with every field nullable so
 * absent values arrive as null. Only msgId, SHORTFIELD01 to SHORTFIELD05 and icommMsgTid default
 * to null; a direct constructor call must pass all other fields, even if null.
 */
package com.example.dbs_android_notifications_inbox.services.network.data.responseData

import androidx.annotation.Keep

@Keep
data class DetailMSGResponse(
    val msgType: String?,
    val cardLast4Digitals: String?,
    val txnMonth: String?,
    val txnDay: String?,
    val txnHour: String?,
    val txnMinute: String?,
    val txnAmount: String?,
    val msgImage: String?,
    val msgTitle: String?,
    val statusCode: String?,
    val msgContent: List<String>?,
    val furtherAction: String?,
    val redirectUrl: String?,
    val templateId: String?,
    val transactionId: String?,
    val offerId: String?,
    val buttons: List<Button?>?,
    val tncTitle: String?,
    val merchantName: String?,
    val merchantCategory: String?,
    val cardType: String?,
    val tnc: String?,
    val creditLimitOriginal: String?,
    val creditLimitIncrease: String?,
    val creditLimitFinal: String?,
    val creditLimitValidTill: String?,
    val msgId: String? = null,
    val buttonID1: String?,
    val buttonID2: String?,
    val buttonText1: String?,
    val buttonText2: String?,
    val SHORTFIELD01: String? = null,
    val SHORTFIELD02: String? = null,
    val SHORTFIELD03: String? = null,
    val SHORTFIELD04: String? = null,
    val SHORTFIELD05: String? = null,
    val icommMsgTid: String? = null
)
