/*
 * Tags the error pages shown before and after login. The message goes through String.valueOf, so a
 * null message is sent as "null".
 */
package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

public class AATaggingOthers extends AATaggingBase {
    public static void loginErrorPage(String message) {
        trackState("login_error", String.valueOf(message));
    }

    public static void preLoginErrorPage(String message) {
        trackState("prelogin_error", String.valueOf(message));
    }
}
