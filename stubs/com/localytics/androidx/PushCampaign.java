// Stand-in for the Localytics analytics SDK (com.localytics.androidx, not on Maven Central).
// A push campaign as handed to the messaging listener: its id and message.
package com.localytics.androidx;

public class PushCampaign {

    private final long campaignId;
    private final String message;

    public PushCampaign(long campaignId, String message) {
        this.campaignId = campaignId;
        this.message = message;
    }

    public long getCampaignId() {
        return campaignId;
    }

    public String getMessage() {
        return message;
    }
}
