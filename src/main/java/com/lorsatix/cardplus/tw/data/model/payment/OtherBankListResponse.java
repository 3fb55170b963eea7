package com.lorsatix.cardplus.tw.data.model.payment;

/** A bank a bill can be paid from: its name, its code and its icon (base64, or none). */
public class OtherBankListResponse {
    private String bankName;
    private String bankNO;
    private String bankIcon;

    public String getBankName() {
        return bankName;
    }

    public String getBankNO() {
        return bankNO;
    }

    public String getBankIcon() {
        return bankIcon;
    }
}
