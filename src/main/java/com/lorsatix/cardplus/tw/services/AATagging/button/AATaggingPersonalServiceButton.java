/*
 * Tags two taps on the personal-service campaign screens through the inherited trackAction, each
 * as a fixed tag with no extra value.
 */
package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

public class AATaggingPersonalServiceButton extends AATaggingBase {
    public static void registerCampaignMoreInfo() {
        trackAction("register_campaign_more_info");
    }

    public static void campaignHistoryMoreInfo() {
        trackAction("campaign_history_more_info");
    }
}
