package com.lorsatix.android_redeem.api.request;

/** Body of CCD000114: a one-time token for the redemption API txnType. */
public class GetOneTimeTokenRequest {
    private String fixedGen;
    private String txnType;

    public GetOneTimeTokenRequest(String fixedGen, String txnType) {
        this.fixedGen = fixedGen;
        this.txnType = txnType;
    }
}
