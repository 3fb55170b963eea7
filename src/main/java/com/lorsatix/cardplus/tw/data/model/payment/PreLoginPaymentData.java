package com.lorsatix.cardplus.tw.data.model.payment;

/** The bank's answer to a pre-login bill payment. */
public class PreLoginPaymentData extends PaymentResultData {
}
