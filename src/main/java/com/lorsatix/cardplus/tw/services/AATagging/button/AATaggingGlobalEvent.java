/*
 * Logs a session timeout as the action session_timeout, with no values.
 */
package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

public class AATaggingGlobalEvent extends AATaggingBase {
    public static void sessionTimeout() {
        trackAction("session_timeout");
    }
}
