package com.lorsatix.cardplus.tw.data.model.payment;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/**
 * The bank's answer to a reward-points offer request for a bill payment: how far the total due must
 * exceed the minimum due for the points offset to be offered ("" when it is always offered).
 */
public class CreditCardBonusData extends OmniHeaderGenericResponse {
    private String rewardMinPayAmt;

    public String getRewardMinPayAmt() {
        return rewardMinPayAmt;
    }
}
