/*
 * Carries the own-account list nested one level down: the response holds a
 * DBSAccountsListDataResponse, whose acctList holds the accounts. Each account can be written to
 * an Android Parcel and rebuilt from one, field by field, in one fixed order that writeToParcel
 * and CREATOR share.
 */
package com.lorsatix.cardplus.tw.data.model.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to an own-account request: the customer's deposit accounts at this bank. */
public class DBSAccountData extends OmniHeaderGenericResponse {
    private DBSAccountsListDataResponse dbsAccountsListDataResponse;

    public DBSAccountsListDataResponse getDbsAccountsListDataResponse() {
        return dbsAccountsListDataResponse;
    }

    /**
     * Wrapper matching the nesting of the response body; getAcctList returns the held list itself,
     * not a copy, so changes to it show in this response.
     */
    public static class DBSAccountsListDataResponse {
        private ArrayList<DBSAccountsListResponse> acctList;

        public ArrayList<DBSAccountsListResponse> getAcctList() {
            return acctList;
        }
    }

    /** One account: its number, balance and name, and whether the balance is below the amount to pay. */
    public static class DBSAccountsListResponse implements Parcelable {
        private String acctNO;
        private String acctBalance;
        private String acctName;
        private boolean balanceNotEnough;

        /**
         * CREATOR rebuilds accounts through this constructor, so its parameter order is part of
         * the parcel format.
         */
        public DBSAccountsListResponse(String acctNO, String acctBalance, String acctName, boolean balanceNotEnough) {
            this.acctNO = acctNO;
            this.acctBalance = acctBalance;
            this.acctName = acctName;
            this.balanceNotEnough = balanceNotEnough;
        }

        public String getAcctNO() {
            return acctNO;
        }

        public String getAcctBalance() {
            return acctBalance;
        }

        public String getAcctName() {
            return acctName;
        }

        public boolean isBalanceNotEnough() {
            return balanceNotEnough;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes three strings, then an int, in the order createFromParcel reads them back;
            // reordering either side shifts every field into the wrong one.
            dest.writeString(acctNO);
            dest.writeString(acctBalance);
            dest.writeString(acctName);
            dest.writeInt(balanceNotEnough ? 1 : 0);
        }

        public static final Creator<DBSAccountsListResponse> CREATOR = new Creator<DBSAccountsListResponse>() {
            @Override
            public DBSAccountsListResponse createFromParcel(Parcel in) {
                // Java evaluates these arguments left to right, which matches the write order. The
                // flag is true only when the int read is 1, so a written 1 comes back true and a
                // written 0 comes back false.
                return new DBSAccountsListResponse(in.readString(), in.readString(), in.readString(), in.readInt() == 1);
            }

            @Override
            public DBSAccountsListResponse[] newArray(int size) {
                return new DBSAccountsListResponse[size];
            }
        };
    }
}
