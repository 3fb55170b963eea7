/*
 * Models the instalment history answer: Body holds the list, and each Installment is one entry.
 * Installment is a separate nested class beside Body, not inside it, so callers name it as
 * InstallmentHistoryData.Installment.
 */
package com.lorsatix.cardplus.tw.data.model.installment.history;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.List;

/** The customer's instalments: each one's card, what was put into instalments, amount and tenure. */
public class InstallmentHistoryData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        /**
         * May be null as well as empty, so check it before iterating.
         */
        private List<Installment> installmentList;

        public List<Installment> getInstallmentList() {
            return installmentList;
        }
    }

    /**
     * Every value is a String, dates and amounts included, so sorting by applyDate or summing
     * amounts needs parsing first.
     */
    public static class Installment {
        private String ccNo;
        private String description;
        private String amount;
        private String months;
        private String fixedAmount;
        private String applyDate;

        public String getCcNo() {
            return ccNo;
        }

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public String getMonths() {
            return months;
        }

        public String getFixedAmount() {
            return fixedAmount;
        }

        public String getApplyDate() {
            return applyDate;
        }
    }
}
