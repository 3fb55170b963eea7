/*
 * Sets FeatureToggle's shared toggleMap and reads each function's state through the listener that
 * checkFeature calls back. stateOf records which of the three callbacks fired.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Test

class FeatureToggleTest {
    private fun stateOf(function: ToggleFunction): String {
        var state = ""
        FeatureToggle.checkFeature(function, object : FeatureToggle.ToggleListener {
            override fun toggleEnable() { state = "on" }
            override fun toggleDisable() { state = "off" }
            override fun toggleUnderMaintenance() { state = "maintenance" }
        })
        return state
    }

    @Test
    fun mapsTheServersValueToTheFeatureState() {
        // A capitalised "Maintenance" still gives the maintenance state and "off" disables, while
        // an empty value or a function missing from the map counts as enabled.
        FeatureToggle.toggleMap = hashMapOf("bill_payment" to "Maintenance", "SBI" to "off", "SSBI" to "")
        assertEquals("maintenance", stateOf(ToggleFunction.BILL_PAYMENT))
        assertEquals("off", stateOf(ToggleFunction.SBI))
        assertEquals("on", stateOf(ToggleFunction.SSBI))
        assertEquals("on", stateOf(ToggleFunction.REWARDS_POINT_REDEMPTION))
        // An empty map leaves SBI enabled, so a missing key falls back to on.
        FeatureToggle.toggleMap = HashMap()
        assertEquals("on", stateOf(ToggleFunction.SBI))
    }
}
