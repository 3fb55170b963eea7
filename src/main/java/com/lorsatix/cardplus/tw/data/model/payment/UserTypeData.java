package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a user-type request: whether the customer also banks here (OmniApplication.sUserType). */
public class UserTypeData extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String userType;

        public String getUserType() {
            return userType;
        }
    }
}
