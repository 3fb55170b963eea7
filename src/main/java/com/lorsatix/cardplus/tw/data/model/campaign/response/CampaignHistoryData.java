/*
 * The bank's campaign-history answer as nested classes: the response holds
 * campaignHistoryDataResponse, which holds the list of registrations. Each registration is
 * immutable: its four strings are set once through the constructor, so code can also build entries
 * itself. Times and links stay text as sent.
 */
package com.lorsatix.cardplus.tw.data.model.campaign.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.List;

/** The bank's answer to the campaign history: the campaigns the customer has registered for. */
public class CampaignHistoryData extends OmniHeaderGenericResponse {
    private CampaignHistoryDataResponse campaignHistoryDataResponse;

    public CampaignHistoryDataResponse getCampaignHistoryDataResponse() {
        return campaignHistoryDataResponse;
    }

    public static class CampaignHistoryDataResponse {
        /**
         * One element per registration, in the order sent, or null if the answer has no list.
         */
        private List<CampaignHistoryDataListResponse> campaignHistoryDataListResponse;

        public List<CampaignHistoryDataListResponse> getCampaignHistoryDataListResponse() {
            return campaignHistoryDataListResponse;
        }
    }

    /** One registration: the campaign, when it was registered, the campaign's page. */
    public static class CampaignHistoryDataListResponse {
        /**
         * The fields are final, so an entry cannot change after it is built.
         */
        private final String activityCode;
        private final String activityName;
        /**
         * The registration time, kept as text in the answer's own format.
         */
        private final String receiveTime;
        private final String activityUrl;

        /**
         * All four arguments are Strings, so swapping two of them compiles without error; keep the
         * order code, name, time, link.
         */
        public CampaignHistoryDataListResponse(String activityCode, String activityName, String receiveTime, String activityUrl) {
            this.activityCode = activityCode;
            this.activityName = activityName;
            this.receiveTime = receiveTime;
            this.activityUrl = activityUrl;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getReceiveTime() {
            return receiveTime;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
