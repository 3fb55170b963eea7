/*
 * Tags loan payment buttons by appending the button name to "loan_payment:", so a null name gives
 * "loan_payment:null".
 */
package com.lorsatix.cardplus.tw.services.AATagging.loan_summary;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The loan payment pages' buttons. */
public class AATaggingLoanSummaryButton extends AATaggingBase {
    public static void aaTaggingLoanPayment(String button) {
        trackAction("loan_payment:" + button);
    }
}
