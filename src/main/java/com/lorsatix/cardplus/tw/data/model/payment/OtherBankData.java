package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to a bank-list request: the banks a bill can be paid from. */
public class OtherBankData extends OmniHeaderGenericResponse {
}
