package com.lorsatix.cardplus.tw.data.model.loan_summary;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to a loan statement request: the loan's monthly statements. */
public class EStatementData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ArrayList<EStatement> eStatementList;

        public ArrayList<EStatement> getEStatementList() {
            return eStatementList;
        }
    }
}
