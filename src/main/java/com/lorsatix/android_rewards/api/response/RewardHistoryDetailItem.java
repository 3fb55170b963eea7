/*
 * A mutable row model: its setters let the code that builds the history list fill one item field
 * by field from a redemption answer. All four values are Strings, stored as given with no parsing
 * or checks.
 */
package com.lorsatix.android_rewards.api.response;

/** One row of the redemption history as the list shows it. */
public class RewardHistoryDetailItem {
    private String merchantName;
    private String redemptionType;
    private String redemptionDate;
    /**
     * Kept as text, so no conversion happens here.
     */
    private String redeemedPoints;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getRedemptionType() {
        return redemptionType;
    }

    public void setRedemptionType(String redemptionType) {
        this.redemptionType = redemptionType;
    }

    public String getRedemptionDate() {
        return redemptionDate;
    }

    public void setRedemptionDate(String redemptionDate) {
        this.redemptionDate = redemptionDate;
    }

    public String getRedeemedPoints() {
        return redeemedPoints;
    }

    public void setRedeemedPoints(String redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
    }
}
