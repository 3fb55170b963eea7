package com.lorsatix.cardplus.tw.data.model.bill;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to an e-statement application: the codes of the parts that failed, if any. */
public class EStatementEnrollData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        /** M9901 when the card part failed, M9905 when the loan part failed. */
        private ArrayList<String> errorList;

        public ArrayList<String> getErrorList() {
            return errorList;
        }
    }
}
