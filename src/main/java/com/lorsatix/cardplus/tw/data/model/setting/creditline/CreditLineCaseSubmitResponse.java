package com.lorsatix.cardplus.tw.data.model.setting.creditline;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to a submitted increase case: its status, 2 accepted for review, 3 approved,
 * 4 declined.
 */
public class CreditLineCaseSubmitResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private int caseStatus;

        public int getCaseStatus() {
            return caseStatus;
        }
    }
}
