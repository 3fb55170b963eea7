package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the registration pages. */
public class AATaggingOnBoarding extends AATaggingBase {
    /** The card-details page, with the error shown (or ""). */
    public static void inputCreditCardDetail(String errorMessage) {
        trackState("onboarding_input_credit_card_detail", errorMessage);
    }

    /** The service-settings page: the card's activation choice, the settings chosen, the error (or ""). */
    public static void setUpCardPlusServices(String activation, String settings, String errorCode) {
        trackState("onboarding_set_up_card_plus_services", activation, settings, errorCode);
    }
}
