package com.lorsatix.android_redeem.api.request;

/** Body of CCD030711: the form for exchanging points into HAPPY GO points. */
public class HappyGoExchangeRequest {
    private String airlineId;

    public HappyGoExchangeRequest(String airlineId) {
        this.airlineId = airlineId;
    }
}
