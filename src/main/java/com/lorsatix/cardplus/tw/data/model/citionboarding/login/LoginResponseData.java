package com.lorsatix.cardplus.tw.data.model.citionboarding.login;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a login: the customer and their cards (OmniApplication.sLoginData). */
public class LoginResponseData extends OmniHeaderGenericResponse {
    private LoginResponse loginResponse;

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public static class LoginResponse {
        private String custSeqNo;
        /** The user ID that logged in (the re-login screen offers it again). */
        private String userCode;
        private ArrayList<CreditCardData> ccList;

        public String getCustSeqNo() {
            return custSeqNo;
        }

        public void setCustSeqNo(String custSeqNo) {
            this.custSeqNo = custSeqNo;
        }

        public String getUserCode() {
            return userCode;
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
