package com.lorsatix.cardplus.tw.data.model.citionboarding.login;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's notice of a coming service downtime: "Y" and its text while one is announced. */
public class Ld1DowntimeAnnounceResponseData extends OmniHeaderGenericResponse {
    private String announceFlag;
    private String announceContent;

    public String getAnnounceFlag() {
        return announceFlag;
    }

    public String getAnnounceContent() {
        return announceContent;
    }
}
