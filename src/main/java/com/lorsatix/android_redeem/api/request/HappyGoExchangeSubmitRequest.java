package com.lorsatix.android_redeem.api.request;

/**
 * Body of CCD030712: exchange points into HAPPY GO points (policyASP: a non-member's ID number).
 */
public class HappyGoExchangeSubmitRequest {
    private String schemeId;
    private String redemptionUnit;
    private String airlineId;
    private String policyASP;
    private String ratio;

    public HappyGoExchangeSubmitRequest(String schemeId, String redemptionUnit, String airlineId, String policyASP, String ratio) {
        this.schemeId = schemeId;
        this.redemptionUnit = redemptionUnit;
        this.airlineId = airlineId;
        this.policyASP = policyASP;
        this.ratio = ratio;
    }
}
