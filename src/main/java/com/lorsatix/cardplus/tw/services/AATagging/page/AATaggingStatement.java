/*
 * Tags the e-statement pages and month selection. The empty and filled pages each have a deep-link
 * variant that sends "deeplink:" plus the origin as a third value after the source, so the plain
 * and deep-link variants share one tag. The landing and month methods append type (and state)
 * directly to their prefix, so those arguments must bring their own separators.
 */
package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The e-statement pages, by statement source ("dbs", "citi"). */
public class AATaggingStatement extends AATaggingBase {
    public static void emptyEStatement(String source) {
        trackState("e_statement:empty", source);
    }

    public static void emptyEStatementDeeplink(String source, String deepLinkFrom) {
        trackState("e_statement:empty", source, "deeplink:" + deepLinkFrom);
    }

    public static void haveEStatementToDownlaod(String source) {
        trackState("e_statement:filled", source);
    }

    public static void haveEStatementToDownlaodDeeplink(String source, String deepLinkFrom) {
        trackState("e_statement:filled", source, "deeplink:" + deepLinkFrom);
    }

    public static void citiEStatementLanding(String type, String state) {
        trackState("citi_e_statement" + type + state);
    }

    public static void tagSelectMonth(String type, String month) {
        // A null month is sent as "null"; the tag is "e_statement", then type, then
        // ":select_month".
        trackAction("e_statement" + type + ":select_month", String.valueOf(month));
    }
}
