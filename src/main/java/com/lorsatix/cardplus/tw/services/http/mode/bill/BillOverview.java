package com.lorsatix.cardplus.tw.services.http.mode.bill;

import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse;

import java.util.ArrayList;

/**
 * The customer's bill overview (OmniApplication.sBillOverview): the amounts due of the latest
 * statement and its reward schemes. defSetting marks a placeholder that stands in when the
 * overview could not be loaded.
 */
public class BillOverview {
    /** The bill's reward schemes, and whether it shows the cash-rebate (CR) and HAPPY GO (HG) rows. */
    public ArrayList<RewardDetail> rewardsList = new ArrayList<>();
    public boolean crrFlag;
    public boolean hgFlag;
    private String amtCurrDue;
    private String amtMinPayment;
    private String stmtDate;
    private String dueDate;
    private boolean defSetting;

    /** Takes the amounts, dates and reward schemes of the server's overview; returns this overview. */
    public BillOverview fromBillOverviewData(GetBillOverViewResponse.BillOverViewInfo data) {
        if (data != null) {
            amtCurrDue = data.getAmtCurrDue();
            amtMinPayment = data.getAmtMinPayment();
            stmtDate = data.getStmtDate();
            dueDate = data.getDueDate();
            if (data.getRewardsList() != null) {
                rewardsList = data.getRewardsList();
            }
            crrFlag = data.isCrrFlag();
            hgFlag = data.isHgFlag();
        }
        return this;
    }

    public String getAmtCurrDue() {
        return amtCurrDue;
    }

    public String getAmtMinPayment() {
        return amtMinPayment;
    }

    public String getStmtDate() {
        return stmtDate;
    }

    public String getDueDate() {
        return dueDate;
    }

    /** The amount due as a number; 0 when there is none. */
    public double getDoubleAmtCurrDue() {
        return toDouble(amtCurrDue);
    }

    public double getDoubleAmtMinPayment() {
        return toDouble(amtMinPayment);
    }

    public boolean getDefSetting() {
        return defSetting;
    }

    public void setDefSetting(boolean defSetting) {
        this.defSetting = defSetting;
    }

    private static double toDouble(String amount) {
        try {
            return amount == null ? 0 : Double.parseDouble(amount.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
