package com.lorsatix.cardplus.tw.data.model.cms;

/** Cached CMS content, with the time (ms since 1970) it expires at; empty when it never was set. */
public class CMPCacheData {
    private String expireTime = "";

    public String getExpireTime() {
        return expireTime;
    }
}
