/*
 * Logs the cross-sell sheet's apply and learn-more taps as fixed action names.
 */
package com.lorsatix.cardplus.tw.services.AATagging.button;

import com.lorsatix.cardplus.tw.services.AATagging.AATaggingBase;

/** The account-opening cross-sell sheet's buttons. */
public class AATaggingCrossSellDao extends AATaggingBase {
    /**
     * Instance method, so the caller needs an object to tag.
     */
    public void crossSellLineApplyIBButton() {
        trackAction("cross_sell_dao:apply");
    }

    public void crossSellLineLearnMoreButton() {
        trackAction("cross_sell_dao:learn_more");
    }
}
