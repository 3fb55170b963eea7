package com.lorsatix.cardplus.tw.data.model.installment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The instalment master contract: "Y" once the customer has accepted it, and the bank's alert while not. */
public class MasterContractResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String masterContractFlag;
        private String alertMessage;

        public String getMasterContractFlag() {
            return masterContractFlag;
        }

        public String getAlertMessage() {
            return alertMessage;
        }
    }
}
