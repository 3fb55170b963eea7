package com.lorsatix.android_rewards.api.response;

/**
 * A card spending shown on the landing page's instant-reward banner: whether there is one
 * (available), whether the points can offset it, and whether they already did; txnId names it.
 */
public class TxnsData {
    private boolean available;
    private boolean sufficientPt;
    private boolean redeemed;
    private String txnId;
    private String store;
    private String txnAmt;

    public TxnsData(boolean available, boolean sufficientPt, boolean redeemed) {
        this.available = available;
        this.sufficientPt = sufficientPt;
        this.redeemed = redeemed;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isSufficientPt() {
        return sufficientPt;
    }

    public boolean isRedeemed() {
        return redeemed;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getStore() {
        return store;
    }

    public String getTxnAmt() {
        return txnAmt;
    }
}
