package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a pre-login bill payment. */
public class PreLoginPaymentData extends OmniHeaderGenericResponse {
}
