package com.lorsatix.cardplus.tw.data.model.loan_summary;

/** Where a loan is paid to from another bank: the bank, its code and the account to transfer to. */
public class OtherBankLoanData {
    private String bankName;
    private String bankNO;
    private String accountNo;

    public String getBankName() {
        return bankName;
    }

    public String getBankNO() {
        return bankNO;
    }

    public String getAccountNo() {
        return accountNo;
    }
}
