/*
 * Tags taps on the e-statement pages through the inherited trackAction, with every tag under the
 * "e_statement:" prefix.
 */
package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The e-statement pages' buttons. */
public class AATaggingStatementButton extends AATaggingBase {
    public static void eStatementRegister() {
        trackAction("e_statement:register");
    }

    /**
     * The position is sent as its decimal text, so 2 becomes "2".
     */
    public static void agreeEStatementContract(int position) {
        trackAction("e_statement:agree_contract", String.valueOf(position));
    }
}
