package com.lorsatix.cardplus.tw.data.model.citionboarding;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to an offer request: the ids of the offers the customer is shown. */
public class CmpOfferResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private ArrayList<String> offerIdList;

        public ArrayList<String> getOfferIdList() {
            return offerIdList;
        }
    }
}
