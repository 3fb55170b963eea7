package com.lorsatix.cardplus.tw.services.AATagging.page.personalService;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the personal-setting flows. */
public class AATaggingPersonalSetting extends AATaggingBase {
    /** An error shown in the flow named by event. */
    public static void personalSettingErrorEvent(String event, String errorMessage) {
        trackState("personal_setting_error", event, String.valueOf(errorMessage));
    }
}
