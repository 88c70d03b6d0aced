// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
package com.moengage.inapp.model;

public class CampaignData {
    private final String campaignId;
    private final String campaignName;

    public CampaignData(String campaignId, String campaignName) {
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
