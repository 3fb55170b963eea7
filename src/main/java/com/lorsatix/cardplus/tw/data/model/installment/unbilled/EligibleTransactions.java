package com.lorsatix.cardplus.tw.data.model.installment.unbilled;

import java.util.List;

/** One card's unbilled transactions that can be put into instalments, and their total. */
public class EligibleTransactions {
    private String ccBrand;
    private String accountNO;
    private String accountSum;
    private List<AccountTransaction> accountTransactionList;

    public String getCcBrand() {
        return ccBrand;
    }

    public String getAccountNO() {
        return accountNO;
    }

    public String getAccountSum() {
        return accountSum;
    }

    public List<AccountTransaction> getAccountTransactionList() {
        return accountTransactionList;
    }
}
