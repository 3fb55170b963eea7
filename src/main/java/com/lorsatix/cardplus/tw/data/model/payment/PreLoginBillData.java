package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a pre-login bill request: the amounts due of the card. */
public class PreLoginBillData extends OmniHeaderGenericResponse {
}
