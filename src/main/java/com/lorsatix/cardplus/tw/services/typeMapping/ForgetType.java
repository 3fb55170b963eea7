package com.lorsatix.cardplus.tw.services.typeMapping;

/** What a customer has forgotten: the user ID (ACCOUNT) or the password (MIMA). */
public enum ForgetType {
    None,
    ACCOUNT,
    MIMA
}
