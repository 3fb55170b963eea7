package com.lorsatix.cardplus.tw.data.model.citionboarding;

/** How the registration's card check went: the bank answered it, or refused it with a message. */
public enum CreditCardActivationStatus {
    SUCCESS,
    FAILED
}
