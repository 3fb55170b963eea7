package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to an auto-payment request: whether the bill is paid automatically. */
public class AutoPaymentArrangementData extends OmniHeaderGenericResponse {
    private AutoPaymentResponse autoPaymentResponse;

    public AutoPaymentResponse getAutoPaymentResponse() {
        return autoPaymentResponse;
    }

    public static class AutoPaymentResponse {
        /** "Y" when an auto payment is set up. */
        private String autoPayFlag;

        public String getAutoPayFlag() {
            return autoPayFlag;
        }
    }
}
