/*
 * Models the loan history answer: body holds a list of Transaction entries, each with a date, a
 * description and an amount.
 */
package com.lorsatix.cardplus.tw.data.model.loan_summary;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a loan history request: the loan's repayments and charges. */
public class LoanTransactionHistory extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        /**
         * May be null as well as empty, so check it before iterating.
         */
        private ArrayList<Transaction> transactionList;

        public ArrayList<Transaction> getTransactionList() {
            return transactionList;
        }
    }

    public static class Transaction {
        private String txDate;
        private String txDesc;
        /**
         * A primitive long, so a missing amount reads as 0 rather than null. The date stays a
         * String and must be parsed before any sorting.
         */
        private long txAmt;

        public String getTxDate() {
            return txDate;
        }

        public String getTxDesc() {
            return txDesc;
        }

        public long getTxAmt() {
            return txAmt;
        }
    }
}
