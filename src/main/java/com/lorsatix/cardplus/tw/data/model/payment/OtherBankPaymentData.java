package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a bill payment from another bank's account. */
public class OtherBankPaymentData extends OmniHeaderGenericResponse {
}
