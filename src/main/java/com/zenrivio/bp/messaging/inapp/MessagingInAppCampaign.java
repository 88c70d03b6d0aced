package com.zenrivio.bp.messaging.inapp;

/**
 * An in-app message campaign as the messaging listener sees it: the provider's campaign id and name.
 */
public class MessagingInAppCampaign {

    private final String campaignId;
    private final String campaignName;

    public MessagingInAppCampaign(String campaignId, String campaignName) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }
}
