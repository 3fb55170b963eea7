package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a bill payment: its number, what it paid, and all paid towards the bill so far. */
public class PaymentResultData extends OmniHeaderGenericResponse {
    private String txSeq;
    private String paidNow;
    private String paidAmount;

    public String getTxSeq() {
        return txSeq;
    }

    public String getPaidNow() {
        return paidNow;
    }

    public String getPaidAmount() {
        return paidAmount;
    }
}
