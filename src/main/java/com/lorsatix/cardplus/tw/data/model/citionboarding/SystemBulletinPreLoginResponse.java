package com.lorsatix.cardplus.tw.data.model.citionboarding;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's bulletin for the login screen; empty when there is none. */
public class SystemBulletinPreLoginResponse extends OmniHeaderGenericResponse {
    private String bulletinContent;

    public String getBulletinContent() {
        return bulletinContent;
    }
}
