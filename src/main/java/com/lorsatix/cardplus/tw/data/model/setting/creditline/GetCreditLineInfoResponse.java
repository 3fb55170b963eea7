/*
 * Holds the increase case the bank opened, under body, with the card's limits nested inside it.
 * CreditLineResponse is written to a Parcel and rebuilt from one. It writes its seven strings,
 * then a 0/1 flag for whether creditData is present, then, when it is present, the five limit
 * strings through CreditData.writeTo. CreditData is not Parcelable itself, so it travels only
 * inside its case. Its package-private constructor and writeTo must read and write in the same
 * order.
 */
package com.lorsatix.cardplus.tw.data.model.setting.creditline;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer when a credit-limit increase is started: the case it opened, the employment
 * details it holds for the customer, and the card's limits.
 */
public class GetCreditLineInfoResponse extends OmniHeaderGenericResponse {
    private CreditLineResponse body;

    public CreditLineResponse getBody() {
        return body;
    }

    /** One increase case; the pages of the increase hand it on to each other. */
    public static class CreditLineResponse implements Parcelable {
        private String caseNo;
        private String caseType;
        private String companyName;
        private String jobTitle;
        private String companyTel;
        private String areaCode;
        private String extension;
        private CreditData creditData;

        /**
         * CREATOR calls this constructor; it reads the fields in the order writeToParcel writes
         * them.
         */
        protected CreditLineResponse(Parcel in) {
            caseNo = in.readString();
            caseType = in.readString();
            companyName = in.readString();
            jobTitle = in.readString();
            companyTel = in.readString();
            areaCode = in.readString();
            extension = in.readString();
            // Reads the presence flag that writeToParcel writes after the seven strings. On 0,
            // creditData stays null and nothing more is read, so a case without limits takes
            // exactly seven strings and one int.
            creditData = in.readInt() == 0 ? null : new CreditData(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(caseNo);
            dest.writeString(caseType);
            dest.writeString(companyName);
            dest.writeString(jobTitle);
            dest.writeString(companyTel);
            dest.writeString(areaCode);
            dest.writeString(extension);
            // The flag is written even when creditData is null, so the reader knows whether five
            // more strings follow. Without it, the reader could not tell a missing creditData from
            // one that is present.
            dest.writeInt(creditData == null ? 0 : 1);
            if (creditData != null) {
                creditData.writeTo(dest);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android rebuilds cases through this field, which calls the Parcel constructor above.
         */
        public static final Creator<CreditLineResponse> CREATOR = new Creator<CreditLineResponse>() {
            @Override
            public CreditLineResponse createFromParcel(Parcel in) {
                return new CreditLineResponse(in);
            }

            @Override
            public CreditLineResponse[] newArray(int size) {
                return new CreditLineResponse[size];
            }
        };

        public String getCaseNo() {
            return caseNo;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public String getCompanyTel() {
            return companyTel;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getExtension() {
            return extension;
        }

        public CreditData getCreditData() {
            return creditData;
        }
    }

    /** The card's limits, as digits: its limit, what is left of it, and what a temporary increase may add. */
    public static class CreditData {
        private String creditLimit;
        private String addCreditLimitFromCurrent;
        private String temporaryCreditLimit;
        private String remaindingLimit;
        private String remaindingCashLimit;

        /**
         * Reads the five limits in the order writeTo writes them. Because all five are strings,
         * swapping two lines on either side would silently exchange values, for example
         * creditLimit and remaindingLimit.
         */
        CreditData(Parcel in) {
            creditLimit = in.readString();
            addCreditLimitFromCurrent = in.readString();
            temporaryCreditLimit = in.readString();
            remaindingLimit = in.readString();
            remaindingCashLimit = in.readString();
        }

        /**
         * CreditLineResponse.writeToParcel calls this only after it has written a presence flag of
         * 1.
         */
        void writeTo(Parcel dest) {
            dest.writeString(creditLimit);
            dest.writeString(addCreditLimitFromCurrent);
            dest.writeString(temporaryCreditLimit);
            dest.writeString(remaindingLimit);
            dest.writeString(remaindingCashLimit);
        }

        public String getCreditLimit() {
            return creditLimit;
        }

        public String getAddCreditLimitFromCurrent() {
            return addCreditLimitFromCurrent;
        }

        public String getTemporaryCreditLimit() {
            return temporaryCreditLimit;
        }

        public String getRemaindingLimit() {
            return remaindingLimit;
        }

        public String getRemaindingCashLimit() {
            return remaindingCashLimit;
        }
    }
}
