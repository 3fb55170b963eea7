package com.lorsatix.cardplus.tw.data.model.register;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to an ID and birth date: who the customer is (card-holder number, CIF), the
 * e-mail address it holds, and whether the e-statement terms are still to be agreed ("Y"; both "N"
 * when e-statements are on already).
 */
public class IdentityDifferentiateData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String ccID;
        private String cif;
        private String email;
        private String primaryAgreeFlag;
        private String secondaryAgreeFlag;

        public String getCcID() {
            return ccID;
        }

        public String getCif() {
            return cif;
        }

        public String getEmail() {
            return email;
        }

        public String getPrimaryAgreeFlag() {
            return primaryAgreeFlag;
        }

        public String getSecondaryAgreeFlag() {
            return secondaryAgreeFlag;
        }
    }
}
