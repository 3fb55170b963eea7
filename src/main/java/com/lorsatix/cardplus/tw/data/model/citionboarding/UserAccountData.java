/*
 * Holds the three strings of the registration's account step, all final and set once in the
 * constructor. The password stays here as a plain String for as long as the object is referenced.
 */
package com.lorsatix.cardplus.tw.data.model.citionboarding;

/** The login a registration creates: user ID, password and nickname. */
public class UserAccountData {
    private final String userCode;
    private final String password;
    private final String nickname;

    public UserAccountData(String userCode, String password, String nickname) {
        this.userCode = userCode;
        this.password = password;
        this.nickname = nickname;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }
}
