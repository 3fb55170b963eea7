package com.lorsatix.cardplus.tw.data.model.userinfo;

/** The logged-in customer's details that screens check input against or show. */
public class UserInfoDetail {
    /** The customer's ID number (Kotlin code reads the field, Java code the getter). */
    public String nID;
    /** "Y" when the customer gets card e-statements, "N" when not. */
    private String statmFlag;
    private EmailDetl emailDetl;

    public String getnID() {
        return nID;
    }

    public String getStatmFlag() {
        return statmFlag;
    }

    public EmailDetl getEmailDetl() {
        return emailDetl;
    }

    public static class EmailDetl {
        private String email;

        public String getEmail() {
            return email;
        }
    }
}
