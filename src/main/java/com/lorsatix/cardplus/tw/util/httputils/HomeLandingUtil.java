package com.lorsatix.cardplus.tw.util.httputils;

import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData;

import java.util.List;

/** What the home landing call told of the customer: their cards. */
public class HomeLandingUtil {
    private static List<LoginResponseData.CreditCardData> sCreditCardList;

    public static void setCreditCardList(List<LoginResponseData.CreditCardData> creditCardList) {
        sCreditCardList = creditCardList;
    }
}
