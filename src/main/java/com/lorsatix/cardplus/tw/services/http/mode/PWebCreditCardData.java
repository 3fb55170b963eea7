package com.lorsatix.cardplus.tw.services.http.mode;

/** A credit card as the rewards web pages see it: its product id and the address of its card face. */
public class PWebCreditCardData {
    private String cardProdID;
    private String cardFace;

    public String getCardProdID() {
        return cardProdID;
    }

    public String getCardFace() {
        return cardFace;
    }
}
