/*
 * Holds the customer's current automatic-instalment values together with the choices the setting
 * screen can offer: the plans and the thresholds. Unlike the other answers here, the payload sits
 * in a field named data, not body.
 */
package com.lorsatix.cardplus.tw.data.model.installment.setting;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.data.model.installment.unbilled.Plan;

import java.util.List;

/** The customer's automatic-instalment setting (indicator "1" when one is set), and what can be chosen. */
public class InstallmentSetupData extends OmniHeaderGenericResponse {
    /**
     * Named data rather than body, so a reader matching field names fills it only from a "data"
     * key.
     */
    private AutoInstalmentSetupData data;

    public AutoInstalmentSetupData getData() {
        return data;
    }

    public static class AutoInstalmentSetupData {
        private String indicator;
        private String thresholdAmount;
        private String instalmentTenure;
        private String interestRate;
        private String sbiInterestRate;
        private String sbiPlan;
        /**
         * SbiPlan adds nothing to Plan, so each entry gives planId, months and interestRate as
         * Strings.
         */
        private List<SbiPlan> plans;
        /**
         * Each threshold is a String wrapped in its own object, so a caller reads each choice
         * through getThreshold.
         */
        private List<ThresholdListBean> thresholdList;

        public String getIndicator() {
            return indicator;
        }

        public String getThresholdAmount() {
            return thresholdAmount;
        }

        public String getInstalmentTenure() {
            return instalmentTenure;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public String getSbiInterestRate() {
            return sbiInterestRate;
        }

        public String getSbiPlan() {
            return sbiPlan;
        }

        public List<SbiPlan> getPlans() {
            return plans;
        }

        public List<ThresholdListBean> getThresholdList() {
            return thresholdList;
        }

        /** A plan offered for automatic instalments. */
        public static class SbiPlan extends Plan {
        }

        /**
         * Has no constructor or setter, so it is filled only from JSON.
         */
        public static class ThresholdListBean {
            private String threshold;

            public String getThreshold() {
                return threshold;
            }
        }
    }
}
