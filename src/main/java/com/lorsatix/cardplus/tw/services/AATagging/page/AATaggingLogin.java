package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the pages reached before login: the other-bank payment. */
public class AATaggingLogin extends AATaggingBase {
    /** The account page of the payment, with the error shown (or null). */
    public static void paymentSelectAccount(String error) {
        trackState("prelogin:payment:select_account", String.valueOf(error));
    }

    public static void otherBankInputAmtButton() {
        trackAction("prelogin:payment:input_amount", "btnSSBI");
    }
}
