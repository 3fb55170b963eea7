package com.lorsatix.cardplus.tw.data.model.editprofile.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to the SSO key request: its public key (pkey) and the one-time key (rkey) that
 * a new user ID or password is encrypted with before it is sent.
 */
public class AccountModifyData extends OmniHeaderGenericResponse {
    private AccountModifyDataResponse accountModifyDataResponse;

    public AccountModifyDataResponse getAccountModifyDataResponse() {
        return accountModifyDataResponse;
    }

    public static class AccountModifyDataResponse {
        private String pkey;
        private String rkey;

        public String getPkey() {
            return pkey;
        }

        public String getRkey() {
            return rkey;
        }
    }
}
