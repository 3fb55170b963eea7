package com.lorsatix.cardplus.tw.data.model.installment.unbilled;

/** An instalment plan the bank offers: its id, tenure in months and annual interest rate. */
public class Plan {
    private String planId;
    private String months;
    private String interestRate;

    public String getPlanId() {
        return planId;
    }

    public String getMonths() {
        return months;
    }

    public String getInterestRate() {
        return interestRate;
    }
}
