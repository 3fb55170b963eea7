package com.lorsatix.android_rewards.api;

/** The values that the rewards module's request headers carry, set when the module is launched. */
public class RewardsRequestHeaderGenerater {
    private static String appVersion;
    private static String txToken;
    private static String pushToken;
    private static long timeDiff;

    public static void setRequestData(String appVersion, String txToken, String pushToken, long timeDiff) {
        RewardsRequestHeaderGenerater.appVersion = appVersion;
        RewardsRequestHeaderGenerater.txToken = txToken;
        RewardsRequestHeaderGenerater.pushToken = pushToken;
        RewardsRequestHeaderGenerater.timeDiff = timeDiff;
    }
}
