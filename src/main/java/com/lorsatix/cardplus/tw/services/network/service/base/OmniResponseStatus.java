package com.lorsatix.cardplus.tw.services.network.service.base;

/** The state of one API call, as a repo reports it. */
public enum OmniResponseStatus {
    LOADING, SUCCESS, ERROR
}
