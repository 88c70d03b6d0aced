package com.elmetor.analytics.api;

/**
 * Attribute names of the events that the trackers build.
 */
public enum Keys {
    TYPE("Event.Type"),
    UNIQUE_IDENTIFIER("Event.Id"),
    CATEGORY("Event.Category"),
    SCREEN("Screen.Name"),
    EXCEPTION("Exception.Description"),
    TIMING("Timing.Name");

    public final String value;

    Keys(String value) {
        this.value = value;
    }

    /** Attribute names of campaign events. */
    public enum Campaign {
        CAMPAIGN_NAME("Campaign.Name"),
        CAMPAIGN_MEDIUM("Campaign.Medium"),
        CAMPAIGN_SOURCE("Campaign.Source"),
        CAMPAIGN_URL("Campaign.Url");

        public final String value;

        Campaign(String value) {
            this.value = value;
        }
    }
}
