package com.lorsatix.cardplus.tw.data.model.register.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The address of the terms asked for (by TermType). */
public class RegisterTermsUrlData extends OmniHeaderGenericResponse {
    private TermsUrlResponse termsUrlResponse;

    public TermsUrlResponse getTermsUrlResponse() {
        return termsUrlResponse;
    }

    public static class TermsUrlResponse {
        private String termURL;

        public String getTermURL() {
            return termURL;
        }
    }
}
