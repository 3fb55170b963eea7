package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the login pages, and of the pages reached before login (the other-bank payment). */
public class AATaggingLogin extends AATaggingBase {
    /** The forgotten-user-ID form, with the error shown (or null). */
    public static void forgotUserIdSetPersonalInfo(String errorMessage) {
        trackState("login_forgot_user_id_personal_info", String.valueOf(errorMessage));
    }

    public static void forgotUserPasswordSetPersonalInfo(String errorMessage) {
        trackState("login_forgot_password_personal_info", String.valueOf(errorMessage));
    }

    /** The account page of the payment, with the error shown (or null). */
    public static void paymentSelectAccount(String error) {
        trackState("prelogin:payment:select_account", String.valueOf(error));
    }

    public static void otherBankInputAmtButton() {
        trackAction("prelogin:payment:input_amount", "btnSSBI");
    }
}
