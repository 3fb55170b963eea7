package com.lorsatix.cardplus.tw.data.model.payment;

/** The bank's answer to a bill payment from another bank's account. */
public class OtherBankPaymentData extends PaymentResultData {
}
