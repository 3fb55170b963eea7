package com.lorsatix.cardplus.tw.data.model.installment.billed;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.Plan;

import java.util.List;

/** How much of the statement can be put into instalments, how much already is, and the plans. */
public class RetrievesStatementInstallmentData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String maxSSBIAmount;
        private String totalPendingSSBIAmount;
        private List<Plan> planList;

        public String getMaxSSBIAmount() {
            return maxSSBIAmount;
        }

        public String getTotalPendingSSBIAmount() {
            return totalPendingSSBIAmount;
        }

        public List<Plan> getPlanList() {
            return planList;
        }
    }
}
