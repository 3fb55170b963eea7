package com.lorsatix.cardplus.tw.data.model.citionboarding.login;

/** The bank's answer to a login: the session's data and the customer's cards. */
public class LoginResponseData {
    public static class LoginResponse {
    }

    public static class CreditCardData {
    }
}
