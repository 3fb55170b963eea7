package com.lorsatix.cardplus.tw.data.model.campaign.response;

import com.lorsatix.cardplus.tw.data.model.base.OmniHeaderGenericResponse;

import java.util.ArrayList;

/** The bank's answer to the campaign list: the campaigns the customer may register for. */
public class CampaignListData extends OmniHeaderGenericResponse {
    private ArrayList<CampaignLoginData> campaignLoginDataList;

    public ArrayList<CampaignLoginData> getCampaignLoginDataList() {
        return campaignLoginDataList;
    }
}
