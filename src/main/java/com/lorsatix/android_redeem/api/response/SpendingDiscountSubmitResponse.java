package com.lorsatix.android_redeem.api.response;

/** Answer of CCD030703: the amount the points took off the spending. */
public class SpendingDiscountSubmitResponse {
    private String redeemAmt;

    public String getRedeemAmt() {
        return redeemAmt;
    }
}
