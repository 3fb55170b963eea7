package com.lorsatix.cardplus.tw.services.AATagging;

import android.util.Log;

/**
 * Analytics tagging of the app's pages and buttons. The analytics service is not part of this
 * build: a tag is written to the log.
 */
public class AATaggingBase {
    /** The customer's analytics id, once the login has given it. */
    public static String aaSN;
    /** The customer's bank id for analytics ("customer_id" when there is none). */
    public static String CUSTOMER_ID;

    protected static void trackState(String page, String... values) {
        Log.d("AATagging", "state " + page + " " + String.join(",", values));
    }

    protected static void trackAction(String action, String... values) {
        Log.d("AATagging", "action " + action + " " + String.join(",", values));
    }
}
