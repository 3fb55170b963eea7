package com.lorsatix.android_rewards.api.response;

import java.util.List;

/**
 * Answer of CCD030701, the rewards landing page: the balances of each kind of points, the flags of
 * the cash-rebate (CR) and HAPPY GO (HG) rows, the spendings that points can offset, the airlines
 * and whether there are enough points for a cash rebate or HAPPY GO.
 */
public class RewardDiscountPageResponse {
    private String rPoints;
    private String mPoints;
    private String cbPoints;
    private String crPoints;
    private String pPoints;
    private boolean crrFlag;
    private boolean hgFlag;
    private boolean sufficientPtForCash;
    private List<TxnsData> txns;
    private List<MilesInfoData> milesInfo;
    private HappyGoInfo happyGoInfo;

    /** The HAPPY GO programme's item and whether the points reach its minimum. */
    public static class HappyGoInfo {
        private String itemId;
        private boolean sufficientPt;

        public String getItemId() {
            return itemId;
        }

        public boolean isSufficientPt() {
            return sufficientPt;
        }
    }

    public String getrPoints() {
        return rPoints;
    }

    public String getmPoints() {
        return mPoints;
    }

    public String getCbPoints() {
        return cbPoints;
    }

    public String getCrPoints() {
        return crPoints;
    }

    public String getpPoints() {
        return pPoints;
    }

    public boolean isCrrFlag() {
        return crrFlag;
    }

    public boolean isHgFlag() {
        return hgFlag;
    }

    public boolean isSufficientPtForCash() {
        return sufficientPtForCash;
    }

    public List<TxnsData> getTxns() {
        return txns;
    }

    public List<MilesInfoData> getMilesInfo() {
        return milesInfo;
    }

    public HappyGoInfo getHappyGoInfo() {
        return happyGoInfo;
    }
}
