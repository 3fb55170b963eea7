package com.lorsatix.cardplus.tw.data.model.citionboarding.login;

import java.util.ArrayList;

/** The bank's answer to a login: the customer and their cards (OmniApplication.sLoginData). */
public class LoginResponseData {
    public static class LoginResponse {
        private String custSeqNo;
        private ArrayList<CreditCardData> ccList;

        public String getCustSeqNo() {
            return custSeqNo;
        }

        public void setCustSeqNo(String custSeqNo) {
            this.custSeqNo = custSeqNo;
        }

        public ArrayList<CreditCardData> getCcList() {
            return ccList;
        }

        public void setCcList(ArrayList<CreditCardData> ccList) {
            this.ccList = ccList;
        }
    }

    public static class CreditCardData {
    }
}
