package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the card activation pages. */
public class AATaggingCardActivation extends AATaggingBase {
    /** The card-details page, with the error shown (or "") and who activates which card. */
    public static void inputCardDetailsWithUserType(String userType, String errorMessage, String cardName, String cardType) {
        trackState("card_activation_input_card_details", userType, errorMessage, cardName, cardType);
    }

    /** The service-settings page of an activation: who, the settings chosen, the card, the error (or ""). */
    public static void setUpCardPlusSettingPage(String userType, String settings, String ccLogo, String ccDesc, String errorCode) {
        trackState("card_activation_set_up_card_plus_setting", userType, settings, ccLogo, ccDesc, errorCode);
    }

    public static void cardActivationComplete(String ccLogo, String ccDesc) {
        trackState("card_activation_complete", String.valueOf(ccLogo), String.valueOf(ccDesc));
    }
}
