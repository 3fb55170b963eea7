package com.lorsatix.android_redeem.api.response;

import java.util.List;

/**
 * Answer of CCD030706 and CCD030711: the schemes to exchange from and the customer's membership
 * of the programme.
 */
public class MileageExchangeFormResponse {
    private List<PtBalanceData> ptBalance;
    private boolean member;
    private String memberNo;
    private String memberFirstName;
    private String memberLastName;

    public List<PtBalanceData> getPtBalance() {
        return ptBalance;
    }

    public boolean isMember() {
        return member;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMemberFirstName() {
        return memberFirstName;
    }

    public String getMemberLastName() {
        return memberLastName;
    }
}
