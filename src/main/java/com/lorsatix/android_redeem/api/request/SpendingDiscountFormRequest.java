package com.lorsatix.android_redeem.api.request;

/** Body of CCD030702: the form for offsetting one card spending. */
public class SpendingDiscountFormRequest {
    private String txnId;

    public SpendingDiscountFormRequest(String txnId) {
        this.txnId = txnId;
    }
}
