/*
 * Mutable header record attached to each request. Every field starts with a default, and
 * RequestHeaderGenerater.addRequestHeader overwrites the date, serial, language, device, version
 * and sign fields.
 */
package com.example.dbsRetrofit.apiData;

import androidx.annotation.Keep;

@Keep
public class BodyHeaderData {
    public String appVersion = "1.0.2";
    /**
     * addRequestHeader never sets channel, deviceType, sessionID, txID, txToken, userAgent or
     * userIP, so these defaults go out unless a caller sets them.
     */
    public String channel = "CCDTM";
    public String deviceBrand = "";
    public String deviceModel = "";
    public String deviceType = "Android";
    public String deviceUUID = "";
    public String lang = "zh-TW";
    public String deviceVersion = "";
    public String pushToken = "";
    public String sessionID = "SessionId";
    public String signCode = "";
    public String txDate = "";
    public String txID = "";
    public String txSN = "";
    public String txToken = "";
    public String userAgent = "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/58.0.3029.96 Safari/537.36";
    public String userIP = "IP";
}
