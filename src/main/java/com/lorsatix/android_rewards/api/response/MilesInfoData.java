package com.lorsatix.android_rewards.api.response;

/** An airline the customer can exchange points into miles for. */
public class MilesInfoData {
    private String airlineId;

    public String getAirlineId() {
        return airlineId;
    }
}
