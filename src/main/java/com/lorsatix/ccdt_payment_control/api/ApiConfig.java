package com.lorsatix.ccdt_payment_control.api;

/** Server settings of the payment-control module. */
public class ApiConfig {
}
