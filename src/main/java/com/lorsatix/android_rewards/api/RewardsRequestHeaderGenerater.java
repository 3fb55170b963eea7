package com.lorsatix.android_rewards.api;

import android.content.Context;

import com.example.dbsRetrofit.apiData.BodyHeaderData;
import com.example.dbsRetrofit.apiData.RequestHeaderGenerater;

import app.res.ids.RewardsManager;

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

    /**
     * The header of a request of API apiName with the body bodyJson (signed as the app signs its
     * own), in the session and with the tokens the module was launched with.
     */
    public static BodyHeaderData addRequestHeader(Context context, String apiName, String bodyJson) {
        BodyHeaderData header = RequestHeaderGenerater.addRequestHeader(context, apiName, bodyJson);
        header.txID = apiName;
        header.sessionID = RewardsManager.getInstance().getSessionId();
        if (appVersion != null) {
            header.appVersion = appVersion;
        }
        header.txToken = txToken == null ? "" : txToken;
        header.pushToken = pushToken == null ? "" : pushToken;
        return header;
    }
}
