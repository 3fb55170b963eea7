/*
 * Logs taps on the e-statement tab's buttons as actions through the inherited trackAction.
 */
package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The card summary e-statement tab's buttons. */
public class AATaggingCardSummaryEStatementPageButton extends AATaggingBase {
    /**
     * Example: button "download" logs the action card_summary:e_statement:download, with page and
     * period.
     */
    public static void tagPageEStatementButtonEvent(String page, String period, String button) {
        trackAction("card_summary:e_statement:" + button, page, period);
    }
}
