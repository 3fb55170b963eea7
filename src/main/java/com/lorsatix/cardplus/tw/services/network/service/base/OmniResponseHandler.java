package com.lorsatix.cardplus.tw.services.network.service.base;

/** What a repo hands its view model for one API call: the status and the response, if any. */
public class OmniResponseHandler<T> {
    private final OmniResponseStatus omniResponseStatus;
    private final T data;

    public OmniResponseHandler(OmniResponseStatus omniResponseStatus, T data) {
        this.omniResponseStatus = omniResponseStatus;
        this.data = data;
    }

    public OmniResponseStatus getOmniResponseStatus() {
        return omniResponseStatus;
    }

    public T getData() {
        return data;
    }
}
