/*
 * Logs credit-limit button taps. Each method sends one fixed action name with no values. These are
 * instance methods, so a caller needs an object even though trackAction itself is static.
 */
package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The credit-limit increase pages' buttons and links. */
public class AATaggingCreditLineIncreaseButton extends AATaggingBase {
    public void permIncreaseUploadDoc() {
        trackAction("credit_limit:permanent:upload_document");
    }

    public void permIncomeStatementUploadEx() {
        trackAction("credit_limit:permanent:income_document_example");
    }

    /**
     * The terms and resend-OTP actions exist for both permanent and temporary increases, told
     * apart by their prefix.
     */
    public void permIncreaseReview() {
        trackAction("credit_limit:permanent:terms");
    }

    public void permIncreaseSmsOTP() {
        trackAction("credit_limit:permanent:resend_otp");
    }

    public void tempIncreaseReview() {
        trackAction("credit_limit:temporary:terms");
    }

    public void tempIncreaseSmsOTP() {
        trackAction("credit_limit:temporary:resend_otp");
    }
}
