/*
 * Tags the statement-instalment flow: one terms tap and three pages. The page methods pass every
 * value through String.valueOf, so a missing error, tid or cid is sent as "null" rather than left
 * out.
 */
package com.lorsatix.cardplus.tw.services.AATagging.page.installment;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the statement-instalment screens. */
public class AATaggingBill extends AATaggingBase {
    public static void clickSBITenureTnc() {
        trackAction("billed_installment_tenure_tnc");
    }

    public static void selectTenurePage(String errorMessage, String tid, String cid) {
        // The values are sent in this order: error, tid, cid.
        trackState("billed_installment_tenure", String.valueOf(errorMessage), String.valueOf(tid), String.valueOf(cid));
    }

    public static void verifyPage(String errorMessage) {
        trackState("billed_installment_verify", String.valueOf(errorMessage));
    }

    public static void completePage(String errorMessage) {
        trackState("billed_installment_complete", String.valueOf(errorMessage));
    }
}
