package com.lorsatix.cardplus.tw.data.model.userinfo;

import java.util.List;

/** The logged-in customer's details that screens check input against or show. */
public class UserInfoDetail {
    /** The customer's ID number (Kotlin code reads the field, Java code the getter). */
    public String nID;
    /** "Y" when the customer gets card e-statements, "N" when not. */
    private String statmFlag;
    private EmailDetl emailDetl;
    /** The login user ID. */
    private String userId;
    /** The home, office and mobile numbers. */
    private List<PhoneDetl> phoneDetl;
    /** The home and office addresses. */
    private List<AddrDetl> addrDetl;

    public String getnID() {
        return nID;
    }

    public String getStatmFlag() {
        return statmFlag;
    }

    public EmailDetl getEmailDetl() {
        return emailDetl;
    }

    public String getUserId() {
        return userId;
    }

    public List<PhoneDetl> getPhoneDetl() {
        return phoneDetl;
    }

    public List<AddrDetl> getAddrDetl() {
        return addrDetl;
    }

    public static class EmailDetl {
        private String email;

        public String getEmail() {
            return email;
        }
    }

    /** One phone number: phoneType HOME, OFFICE or MOBILE. */
    public static class PhoneDetl {
        private String phoneType;
        private String countryCode;
        private String areaCode;
        private String phoneNo;
        private String extension;

        public String getPhoneType() {
            return phoneType;
        }

        /** A landline as shown: "+886 2-27201234", with "#extension" when it has one. */
        public String getFullNumber() {
            String area = areaCode == null || areaCode.isEmpty() ? "" : areaCode + "-";
            String ext = extension == null || extension.isEmpty() ? "" : "#" + extension;
            return countryCode + " " + area + phoneNo + ext;
        }

        /** A mobile number as the bank keeps it: "0912345678", or with its country code abroad. */
        public String getFullMobileNumber() {
            return phoneNo;
        }
    }

    /** One address: addrType HOME or OFFICE. */
    public static class AddrDetl {
        private String addrType;
        private String zipCode;
        private String city;
        private String district;
        private String address;

        public String getAddrType() {
            return addrType;
        }

        public String getFullAddress() {
            return zipCode + city + district + address;
        }
    }
}
