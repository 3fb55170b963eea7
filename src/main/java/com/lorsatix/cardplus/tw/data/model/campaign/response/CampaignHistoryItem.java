/*
 * Pairs an ItemType with a registration, so the list's adapter can pick the row layout from the
 * type and bind the data. Both fields are final and set only in the constructor.
 */
package com.lorsatix.cardplus.tw.data.model.campaign.response;

import com.lorsatix.cardplus.tw.services.typeMapping.ItemType;

/** A row of the campaign history list: a registration (CONTENT) or the notes (END). */
public class CampaignHistoryItem {
    private final ItemType itemType;
    /**
     * The registration shown on a CONTENT row.
     */
    private final CampaignHistoryData.CampaignHistoryDataListResponse campaignHistoryData;

    public CampaignHistoryItem(ItemType itemType, CampaignHistoryData.CampaignHistoryDataListResponse campaignHistoryData) {
        this.itemType = itemType;
        this.campaignHistoryData = campaignHistoryData;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public CampaignHistoryData.CampaignHistoryDataListResponse getCampaignHistoryData() {
        return campaignHistoryData;
    }
}
