/*
 * Feature keys for FeatureToggle.checkFeature, matched by name against toggleMap keys, ignoring
 * case.
 */
package app.util

enum class ToggleFunction {
    BILL_PAYMENT,
    REWARDS_POINT_REDEMPTION,
    SBI,
    SSBI
}
