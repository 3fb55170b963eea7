package com.lorsatix.cardplus.tw.services.network.service;

import com.google.gson.JsonElement;

/** The return code, message and body of one bank API call, as handed to a ResponseListener. */
public class ResponseResult {
    private String returnCode;
    private String returnMessage;
    private JsonElement body;

    public ResponseResult(String returnCode, String returnMessage) {
        this.returnCode = returnCode;
        this.returnMessage = returnMessage;
    }

    public ResponseResult(String returnCode, String returnMessage, JsonElement body) {
        this(returnCode, returnMessage);
        this.body = body;
    }

    /** The answer's body (its toString is the JSON text); null without one. */
    public JsonElement getBody() {
        return body;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
