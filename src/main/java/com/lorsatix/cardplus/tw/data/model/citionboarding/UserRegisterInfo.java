/*
 * Holds one mutable value, the card check's outcome. It is null until
 * setCreditCardActivationStatus is first called, so readers must allow for null.
 */
package com.lorsatix.cardplus.tw.data.model.citionboarding;

/** The state of a registration in progress. */
public class UserRegisterInfo {
    private CreditCardActivationStatus creditCardActivationStatus;

    public CreditCardActivationStatus getCreditCardActivationStatus() {
        return creditCardActivationStatus;
    }

    public void setCreditCardActivationStatus(CreditCardActivationStatus creditCardActivationStatus) {
        this.creditCardActivationStatus = creditCardActivationStatus;
    }
}
