/*
 * One row of an UnbillTXDetailData list: nine text fields and three flags, each with a plain
 * getter and setter.
 */
package com.example.dbsRetrofit.apiData;

import androidx.annotation.Keep;

@Keep
public class UnbillTXListData {
    /**
     * All nine strings default to "", so getters return null only if a setter passed null. Amounts
     * such as txAmt, orglAmt and redeemedAmt stay as given text, and any arithmetic needs the
     * caller to parse them.
     */
    private String
            txnId = "",
            txDesc = "",
            txDate = "",
            postDate = "",
            redeemedAmt = "",
            spendingAmtAfterRedeem = "",
            txAmt = "",
            orglAmt = "",
            orglCry = "";
    /**
     * The flags have no initializer and so start false.
     */
    private boolean
            isRedeemable,
            isRedeemed,
            isInsufficientPt;

    public String getOrglAmt() {
        return orglAmt;
    }

    public String getOrglCry() {
        return orglCry;
    }

    public String getPostDate() {
        return postDate;
    }

    public String getRedeemedAmt() {
        return redeemedAmt;
    }

    public String getSpendingAmtAfterRedeem() {
        return spendingAmtAfterRedeem;
    }

    public String getTxAmt() {
        return txAmt;
    }

    public String getTxDate() {
        return txDate;
    }

    public String getTxDesc() {
        return txDesc;
    }

    public String getTxnId() {
        return txnId;
    }

    public boolean isInsufficientPt() {
        return isInsufficientPt;
    }

    public boolean isRedeemable() {
        return isRedeemable;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    /**
     * Boolean setters drop the "is" prefix while getters keep it. For example, setRedeemable
     * writes isRedeemable, which isRedeemable() returns.
     */
    public void setInsufficientPt(boolean insufficientPt) {
        isInsufficientPt = insufficientPt;
    }

    public void setOrglAmt(String orglAmt) {
        this.orglAmt = orglAmt;
    }

    public void setOrglCry(String orglCry) {
        this.orglCry = orglCry;
    }

    public void setPostDate(String postDate) {
        this.postDate = postDate;
    }

    public void setRedeemable(boolean redeemable) {
        isRedeemable = redeemable;
    }

    public void setRedeemed(boolean redeemed) {
        isRedeemed = redeemed;
    }

    public void setRedeemedAmt(String redeemedAmt) {
        this.redeemedAmt = redeemedAmt;
    }

    public void setSpendingAmtAfterRedeem(String spendingAmtAfterRedeem) {
        this.spendingAmtAfterRedeem = spendingAmtAfterRedeem;
    }

    public void setTxAmt(String txAmt) {
        this.txAmt = txAmt;
    }

    public void setTxDate(String txDate) {
        this.txDate = txDate;
    }

    public void setTxDesc(String txDesc) {
        this.txDesc = txDesc;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }
}
