/*
 * Screens whose names FeatureToggles matches, ignoring case, against override keys.
 */
package app.rewards;

public enum RedemptionScreen {

    HAPPY_GO_REDEMPTION,
    REWARD_REDEMPTION_HISTORY,
    REWARD_REDEMPTION_HISTORY_UI,
    NONE

}
