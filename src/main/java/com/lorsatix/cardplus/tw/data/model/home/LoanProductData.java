package com.lorsatix.cardplus.tw.data.model.home;

import java.io.Serializable;
import java.util.ArrayList;

/** One of the customer's personal loans, with its plans; screens hand it on as an Intent extra. */
public class LoanProductData implements Serializable {
    private String loanAccountName;
    private String loanAccountNumber;
    /** 0 and 3 mark a loan that takes no payment now. */
    private String paymentExpiryStatus;
    /** What is due this period. */
    private long currentPeriodAmountPayable;
    private String paymentDueDate;
    private ArrayList<LoanPlanData> loanPlanList;

    public String getLoanAccountName() {
        return loanAccountName;
    }

    public String getLoanAccountNumber() {
        return loanAccountNumber;
    }

    public String getPaymentExpiryStatus() {
        return paymentExpiryStatus;
    }

    public long getCurrentPeriodAmountPayable() {
        return currentPeriodAmountPayable;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public ArrayList<LoanPlanData> getLoanPlanList() {
        return loanPlanList;
    }
}
