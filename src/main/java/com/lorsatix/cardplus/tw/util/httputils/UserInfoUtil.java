package com.lorsatix.cardplus.tw.util.httputils;

import com.lorsatix.cardplus.tw.data.model.userinfo.UserInfoDetail;

/** The logged-in customer's details, kept by the screen that loads them from the bank. */
public class UserInfoUtil {
    private static UserInfoDetail sUserInfoDetail;

    /** The details, null until loaded. */
    public static UserInfoDetail getsUserInfoDetail() {
        return sUserInfoDetail;
    }

    public static void setsUserInfoDetail(UserInfoDetail userInfoDetail) {
        sUserInfoDetail = userInfoDetail;
    }
}
