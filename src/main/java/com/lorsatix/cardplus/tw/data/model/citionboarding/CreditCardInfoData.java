package com.lorsatix.cardplus.tw.data.model.citionboarding;

import com.lorsatix.cardplus.tw.util.FormatUtil;

/**
 * The card a registration confirmed: its number and valid-thru month as typed, whether it was
 * active, whether the customer asked to activate it, and the terms accepted with it.
 */
public class CreditCardInfoData {
    private final String creditCardNum;
    private final boolean cardActivated;
    private final String expDate;
    private final boolean cardInactiveToggle;
    private final String termsUrl;

    public CreditCardInfoData(String creditCardNum, boolean cardActivated, String expDate, boolean cardInactiveToggle, String termsUrl) {
        this.creditCardNum = creditCardNum;
        this.cardActivated = cardActivated;
        this.expDate = expDate;
        this.cardInactiveToggle = cardInactiveToggle;
        this.termsUrl = termsUrl;
    }

    public String getCreditCardNum() {
        return creditCardNum;
    }

    public boolean isCardActivated() {
        return cardActivated;
    }

    public String getExpDate() {
        return expDate;
    }

    public boolean isCardInactiveToggle() {
        return cardInactiveToggle;
    }

    /** The number with only its first six and last four digits shown. */
    public String convertMaskCreditNum() {
        return FormatUtil.toHideCardNumberString(creditCardNum);
    }
}
