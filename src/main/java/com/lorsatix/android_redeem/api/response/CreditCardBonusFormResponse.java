package com.lorsatix.android_redeem.api.response;

import java.util.List;

/** Answer of CCD030704: the schemes whose points can become a cash rebate. */
public class CreditCardBonusFormResponse {
    private List<PtBalanceData> ptBalance;

    public List<PtBalanceData> getPtBalance() {
        return ptBalance;
    }
}
