/*
 * Holds one loan plan as read-only values with getters and no setters. It is Serializable because
 * a loan product keeps an ArrayList of these plans and is itself Serializable; without it,
 * serializing a product with any plans would throw NotSerializableException. Each tier repeats the
 * same four facts: first term, last term, rate and calculation type.
 */
package com.lorsatix.cardplus.tw.data.model.home;

import java.io.Serializable;

/**
 * One plan of a loan: its dates, amounts, tenure so far and its interest in up to two tiers (terms
 * start to end, a rate and how it is calculated).
 */
public class LoanPlanData implements Serializable {
    private String loanPlanName;
    private String loanStartDate;
    private String loanEndDate;
    /**
     * A Long while the principal below is an Integer, so the booking amount can exceed
     * 2,147,483,647 but the outstanding principal is held to the int range.
     */
    private Long loanBookingAmount;
    /**
     * Boxed numbers here and below can be null, and unboxing a null one into an int or double
     * throws NullPointerException.
     */
    private Integer outstandingPrincipal;
    private Integer loanTenorCurrent;
    private Integer loanTenorTotal;
    private Integer loanTermStartTier1;
    private Integer loanTermEndTier1;
    private Double interestRateTier1;
    private String calculationTypeTier1;
    /**
     * The tier-2 fields are boxed, so each one may be null; check them before unboxing.
     */
    private Integer loanTermStartTier2;
    private Integer loanTermEndTier2;
    private Double interestRateTier2;
    private String calculationTypeTier2;

    public String getLoanPlanName() {
        return loanPlanName;
    }

    public String getLoanStartDate() {
        return loanStartDate;
    }

    public String getLoanEndDate() {
        return loanEndDate;
    }

    public Long getLoanBookingAmount() {
        return loanBookingAmount;
    }

    public Integer getOutstandingPrincipal() {
        return outstandingPrincipal;
    }

    public Integer getLoanTenorCurrent() {
        return loanTenorCurrent;
    }

    public Integer getLoanTenorTotal() {
        return loanTenorTotal;
    }

    public Integer getLoanTermStartTier1() {
        return loanTermStartTier1;
    }

    public Integer getLoanTermEndTier1() {
        return loanTermEndTier1;
    }

    public Double getInterestRateTier1() {
        return interestRateTier1;
    }

    public String getCalculationTypeTier1() {
        return calculationTypeTier1;
    }

    public Integer getLoanTermStartTier2() {
        return loanTermStartTier2;
    }

    public Integer getLoanTermEndTier2() {
        return loanTermEndTier2;
    }

    public Double getInterestRateTier2() {
        return interestRateTier2;
    }

    public String getCalculationTypeTier2() {
        return calculationTypeTier2;
    }
}
