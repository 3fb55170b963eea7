/*
 * Holds one unbilled transaction offered for instalments, and is Parcelable through JsonParcel.
 * Its only mutable state is isSelected, changed through setSelected. Gson writes that flag with
 * the other fields, so a selection survives being parceled to the next screen.
 */
package com.lorsatix.cardplus.tw.data.model.installment.unbilled;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorsatix.cardplus.tw.data.model.installment.JsonParcel;

import java.util.List;

/** An unbilled card transaction that can be put into instalments, with the plans offered for it. */
public class AccountTransaction implements Parcelable {
    /**
     * Rebuilds the object from the one JSON string that writeToParcel writes, so the two must stay
     * paired.
     */
    public static final Creator<AccountTransaction> CREATOR = new JsonParcel<>(AccountTransaction.class);

    private String transactionReference;
    private String transactionAmount;
    private String transactionDate;
    private String description;
    private String ccID;
    private String ccNO;
    /**
     * The plans offered for this transaction; it may be null as well as empty.
     */
    private List<Plan> planList;
    /**
     * Starts false on a new instance and stays false after reading JSON unless the JSON carries an
     * isSelected key.
     */
    private boolean isSelected;

    public String getTransactionReference() {
        return transactionReference;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getDescription() {
        return description;
    }

    public String getCcID() {
        return ccID;
    }

    public String getCcNO() {
        return ccNO;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field, isSelected included; the flags are ignored.
        JsonParcel.write(this, dest);
    }
}
