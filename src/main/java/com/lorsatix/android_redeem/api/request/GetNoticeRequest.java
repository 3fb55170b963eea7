package com.lorsatix.android_redeem.api.request;

/**
 * Body of CCD000105: the notice of one redemption page (noteType) for the logged-in customer.
 */
public class GetNoticeRequest {
    private String noteType;
    private String loginFlag;

    public GetNoticeRequest(String noteType, String loginFlag) {
        this.noteType = noteType;
        this.loginFlag = loginFlag;
    }
}
