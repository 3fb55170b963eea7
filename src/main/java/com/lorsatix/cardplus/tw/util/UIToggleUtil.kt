package com.lorsatix.cardplus.tw.util

import app.util.FeatureToggle

/** The app's features that the bank can switch off or put under maintenance. */
enum class TOGGLE {
    SBI,
    PLOAN_SERVICE,
    REWARDS_POINT_REDEMPTION,
    REWARDS_POINTS_BLOCK_CODE
}

/**
 * Reads a feature's switch from the app's toggle values (FeatureToggle.toggleMap, keyed by the
 * feature's name in any case): "OFF" disables it, "MAINTENANCE" puts it under maintenance, and any
 * other value, or none, leaves it on.
 */
object UIToggleUtil {
    interface OnToggleStatusListener : FeatureToggle.ToggleListener

    /** The feature's toggle value, "" when none is set. */
    fun getToggleValue(toggle: TOGGLE): String =
        FeatureToggle.toggleMap.entries.lastOrNull { it.key.equals(toggle.name, true) }?.value ?: ""

    fun getToggleValue(toggle: TOGGLE, listener: OnToggleStatusListener) {
        val value = getToggleValue(toggle)
        when {
            value.equals(MAINTENANCE, true) -> listener.toggleUnderMaintenance()
            value.equals(OFF, true) -> listener.toggleDisable()
            else -> listener.toggleEnable()
        }
    }

    fun isEnabled(toggleValue: String): Boolean =
        !toggleValue.equals(OFF, true) && !toggleValue.equals(MAINTENANCE, true)

    private const val OFF = "OFF"
    private const val MAINTENANCE = "MAINTENANCE"
}
