package com.lorsatix.cardplus.tw.data.model.setting.creditline;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.List;

/** The bank's answer to a terms request: the address of each terms page asked for, in order. */
public class GetCreditLimitTermsResponse extends OmniHeaderGenericResponse {
    private BodyData bodyData;

    public BodyData getBodyData() {
        return bodyData;
    }

    public static class BodyData {
        private List<Term> termList;

        public List<Term> getTermList() {
            return termList;
        }
    }

    public static class Term {
        private String termsUrl;

        public String getTermsUrl() {
            return termsUrl;
        }
    }
}
