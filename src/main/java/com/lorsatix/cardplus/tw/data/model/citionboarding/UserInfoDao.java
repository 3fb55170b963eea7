/*
 * Gathers the four parts of a registration, and any part can be replaced through its setter. The
 * no-argument constructor leaves all four null. The three-argument constructor fills every part
 * but personalData. Readers must therefore expect null for any part whose step has not run yet.
 */
package com.lorsatix.cardplus.tw.data.model.citionboarding;

/** A registration as it is filled in, step by step; the bank creates the member from it. */
public class UserInfoDao {
    private PersonalData personalData;
    private UserAccountData userAccountData;
    private PersonalAppSettingData personalAppSettingData;
    private CreditCardInfoData creditCardInfoData;

    public UserInfoDao() {
    }

    /**
     * personalData stays null here until setPersonalData is called.
     */
    public UserInfoDao(UserAccountData userAccountData, PersonalAppSettingData personalAppSettingData, CreditCardInfoData creditCardInfoData) {
        this.userAccountData = userAccountData;
        this.personalAppSettingData = personalAppSettingData;
        this.creditCardInfoData = creditCardInfoData;
    }

    public PersonalData getPersonalData() {
        return personalData;
    }

    /**
     * Each setter replaces the whole part, with no merging into the previous value.
     */
    public void setPersonalData(PersonalData personalData) {
        this.personalData = personalData;
    }

    public UserAccountData getUserAccountData() {
        return userAccountData;
    }

    public void setUserAccountData(UserAccountData userAccountData) {
        this.userAccountData = userAccountData;
    }

    public PersonalAppSettingData getPersonalAppSettingData() {
        return personalAppSettingData;
    }

    public void setPersonalAppSettingData(PersonalAppSettingData personalAppSettingData) {
        this.personalAppSettingData = personalAppSettingData;
    }

    public CreditCardInfoData getCreditCardInfoData() {
        return creditCardInfoData;
    }

    public void setCreditCardInfoData(CreditCardInfoData creditCardInfoData) {
        this.creditCardInfoData = creditCardInfoData;
    }
}
