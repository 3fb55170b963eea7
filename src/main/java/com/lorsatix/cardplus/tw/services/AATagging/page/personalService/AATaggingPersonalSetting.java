package com.lorsatix.cardplus.tw.services.AATagging.page.personalService;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the personal-settings changes: the OTP step of a change and its errors. */
public class AATaggingPersonalSetting extends AATaggingBase {
    public static void personalSettingOTP(String change) {
        personalSettingOTP(change, true);
    }

    /** isPage: the OTP step as a page view, else as an action. */
    public static void personalSettingOTP(String change, boolean isPage) {
        if (isPage) {
            trackState("personal_setting_otp", change);
        } else {
            trackAction("personal_setting_otp", change);
        }
    }

    public static void personalSettingErrorEvent(String change, String message) {
        trackAction("personal_setting_error", change, String.valueOf(message));
    }
}
