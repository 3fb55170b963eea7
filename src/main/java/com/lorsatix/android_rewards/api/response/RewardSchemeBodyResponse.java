package com.lorsatix.android_rewards.api.response;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of CCD030714: the customer's reward schemes and the statement cycle date (yyyyMMdd). */
public class RewardSchemeBodyResponse {
    private ArrayList<RewardItem> rewardsList;
    private String stmtCycleDate;

    /** One scheme: its id, its name (rewardItem) and the points open to redeem. */
    public static class RewardItem implements Serializable {
        private String rewardsSchemeId;
        private String rewardItem;
        private String openToRedeemPoints;

        public String getRewardsSchemeId() {
            return rewardsSchemeId;
        }

        public String getRewardItem() {
            return rewardItem;
        }

        public String getOpenToRedeemPoints() {
            return openToRedeemPoints;
        }
    }

    public ArrayList<RewardItem> getRewardsList() {
        return rewardsList;
    }

    public String getStmtCycleDate() {
        return stmtCycleDate;
    }
}
