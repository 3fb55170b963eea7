package com.lorsatix.cardplus.tw.data.model.installment.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a terms-and-conditions request: the address of the terms page. */
public class InstallmentTermsUrlData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String termURL;

        public String getTermURL() {
            return termURL;
        }
    }
}
