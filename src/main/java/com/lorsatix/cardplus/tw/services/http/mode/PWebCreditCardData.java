package com.lorsatix.cardplus.tw.services.http.mode;

/** A credit card as the rewards web pages see it. */
public class PWebCreditCardData {
}
