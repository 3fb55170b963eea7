package com.lorsatix.android_redeem.api.request;

/** Body of CCD030706: the form for exchanging points into an airline's miles. */
public class MileageExchangeFormRequest {
    private String airlineId;

    public MileageExchangeFormRequest(String airlineId) {
        this.airlineId = airlineId;
    }
}
