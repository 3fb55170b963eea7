package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the login pages. */
public class AATaggingLogin extends AATaggingBase {
    /** The forgotten-user-ID form, with the error shown (or null). */
    public static void forgotUserIdSetPersonalInfo(String errorMessage) {
        trackState("login_forgot_user_id_personal_info", String.valueOf(errorMessage));
    }

    public static void forgotUserPasswordSetPersonalInfo(String errorMessage) {
        trackState("login_forgot_password_personal_info", String.valueOf(errorMessage));
    }
}
