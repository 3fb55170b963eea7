/*
 * Holds a repayment schedule that can pass between screens as a Parcelable. writeToParcel writes
 * the whole object, header and body, as one JSON string through JsonParcel, and CREATOR reads that
 * string back into a new instance. The month rows are a type that the statement-instalment
 * schedule reuses.
 */
package com.lorsatix.cardplus.tw.data.model.installment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** A repayment schedule: the principal, the fixed monthly payment and each month's principal and interest. */
public class UnBilledInstallmentRepaymentData extends OmniHeaderGenericResponse implements Parcelable {
    /**
     * Android finds this static field by name to rebuild a parceled object; it reads the single
     * string that writeToParcel writes, so the two must stay paired.
     */
    public static final Creator<UnBilledInstallmentRepaymentData> CREATOR = new JsonParcel<>(UnBilledInstallmentRepaymentData.class);

    private InstallmentRepaymentData body;

    public InstallmentRepaymentData getBody() {
        return body;
    }

    /**
     * Lets a caller attach a schedule it built itself with the InstallmentRepaymentData
     * constructor instead of one read from JSON.
     */
    public void setBody(InstallmentRepaymentData body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored. Gson writes the fields inherited from the header base as well as
        // this class's own.
        JsonParcel.write(this, dest);
    }

    public static class InstallmentRepaymentData {
        private String ccNo;
        private String principalAmount;
        private String fixedPayment;
        private ArrayList<RePaymentSchedulePlans> payments;

        /**
         * The only body in these schedules that can be built directly. The list is stored as
         * given, so later changes to it show through getPayments.
         */
        public InstallmentRepaymentData(String ccNo, String principalAmount, String fixedPayment,
                ArrayList<RePaymentSchedulePlans> payments) {
            this.ccNo = ccNo;
            this.principalAmount = principalAmount;
            this.fixedPayment = fixedPayment;
            this.payments = payments;
        }

        public String getPrincipalAmount() {
            return principalAmount;
        }

        public String getFixedPayment() {
            return fixedPayment;
        }

        public ArrayList<RePaymentSchedulePlans> getPayments() {
            return payments;
        }

        /**
         * One month of the schedule, with all three values as Strings. It has no constructor or
         * setters, so it is filled only from JSON.
         */
        public static class RePaymentSchedulePlans {
            private String month;
            private String principalAmount;
            private String interestAmount;

            public String getMonth() {
                return month;
            }

            public String getPrincipalAmount() {
                return principalAmount;
            }

            public String getInterestAmount() {
                return interestAmount;
            }
        }
    }
}
