package com.lorsatix.cardplus.tw.services.http.mode.register;

/**
 * What a card holder gives to activate a card before login: ID number, card number, valid-thru
 * month (MMYY) and birth date (yyyyMMdd).
 */
public class RegisterData {
    private String nID;
    private String ccNO;
    private String expDate;
    private String bDate;

    public String getnID() {
        return nID;
    }

    public void setnID(String nID) {
        this.nID = nID;
    }

    public String getCcNO() {
        return ccNO;
    }

    public void setCcNO(String ccNO) {
        this.ccNO = ccNO;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getbDate() {
        return bDate;
    }

    public void setbDate(String bDate) {
        this.bDate = bDate;
    }
}
