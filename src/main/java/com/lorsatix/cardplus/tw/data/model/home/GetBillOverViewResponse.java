package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to a bill-overview query (imported also as bill.BillOverviewResponse): the
 * latest statement's amounts and dates.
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
    }
}
