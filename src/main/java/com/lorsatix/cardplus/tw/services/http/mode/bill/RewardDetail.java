package com.lorsatix.cardplus.tw.services.http.mode.bill;

/**
 * One reward scheme of the bill overview: its points of the last period, earned, adjusted,
 * redeemed and expired in this one, and the current balance, with its descriptions.
 */
public class RewardDetail {
    private String rewardScheme;
    private String rewardName;
    private String previousPoints;
    private String newPointsEarned;
    private String adjustedPoints;
    private String redeemedPoints;
    private String expiredPoints;
    private String currentPoints;
    private String rewardDesc;
    private String rewardSubDesc;

    /** A row without points: only its scheme, name and description (the CR and HG rows). */
    public RewardDetail(String rewardScheme, String rewardName, String rewardDesc) {
        this.rewardScheme = rewardScheme;
        this.rewardName = rewardName;
        this.rewardDesc = rewardDesc;
    }

    public String getRewardScheme() {
        return rewardScheme;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getPreviousPoints() {
        return previousPoints;
    }

    public String getNewPointsEarned() {
        return newPointsEarned;
    }

    public String getAdjustedPoints() {
        return adjustedPoints;
    }

    public String getRedeemedPoints() {
        return redeemedPoints;
    }

    public String getExpiredPoints() {
        return expiredPoints;
    }

    public String getCurrentPoints() {
        return currentPoints;
    }

    public String getRewardDesc() {
        return rewardDesc;
    }

    public String getRewardSubDesc() {
        return rewardSubDesc;
    }
}
