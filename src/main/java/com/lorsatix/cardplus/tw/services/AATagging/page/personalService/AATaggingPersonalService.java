package com.lorsatix.cardplus.tw.services.AATagging.page.personalService;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

public class AATaggingPersonalService extends AATaggingBase {
    /** The registration result page: failType when every registration failed, else successType (full or partial). */
    public static void registerCampaignComplete(String failType, String successType) {
        trackState("register_campaign_complete", String.valueOf(failType), String.valueOf(successType));
    }
}
