/*
 * Filters Localytics inbox campaigns down to those flagged as A/B tests, keys each by the screen
 * it names, and hands the result to AbTestingStore to persist. Every parse clears the stored set
 * first, so storage reflects only the latest campaign list.
 */
package com.minonia.android.analytics.service.localytics

import com.localytics.androidx.InboxCampaign
import javax.inject.Inject
import javax.inject.Singleton

private const val CAMPAIGN_SCREEN_KEY = "abtesting_screen"
private const val CAMPAIGN_TYPE_KEY = "abtesting_campaign"

/**
 * Parse all Localytics campaigns and store all in-house created A/B Testing campaigns attributes
 *
 */
@Singleton
class AbTestingParser @Inject constructor(
        private val abTestingStore: AbTestingStore
) {

    /**
     * Parse all Localytics campaigns and get allowed campaigns list, pass further to store it
     *
     * @param campaigns List of InboxCampaign objects
     */
    fun parseCampaignsForAbTesting(campaigns: List<InboxCampaign>) {
        abTestingStore.clearAbTesting()
        val attributes = createTestingDetailsMap()
        for (campaign in campaigns) {
            if (isAbTestingCampaign(campaign)) {
                val campaignAttributes = campaign.attributes
                val campaignScreenKey = getScreenKeyFromAttributes(campaignAttributes)
                // Flagged campaigns with no screen key, or a blank one, are dropped, and a later
                // campaign for the same screen replaces an earlier one in the map.
                if (!campaignScreenKey.isNullOrBlank()) {
                    attributes[campaignScreenKey] = createAbTestingScreenDetails(
                        campaignScreenKey,
                        campaign
                    )
                }
            }
        }
        // When nothing qualifies, the write is skipped, which leaves the key removed by the
        // earlier clear.
        if (attributes.isNotEmpty()) {
            abTestingStore.setAbTestingAttributes(attributes.values)
        }
    }

    internal fun isAbTestingCampaign(campaign: InboxCampaign): Boolean {
        val campaignAttributes = campaign.attributes
        // toBoolean is true only for "true" in any letter case, so a missing key or any other text
        // marks a campaign as not a test.
        return campaignAttributes[CAMPAIGN_TYPE_KEY]?.toBoolean() == true
    }

    internal fun getScreenKeyFromAttributes(attributes: Map<String, String>): String? {
        return attributes[CAMPAIGN_SCREEN_KEY]
    }

    internal fun createAbTestingScreenDetails(
        screenKey: String,
        campaign: InboxCampaign
    ): AbTestingScreenDetails {
        return AbTestingScreenDetails(screenKey, campaign)
    }

    internal fun createTestingDetailsMap(): MutableMap<String, AbTestingScreenDetails> {
        return mutableMapOf()
    }
}
