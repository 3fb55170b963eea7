package com.lorsatix.cardplus.tw.data.model.loan_summary;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to a loan payment: its transaction number, and for a payment from another
 * bank the account to transfer to.
 */
public class TransferLoanPayment extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String txSEQ;
        private OtherBankLoanData otherBankLoanData;

        public String getTxSEQ() {
            return txSEQ;
        }

        public OtherBankLoanData getOtherBankLoanData() {
            return otherBankLoanData;
        }
    }
}
