package com.lorsatix.cardplus.tw.data.model.campaign.response;

import com.lorsatix.cardplus.tw.services.typeMapping.ItemType;

/** A row of the campaign registration list: a campaign (CONTENT), which the user may select, or the notes (END). */
public class CampaignLoginItem {
    private final ItemType itemType;
    private final CampaignLoginData campaignLoginData;
    private boolean selected;

    public CampaignLoginItem(ItemType itemType) {
        this(itemType, null);
    }

    public CampaignLoginItem(ItemType itemType, CampaignLoginData campaignLoginData) {
        this.itemType = itemType;
        this.campaignLoginData = campaignLoginData;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public CampaignLoginData getCampaignLoginData() {
        return campaignLoginData;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
