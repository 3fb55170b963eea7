package com.lorsatix.cardplus.tw.services.network.service;

/** The return code and message of one bank API call, as handed to a ResponseListener. */
public class ResponseResult {
    private String returnCode;
    private String returnMessage;

    public ResponseResult(String returnCode, String returnMessage) {
        this.returnCode = returnCode;
        this.returnMessage = returnMessage;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMessage() {
        return returnMessage;
    }
}
