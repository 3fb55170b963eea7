package com.lorsatix.android_redeem.api.request;

/** Body of CCD030705: redeem points of a scheme as a cash rebate. */
public class CreditCardBonusSubmitRequest {
    private String schemeId;
    private String ptAmt;
    private String ratio;

    public CreditCardBonusSubmitRequest(String schemeId, String ptAmt, String ratio) {
        this.schemeId = schemeId;
        this.ptAmt = ptAmt;
        this.ratio = ratio;
    }
}
