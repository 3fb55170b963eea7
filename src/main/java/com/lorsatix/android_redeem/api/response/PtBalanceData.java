/*
 * Read-only record of one points scheme, with every value held as a string, so callers must parse
 * amounts and the ratio themselves. No constructor or setter here fills the fields, so each getter
 * returns null for any field that was never populated.
 */
package com.lorsatix.android_redeem.api.response;

/**
 * One points scheme of the customer: balance, redeemable range and unit, value per point, terms.
 */
public class PtBalanceData {
    private String schemeId;
    private String schemeName;
    private String ptAmt;
    private String minPtAmt;
    private String maxPtAmt;
    private String ptUnit;
    private String ratio;
    private String tcUrl;

    public String getSchemeId() {
        return schemeId;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public String getPtAmt() {
        return ptAmt;
    }

    public String getMinPtAmt() {
        return minPtAmt;
    }

    public String getMaxPtAmt() {
        return maxPtAmt;
    }

    public String getPtUnit() {
        return ptUnit;
    }

    public String getRatio() {
        return ratio;
    }

    public String getTcUrl() {
        return tcUrl;
    }
}
