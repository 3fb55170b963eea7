package com.lorsatix.android_redeem.api.response;

/**
 * Answer of CCD030702: the spending (store, amount, card) and the scheme that can offset it.
 */
public class SpendingDiscountFormResponse {
    private String store;
    private String spendingAmt;
    private String ccDesc;
    private String ccNo;
    private PtBalanceData ptBalance;

    public String getStore() {
        return store;
    }

    public String getSpendingAmt() {
        return spendingAmt;
    }

    public String getCcDesc() {
        return ccDesc;
    }

    public String getCcNo() {
        return ccNo;
    }

    public PtBalanceData getPtBalance() {
        return ptBalance;
    }
}
