package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The bill payment pages. */
public class AATaggingPayment extends AATaggingBase {
    public static void paymentLandingPage(String tid) {
        trackState("payment:landing", String.valueOf(tid));
    }
}
