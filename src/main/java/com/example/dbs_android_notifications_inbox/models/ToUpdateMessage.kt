/*
 * Bundles a message response with its type string and a selected tab and index, kept by @Keep
 * through code shrinking.
 */
package com.example.dbs_android_notifications_inbox.models

import androidx.annotation.Keep
import com.example.dbs_android_notifications_inbox.services.network.data.responseData.MessageResponse

@Keep
data class ToUpdateMessage(
    val message :MessageResponse,
    val messageType :String,
    val selectedTab : Int,
    val selectedIndex : Int
)
