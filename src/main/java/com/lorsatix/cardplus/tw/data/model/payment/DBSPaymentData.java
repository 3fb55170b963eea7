package com.lorsatix.cardplus.tw.data.model.payment;

/** The bank's answer to a bill payment from an own account. */
public class DBSPaymentData extends PaymentResultData {
}
