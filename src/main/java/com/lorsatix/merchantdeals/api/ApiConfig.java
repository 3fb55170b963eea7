package com.lorsatix.merchantdeals.api;

/** Server settings of the merchant-deals module. */
public class ApiConfig {
}
