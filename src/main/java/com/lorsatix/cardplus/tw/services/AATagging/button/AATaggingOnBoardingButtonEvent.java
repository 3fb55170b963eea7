package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the registration pages' buttons. */
public class AATaggingOnBoardingButtonEvent extends AATaggingBase {
    /** Next on the card-details page, with the card's state and the activation choice. */
    public static void creditCardDetailsNextStepButton(String option) {
        trackAction("onboarding_credit_card_details_next_step", option);
    }

    /** The terms link on the card-details page. */
    public static void inputDetails() {
        trackAction("onboarding_input_details_terms");
    }
}
