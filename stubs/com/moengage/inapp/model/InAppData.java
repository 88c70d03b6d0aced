// Stand-in for the MoEngage SDK (com.moengage, not served by the registries here).
package com.moengage.inapp.model;

public class InAppData {
    private final CampaignData campaignData;

    public InAppData(CampaignData campaignData) {
        this.campaignData = campaignData;
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }
}
