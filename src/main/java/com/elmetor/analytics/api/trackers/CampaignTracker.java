package com.elmetor.analytics.api.trackers;

import android.content.Context;

import com.elmetor.analytics.api.Keys;

/**
 * Tracker class to send events to analytics server for <strong>Campaign</strong> category.
 * This is for measuring campaign effectiveness for ads.
 * Example:
 * <pre class="prettyprint">
 * CampaignTracker campaign = Track.campaign("sample campaign")
 * .medium("display")
 * .source("facebook");
 *
 * TrackerSender.dispatch(campaign);
 * </pre>
 */
public class CampaignTracker extends AnalyticsTracker {

    /**
     * @param campaignName Unique {@link Keys.Campaign#CAMPAIGN_NAME} to identifies a product, promo code,
     *                     or slogan may be used to differentiate ads
     * @deprecated Use {@link #CampaignTracker(String)} instead
     */
    @Deprecated
    public CampaignTracker(Context context, String campaignName) {
        // The event name is prefixed with "campaign_", so for "promo" it becomes "campaign_promo".
        // A null name gives "campaign_null".
        super(context, AnalyticsTrackerType.CAMPAIGN, "campaign_" + campaignName);
        name(campaignName);
    }


    /**
     * @param campaignName Unique {@link Keys.Campaign#CAMPAIGN_NAME} to identifies a product, promo code,
     *                     or slogan may be used to differentiate ads
     */
    public CampaignTracker(String campaignName) {
        // Also stores the name under CAMPAIGN_NAME, so the name appears both in the event name and
        // as a field.
        super(AnalyticsTrackerType.CAMPAIGN, "campaign_" + campaignName);
        name(campaignName);
    }

    /**
     * Add {@link Keys.Campaign#CAMPAIGN_MEDIUM}
     *
     * @param medium {@link Keys.Campaign#CAMPAIGN_MEDIUM} to specify how the campaign traffic should be categorized
     * @return {@link CampaignTracker}
     */
    public CampaignTracker medium(String medium) {
        add(Keys.Campaign.CAMPAIGN_MEDIUM.value, medium);
        return this;
    }

    /**
     * Add {@link Keys.Campaign#CAMPAIGN_SOURCE}
     *
     * @param source {@link Keys.Campaign#CAMPAIGN_SOURCE} - Advertiser, website to send the user to
     * @return {@link CampaignTracker}
     */
    public CampaignTracker source(String source) {
        add(Keys.Campaign.CAMPAIGN_SOURCE.value, source);
        return this;
    }

    /**
     * Adds the campaign name field. Both constructors call this, so calling it again adds the name
     * a second time.
     */
    public CampaignTracker name(String campaignName) {
        add(Keys.Campaign.CAMPAIGN_NAME.value, campaignName);
        return this;
    }
}
