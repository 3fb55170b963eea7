package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to an own-account request: the customer's deposit accounts at this bank. */
public class DBSAccountData extends OmniHeaderGenericResponse {
}
