package com.lorsatix.android_redeem.api.response;

/** Answer of CCD030705: the cash rebate the points became. */
public class CreditCardBonusSubmitResponse {
    private String redeemAmt;

    public String getRedeemAmt() {
        return redeemAmt;
    }
}
