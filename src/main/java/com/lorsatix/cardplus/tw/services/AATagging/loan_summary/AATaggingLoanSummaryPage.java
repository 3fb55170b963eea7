/*
 * Tags the loan payment pages through the inherited trackState, with every tag under the
 * "loan_payment:" prefix.
 */
package com.lorsatix.cardplus.tw.services.AATagging.loan_summary;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The loan payment pages. */
public class AATaggingLoanSummaryPage extends AATaggingBase {
    public static void loanPaymentLanding() {
        trackState("loan_payment:landing");
    }

    public static void loanPaymentSelectAccount() {
        trackState("loan_payment:select_account");
    }

    /**
     * The reason goes as a separate value next to the fixed error tag, not inside the tag.
     */
    public static void loanPaymentError(String reason) {
        trackState("loan_payment:error", reason);
    }
}
