package com.minonia.android.analytics.service.localytics

import com.localytics.androidx.InboxCampaign

/**
 * Spotlight campaign listener interface. Receives the spotlight campaigns filtered from all
 * inbox campaigns.
 */
interface SpotlightCampaignListener {
    /**
     * Receives only campaigns already filtered to spotlight ones, never the full inbox list.
     */
    fun updateSpotlightCampaigns(spotlightCampaigns: List<InboxCampaign>)
}
