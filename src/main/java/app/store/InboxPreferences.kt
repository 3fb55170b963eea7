package app.store

import android.widget.CompoundButton

/**
 * What the inbox keeps about the customer and its screens (imported also as store., inbox. and
 * preferences.InboxPreferences): the customer and session the app hands over, whether a message's
 * detail is showing, the push choice and the inbox list's notification switch, when one shows.
 */
object InboxPreferences {
    private var customerId = "0"
    private var sessionId = ""
    private var detailShown = false
    private var pushNotificationEnabled = true
    private var notificationSwitch: CompoundButton? = null

    fun setCustomerSession(customerId: String?, sessionId: String?) {
        this.customerId = customerId ?: "0"
        this.sessionId = sessionId ?: ""
    }

    fun getCustomerId(): String = customerId

    fun getSessionId(): String = sessionId

    fun setDetailShown(shown: Boolean) {
        detailShown = shown
    }

    fun setPushNotificationEnabled(enabled: Boolean) {
        pushNotificationEnabled = enabled
    }

    fun getNotificationSwitchState(): CompoundButton? = notificationSwitch
}
