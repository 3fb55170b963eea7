package com.lorsatix.cardplus.tw.util.httputils;

import android.app.Activity;
import android.content.Intent;

import com.lorsatix.cardplus.tw.services.setted.OmniApplication;
import com.lorsatix.cardplus.tw.view.login.LoginActivity;
import com.lorsatix.cardplus.tw.view.logout.LogoutActivity;

/**
 * Ends the session when the server reports it expired or the login failed: every screen closes and
 * the logout screen (its re-login form) opens after a timeout, the login screen otherwise.
 */
public class LoginTimoutUtil {
    public static void timeoutToLogout(Activity activity, boolean isTimeout) {
        if (!isTimeout) {
            OmniApplication.sLoginData = null;
        }
        activity.startActivity(new Intent(activity, isTimeout ? LogoutActivity.class : LoginActivity.class));
        activity.finishAffinity();
    }
}
