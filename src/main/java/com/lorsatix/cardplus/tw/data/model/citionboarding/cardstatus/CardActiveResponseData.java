package com.lorsatix.cardplus.tw.data.model.citionboarding.cardstatus;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer about one card's activation: whether it was active already, and its name and logo. */
public class CardActiveResponseData extends OmniHeaderGenericResponse {
    private CardActiveResponse cardActiveResponse;

    public CardActiveResponse getCardActiveResponse() {
        return cardActiveResponse;
    }

    public static class CardActiveResponse {
        private boolean cardActive;
        private String ccLogo;
        private String ccDesc;

        public boolean getCardActive() {
            return cardActive;
        }

        public String getCcLogo() {
            return ccLogo;
        }

        public String getCcDesc() {
            return ccDesc;
        }
    }
}
