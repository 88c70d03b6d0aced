/*
 * Picks out Localytics inbox campaigns that have no creative and whose campaign_feature attribute
 * matches the observer's identifier. It wraps each one as a CampaignImpl and delivers them to the
 * observer in one batch. Nothing is delivered when no observer is injected, its feature is
 * disabled or no campaign matches.
 */
package com.minonia.android.analytics.service.localytics

import com.localytics.androidx.InboxCampaign
import com.minonia.android.analytics.api.Campaign
import com.minonia.android.analytics.api.CampaignObserver
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

const val CAMPAIGN_FEATURE = "campaign_feature"
private const val LOG_TAG = "LocalyticsCampaignManager"
@Singleton
class LocalyticsCampaignManager @Inject constructor(
    private val log: Log,
    private val campaignObserver: CampaignObserver?
) {

    public fun parse(campaigns: List<InboxCampaign>) {
        log.d(LOG_TAG, "in parse")
        campaignObserver?.let {
            if (it.isFeatureEnabled) {
                val list = newList()
                for (campaign in campaigns) {
                    val attributes = campaign.attributes
                    if (!campaign.hasCreative() && attributes != null && isCampaign(it.observerIdentifier(), attributes)) {
                        log.d(LOG_TAG, "it's a campaign! name: ${campaign.name}")
                        list.add(CampaignImpl(campaign.name, campaign.thumbnailUri, attributes))
                    }
                }
                if (list.isNotEmpty()) {
                    it.observe(list)
                }
            }
        }
    }

    /**
     * The comparison is case-sensitive, and a missing campaign_feature attribute yields null,
     * which never equals the identifier.
     */
    internal fun isCampaign(identifier:String, attributes:Map<String,String>): Boolean = identifier.equals(attributes[CAMPAIGN_FEATURE])

    internal fun newList(): MutableList<Campaign> = mutableListOf()
}
