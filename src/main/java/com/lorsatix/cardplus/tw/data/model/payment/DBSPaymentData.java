package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a bill payment from an own account. */
public class DBSPaymentData extends OmniHeaderGenericResponse {
}
