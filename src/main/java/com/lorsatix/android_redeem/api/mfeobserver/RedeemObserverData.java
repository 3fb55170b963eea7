package com.lorsatix.android_redeem.api.mfeobserver;

/** A request of the redeem module to its host app: the API and its body as JSON. */
public class RedeemObserverData {
    public String apiName;
    private String reqJson;

    public String getReqJson() {
        return reqJson;
    }

    public void setReqJson(String reqJson) {
        this.reqJson = reqJson;
    }
}
