/*
 * Tags the permanent and temporary credit-limit increase pages through the inherited trackState,
 * under "credit_limit:permanent:" or "credit_limit:temporary:". Unlike the static tag classes,
 * these are instance methods, so a caller needs an object of this class. The error-message pages
 * pass their message through orEmpty.
 */
package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The credit-limit increase pages; a page shown with an error message tags the message too. */
public class AATaggingCreditLineIncreasePage extends AATaggingBase {
    /**
     * The card number is passed as given, with no null handling, unlike the error-message pages.
     */
    public void permIncreaseInputPage(String cardNumber) {
        trackState("credit_limit:permanent:input", cardNumber);
    }

    public void permIncreaseEmploymentInfo(String errorMessage) {
        trackState("credit_limit:permanent:employment", orEmpty(errorMessage));
    }

    public void permIncreaseUploadDocs() {
        trackState("credit_limit:permanent:upload_documents");
    }

    public void permIncreaseReviewPage(String errorMessage) {
        trackState("credit_limit:permanent:review", orEmpty(errorMessage));
    }

    public void permIncreaseSmsOTPPage() {
        trackState("credit_limit:permanent:sms_otp");
    }

    /**
     * The tag value is passed as given; a null value stays null.
     */
    public void tempIncreaseInputPage(String tag) {
        trackState("credit_limit:temporary:input", tag);
    }

    public void tempIncreaseReviewPage(String errorMessage) {
        trackState("credit_limit:temporary:review", orEmpty(errorMessage));
    }

    public void tempIncreaseSmsOTPPage() {
        trackState("credit_limit:temporary:sms_otp");
    }

    public void tempIncreaseCompletePage(String caseNo) {
        trackState("credit_limit:temporary:complete", caseNo);
    }

    /**
     * Maps null to "", so a page shown without an error sends an empty value; any other text
     * passes unchanged.
     */
    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }
}
