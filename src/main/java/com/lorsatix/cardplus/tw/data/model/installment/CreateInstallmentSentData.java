/*
 * Bundles what the customer chose for unbilled transactions into one immutable value: the
 * constructor takes all nine values in a fixed order, and the getters hand them back unchanged.
 * Every value, amounts and months included, is a String, so a caller parses before computing.
 */
package com.lorsatix.cardplus.tw.data.model.installment;

/** What the customer chose for unbilled transactions: the card, the transactions, the plan and its amounts. */
public class CreateInstallmentSentData {
    /**
     * All fields are final and set only by the constructor, so an instance never changes after it
     * is built.
     */
    private final String ccID;
    private final String transactionReference;
    private final String planId;
    private final String ccNo;
    private final String fixedAmount;
    private final String totalAmount;
    private final String months;
    private final String interestRate;
    private final String installmentAmount;

    /**
     * Nine parameters of one type: swapping two, say fixedAmount and totalAmount, still compiles,
     * so callers must keep this order. No value is checked for null.
     */
    public CreateInstallmentSentData(String ccID, String transactionReference, String planId, String ccNo,
            String fixedAmount, String totalAmount, String months, String interestRate, String installmentAmount) {
        this.ccID = ccID;
        this.transactionReference = transactionReference;
        this.planId = planId;
        this.ccNo = ccNo;
        this.fixedAmount = fixedAmount;
        this.totalAmount = totalAmount;
        this.months = months;
        this.interestRate = interestRate;
        this.installmentAmount = installmentAmount;
    }

    public String getCcID() {
        return ccID;
    }

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getPlanId() {
        return planId;
    }

    public String getCcNo() {
        return ccNo;
    }

    public String getFixedAmount() {
        return fixedAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getMonths() {
        return months;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }
}
