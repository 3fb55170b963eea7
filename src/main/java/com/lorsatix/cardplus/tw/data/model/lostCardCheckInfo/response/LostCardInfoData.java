package com.lorsatix.cardplus.tw.data.model.lostCardCheckInfo.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer about a card to report lost: its name and type, and, when a new card can be
 * mailed (getAddress), the mailing address.
 */
public class LostCardInfoData extends OmniHeaderGenericResponse {
    private String cardNo;
    private String cardName;
    private String cardType;
    private boolean getAddress;
    private String zipCode;
    private String address;

    public String getCardNo() {
        return cardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public boolean getGetAddress() {
        return getAddress;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAddress() {
        return address;
    }
}
