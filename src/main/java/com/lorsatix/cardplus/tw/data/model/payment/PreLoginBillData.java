package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.home.GetBillOverViewResponse;

/** The bank's answer to a pre-login bill request: the amounts due of the card, as the bill overview gives them. */
public class PreLoginBillData extends GetBillOverViewResponse {
}
