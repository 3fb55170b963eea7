/*
 * Response header fields, all strings with no defaults, so any field the response omits stays
 * null.
 */
package com.example.dbsRetrofit.apiData;

import androidx.annotation.Keep;

@Keep
public class ResponseHeaderData {
    public String channel;
    public String returnCode;
    public String returnMessage;
    public String sessionID;
    public String txDate;
    public String txID;
    public String txSN;
}
