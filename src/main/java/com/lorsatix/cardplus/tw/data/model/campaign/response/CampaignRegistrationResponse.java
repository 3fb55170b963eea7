package com.lorsatix.cardplus.tw.data.model.campaign.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.List;

/** The bank's answer to a campaign registration: the result for each campaign asked for. */
public class CampaignRegistrationResponse extends OmniHeaderGenericResponse {
    private Body body;

    public Body getBody() {
        return body;
    }

    public static class Body {
        private List<NotRegActivity> notRegActivity;

        public List<NotRegActivity> getNotRegActivity() {
            return notRegActivity;
        }

        /** One campaign's registration: regResult "1" when it failed. */
        public static class NotRegActivity {
            private String activityName;
            private String regResult;

            public String getActivityName() {
                return activityName;
            }

            public String getRegResult() {
                return regResult;
            }
        }
    }
}
