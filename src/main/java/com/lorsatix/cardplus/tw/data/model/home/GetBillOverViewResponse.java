package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.services.http.mode.bill.RewardDetail;

import java.util.ArrayList;

/**
 * The bank's answer to a bill-overview query (imported also as bill.BillOverviewResponse): the
 * latest statement's amounts and dates, and its reward schemes with the CR and HG flags.
 */
public class GetBillOverViewResponse extends OmniHeaderGenericResponse {
    private BillOverViewInfo data;

    public BillOverViewInfo getData() {
        return data;
    }

    public static class BillOverViewInfo {
        private String amtCurrDue;
        private String amtMinPayment;
        private String stmtDate;
        private String dueDate;
        private ArrayList<RewardDetail> rewardsList;
        private boolean crrFlag;
        private boolean hgFlag;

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

        public ArrayList<RewardDetail> getRewardsList() {
            return rewardsList;
        }

        public boolean isCrrFlag() {
            return crrFlag;
        }

        public boolean isHgFlag() {
            return hgFlag;
        }
    }
}
