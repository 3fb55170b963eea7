package com.lorsatix.android_rewards.api.response;

import java.util.ArrayList;

/** Answer of CCD030713: one scheme's redemptions in the period asked for. */
public class RewardRedemptionHistoryBodyResponse {
    private ArrayList<RedeemTxnList> redeemTxnList;

    /** One redemption: what the points became, when (yyyy-MM-dd) and how many points. */
    public static class RedeemTxnList {
        private String redeemItem;
        private String redeemDate;
        private String redeemPtAmt;

        public String getRedeemItem() {
            return redeemItem;
        }

        public String getRedeemDate() {
            return redeemDate;
        }

        public String getRedeemPtAmt() {
            return redeemPtAmt;
        }
    }

    public ArrayList<RedeemTxnList> getRedeemTxnList() {
        return redeemTxnList;
    }
}
