/*
 * Holds a statement-instalment repayment schedule that is parceled the same way as the unbilled
 * one: writeToParcel writes the whole object as one JSON string through JsonParcel, and CREATOR
 * reads it back. There is no setter, so the body comes only from JSON, either the bank's answer or
 * a parcel.
 */
package com.lorsatix.cardplus.tw.data.model.installment.billed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.data.model.installment.JsonParcel;
import com.lorsatix.cardplus.tw.data.model.installment.UnBilledInstallmentRepaymentData.InstallmentRepaymentData.RePaymentSchedulePlans;

import java.util.ArrayList;

/** The repayment schedule of a statement instalment: the plan, the amounts and each month's payment. */
public class RetrievesStatementPaymentScheduleData extends OmniHeaderGenericResponse implements Parcelable {
    /**
     * JsonParcel rebuilds the object by reading JSON into this class, so the field names must keep
     * matching the keys in the bank's answer.
     */
    public static final Creator<RetrievesStatementPaymentScheduleData> CREATOR = new JsonParcel<>(RetrievesStatementPaymentScheduleData.class);

    private Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string that holds the whole object, inherited header fields included; the
        // flags are unused.
        JsonParcel.write(this, dest);
    }

    /**
     * Every value is a String. For example, months "12" must be parsed before it can be used to
     * count the 12 payment rows.
     */
    public static class Body {
        private String planId;
        private String ccNo;
        private String months;
        private String interestRate;
        private String fixedAmount;
        private String principalAmount;
        /**
         * Reuses the month-row type of the unbilled schedule, so the two screens read each month's
         * principal and interest the same way.
         */
        private ArrayList<RePaymentSchedulePlans> payments;

        public String getPlanId() {
            return planId;
        }

        public String getCcNo() {
            return ccNo;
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

        public String getPrincipalAmount() {
            return principalAmount;
        }

        public ArrayList<RePaymentSchedulePlans> getPayments() {
            return payments;
        }
    }
}
