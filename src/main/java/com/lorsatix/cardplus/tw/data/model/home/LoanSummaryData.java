package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to the all-loans request: the customer's personal loans. */
public class LoanSummaryData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ArrayList<LoanProductData> loanList;

        public ArrayList<LoanProductData> getLoanList() {
            return loanList;
        }
    }
}
