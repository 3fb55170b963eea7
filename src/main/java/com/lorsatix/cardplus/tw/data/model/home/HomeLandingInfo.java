/*
 * Models the home landing answer as a read-only tree: the status header comes from the shared
 * response base, and Body holds the customer's profile fields and a card list that reuses the
 * login answer's card type. No constructor or setter here assigns a field, so every getter returns
 * null until the object is filled from outside, such as by a JSON reader matching field names.
 */
package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;
import com.lorsatix.cardplus.tw.data.model.citionboarding.login.LoginResponseData;

import java.util.ArrayList;

/** The bank's answer to the home landing request: the logged-in customer's profile and cards. */
public class HomeLandingInfo extends OmniHeaderGenericResponse {
    /**
     * Stays null unless filled, so a caller must check it before reaching any customer field.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        /** Whether the customer gets card e-statements, and loan e-statements. */
        private String statmFlag;
        private String plstamtFlag;
        private String custSeqNo;
        /** The analytics serial number. */
        private String aaSn;
        private String daoId;
        private String cif;
        /**
         * Reuses the card type of the login answer, so home and login read cards the same way; it
         * may be null as well as empty.
         */
        private ArrayList<LoginResponseData.CreditCardData> ccList;
        private String inactiveBlockCode;
        /**
         * The limit is a String, so it must be parsed before any arithmetic or comparison.
         */
        private String ccLimit;
        /** The birthday's month and day. */
        private String birthMD;
        private String nickname;
        /**
         * Also a String, like the limit, and must be parsed before it is compared or added.
         */
        private String avlBalance;

        public String getStatmFlag() {
            return statmFlag;
        }

        public String getPlstamtFlag() {
            return plstamtFlag;
        }

        public String getCustSeqNo() {
            return custSeqNo;
        }

        public String getAaSn() {
            return aaSn;
        }

        public String getDaoId() {
            return daoId;
        }

        public String getCif() {
            return cif;
        }

        public ArrayList<LoginResponseData.CreditCardData> getCcList() {
            return ccList;
        }

        public String getInactiveBlockCode() {
            return inactiveBlockCode;
        }

        public String getCcLimit() {
            return ccLimit;
        }

        public String getBirthMD() {
            return birthMD;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvlBalance() {
            return avlBalance;
        }
    }
}
