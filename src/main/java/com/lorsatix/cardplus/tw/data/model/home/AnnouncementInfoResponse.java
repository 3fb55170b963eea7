package com.lorsatix.cardplus.tw.data.model.home;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

/** The bank's answer to an announcement request: the notice the bank shows on the home page. */
public class AnnouncementInfoResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private String announcement;

        public String getAnnouncement() {
            return announcement;
        }
    }
}
