package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the card activation pages' buttons. */
public class AATaggingCardActivationButtonEvent extends AATaggingBase {
    /** The terms link on the card-details page, with who activates. */
    public static void inputCardDetailsWithUserType(String userType) {
        trackAction("card_activation_input_card_details_terms", userType);
    }
}
