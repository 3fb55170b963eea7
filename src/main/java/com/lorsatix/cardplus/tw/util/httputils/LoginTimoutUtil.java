package com.lorsatix.cardplus.tw.util.httputils;

import android.app.Activity;

import com.lorsatix.cardplus.tw.services.setted.OmniApplication;

/** Ends the session when the server reports it expired or the login failed. */
public class LoginTimoutUtil {
    public static void timeoutToLogout(Activity activity, boolean isTimeout) {
        OmniApplication.sLoginData = null;
        activity.finishAffinity();
    }
}
