/*
 * Carries the body of the miles exchange request as seven strings. The constructor sets them once,
 * and because the class has no getters or setters, nothing else in the class reads or changes
 * them.
 */
package com.lorsatix.android_redeem.api.request;

/**
 * Body of CCD030707: exchange points into miles, with the member's ID (policyASP) and names.
 */
public class MileageExchangeSubmitRequest {
    private String schemeId;
    private String redemptionUnit;
    private String airlineId;
    private String policyASP;
    private String phoneNo;
    private String memberLastName;
    private String ratio;

    /**
     * Stores each argument in its own field, in order, with no checks, so a null or empty value
     * goes into the body unchanged.
     */
    public MileageExchangeSubmitRequest(String schemeId, String redemptionUnit, String airlineId, String policyASP, String phoneNo, String memberLastName, String ratio) {
        this.schemeId = schemeId;
        this.redemptionUnit = redemptionUnit;
        this.airlineId = airlineId;
        this.policyASP = policyASP;
        this.phoneNo = phoneNo;
        this.memberLastName = memberLastName;
        this.ratio = ratio;
    }
}
