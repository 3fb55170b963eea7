package com.lorsatix.ccdt_payment_control.data;

/** A credit card as the payment-control module sees it. */
public class CreditCardData {
}
