/*
 * Holds the bank's terms for putting the chosen transactions into a plan, read-only through
 * getters. Every value is a String, so a caller must parse it before computing.
 */
package com.lorsatix.cardplus.tw.data.model.installment.unbilled;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's terms for putting chosen transactions into a plan: the monthly payment, total and rate. */
public class PaymentScheduleData extends OmniHeaderGenericResponse {
    /**
     * Stays null unless filled, so check it before reading the terms.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String planId;
        private String months;
        private String interestRate;
        private String fixedAmount;
        private String totalAmount;

        public String getPlanId() {
            return planId;
        }

        public String getMonths() {
            return months;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public String getFixedAmount() {
            return fixedAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }
    }
}
