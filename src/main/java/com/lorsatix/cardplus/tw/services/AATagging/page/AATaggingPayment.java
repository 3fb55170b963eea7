/*
 * Tags bill payment pages and buttons for two flows, each with its own prefix. Most tags append
 * amount, rewards and points to the flow prefix. The "points redeemed, payment failed" variants
 * add ":payment_fail" after those parts. Page methods pass the error through String.valueOf, while
 * button methods pass the button name as given.
 */
package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The bill payment pages. */
public class AATaggingPayment extends AATaggingBase {
    public static void paymentLandingPage(String tid) {
        trackState("payment:landing", String.valueOf(tid));
    }

    public static void dbsSelectAccount() {
        trackState("payment:dbs:select_account");
    }

    /** The payment page: the amount option, the rewards choice, the points scheme, and the error shown (or null). */
    public static void dbsPaymentPage(String amount, String rewards, String points, String error) {
        // The three parts are joined without separators, so each must carry its own. For example,
        // ":full", ":redeem" and ":na" give "payment:dbs:full:redeem:na". A null part appears in
        // the tag as "null".
        trackState("payment:dbs" + amount + rewards + points, String.valueOf(error));
    }

    public static void otherBankPaymentPage(String amount, String rewards, String points, String error) {
        trackState("payment:other_bank" + amount + rewards + points, String.valueOf(error));
    }

    /**
     * The tag here is built the same way as on the matching page, so a button tag and its page tag
     * share one name and differ only in being an action.
     */
    public static void dbsBankPaymentButtonEvents(String amount, String rewards, String points, String button) {
        trackAction("payment:dbs" + amount + rewards + points, button);
    }

    public static void otherBankPaymentButtonEvents(String amount, String rewards, String points, String button) {
        trackAction("payment:other_bank" + amount + rewards + points, button);
    }

    /** The points were redeemed but the payment failed. */
    public static void dbsRewardsSuccessPaymentFail(String amount, String rewards, String points) {
        // No extra value is sent; the failure shows only in the tag's ":payment_fail" suffix.
        trackState("payment:dbs" + amount + rewards + points + ":payment_fail");
    }

    public static void otherRewardsSuccessPaymentFail(String amount, String rewards, String points) {
        trackState("payment:other_bank" + amount + rewards + points + ":payment_fail");
    }

    public static void dbsRewardSuccessPaymentFailButtonEvents(String amount, String rewards, String points, String button) {
        trackAction("payment:dbs" + amount + rewards + points + ":payment_fail", button);
    }

    public static void othersRewardSuccessPaymentFailButtonEvents(String amount, String rewards, String points, String button) {
        trackAction("payment:other_bank" + amount + rewards + points + ":payment_fail", button);
    }
}
