package com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus;

/**
 * The check of a typed card's fields. Each code is "success", "not validated" (not checked yet) or
 * the message to show; the terms code is "" when the terms were accepted, else the message.
 */
public class CardInfoValidation {
    private String cardNumberValidationCode;
    private String cardExpiryVaidationCode;
    private String cardPinValidationCode;
    private String termsAndConditionsErrorCode = "";

    public CardInfoValidation(String cardNumberValidationCode, String cardExpiryVaidationCode, String cardPinValidationCode) {
        this.cardNumberValidationCode = cardNumberValidationCode;
        this.cardExpiryVaidationCode = cardExpiryVaidationCode;
        this.cardPinValidationCode = cardPinValidationCode;
    }

    public String getCardNumberValidationCode() {
        return cardNumberValidationCode;
    }

    public void setCardNumberValidationCode(String cardNumberValidationCode) {
        this.cardNumberValidationCode = cardNumberValidationCode;
    }

    public String getCardExpiryVaidationCode() {
        return cardExpiryVaidationCode;
    }

    public void setCardExpiryVaidationCode(String cardExpiryVaidationCode) {
        this.cardExpiryVaidationCode = cardExpiryVaidationCode;
    }

    public String getCardPinValidationCode() {
        return cardPinValidationCode;
    }

    public void setCardPinValidationCode(String cardPinValidationCode) {
        this.cardPinValidationCode = cardPinValidationCode;
    }

    public String getTermsAndConditionsErrorCode() {
        return termsAndConditionsErrorCode;
    }

    public void setTermsAndConditionsErrorCode(String termsAndConditionsErrorCode) {
        this.termsAndConditionsErrorCode = termsAndConditionsErrorCode;
    }
}
