package com.lorsatix.cardplus.tw.data.model.loan_summary;

import java.io.Serializable;

/** One of the customer's deposit (CASA) accounts at this bank. */
public class CASAData implements Serializable {
    private String acctName;
    private String acctNo;
    private String balance;

    public String getAcctName() {
        return acctName;
    }

    public String getAcctNo() {
        return acctNo;
    }

    public String getBalance() {
        return balance;
    }

    /** The account number with all but its last four digits hidden ("*********1234"). */
    public String maskAccountNumber() {
        if (acctNo == null || acctNo.length() <= 4) {
            return acctNo;
        }
        return acctNo.substring(0, acctNo.length() - 4).replaceAll(".", "*") + acctNo.substring(acctNo.length() - 4);
    }
}
