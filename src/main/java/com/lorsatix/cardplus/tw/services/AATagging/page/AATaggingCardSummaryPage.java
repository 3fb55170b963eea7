/*
 * Tags the card summary's reward-point and e-statement pages and one submit action, using the
 * inherited trackState and trackAction.
 */
package com.lorsatix.cardplus.tw.services.AATagging.page;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** Tags of the card summary's pages. */
public class AATaggingCardSummaryPage extends AATaggingBase {
    /**
     * The subsection is joined to "card_summary" with no separator, so it must bring its own:
     * ":history" gives "card_summary:history".
     */
    public static void tagPageRewardPointHistoryCardSummary(String subsection, String value) {
        trackState("card_summary" + subsection, value);
    }

    public static void tagPageEStatementCardSummary(String page, String period) {
        trackState("card_summary:e_statement", page, period);
    }

    /**
     * A null aaSN is sent as the text "null".
     */
    public static void submitAaSN(String aaSN) {
        trackAction("submit_aa_sn", String.valueOf(aaSN));
    }
}
