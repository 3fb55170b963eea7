/*
 * Holds one terms address, reached as getTermsUrlResponse().getTermURL().
 */
package com.lorsatix.cardplus.tw.data.model.register.response;

import com.google.gson.annotations.SerializedName;
import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The address of the terms asked for (by TermType). */
public class RegisterTermsUrlData extends OmniHeaderGenericResponse {
    /**
     * Gson fills this field from the JSON key "body", so the field can be renamed without breaking
     * parsing.
     */
    @SerializedName("body")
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
