package com.lorsatix.cardplus.tw.util.httputils;

import android.content.Context;

import com.lorsatix.cardplus.tw.R;

/** The session with the bank's API and where that API is. */
public class HttpUtilBase {
    /** The session the server gave on login; sent in every request header. */
    public static String sessionID = "";

    /**
     * The bank API's address: the setting R.string.api_base_url, unless the system property
     * cardplus.api.base.url overrides it (runs and tests point it at the stand-in server).
     */
    public static String getBaseUrl(Context context) {
        return System.getProperty("cardplus.api.base.url", context.getString(R.string.api_base_url));
    }
}
