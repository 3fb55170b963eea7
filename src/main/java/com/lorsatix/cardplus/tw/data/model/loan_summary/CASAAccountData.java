package com.lorsatix.cardplus.tw.data.model.loan_summary;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a deposit-account request: the accounts a loan can be paid from. */
public class CASAAccountData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ArrayList<CASAData> acctList;

        public ArrayList<CASAData> getAcctList() {
            return acctList;
        }
    }
}
