package com.lorsatix.android_rewards.api.response;

/** The rewards web page data that the app keeps in OmniApplication.pwebRewardsResponseData. */
public class PwebRewardsResponseData {
}
