package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the instant reward (points offset) in the bill payment. */
public class AATaggingInstantRewardPage extends AATaggingBase {
    /** The tag part that names a points scheme. */
    public static String getPointTag(String schemeId) {
        return schemeId == null || schemeId.isEmpty() ? "na" : schemeId.toLowerCase();
    }
}
