/*
 * Implements the app-facing inbox API and the spotlight campaign API on top of static Localytics
 * calls. The class keeps no campaign state: every query reads Localytics at call time, and
 * refreshes deliver their campaigns through InboxRefreshListener callbacks. getSpotlightCampaigns
 * starts its own refresh and passes back only the filtered, sorted spotlight list.
 */
package com.minonia.android.analytics.service.localytics

import androidx.fragment.app.Fragment
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.InboxRefreshListener
import com.localytics.androidx.Localytics
import com.minonia.android.analytics.api.AnalyticsInboxCountListener
import com.minonia.android.analytics.api.AnalyticsInboxManager
import com.minonia.android.analytics.service.localytics.appInbox.CustomLocalyticsInboxFragment
import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tag used for the debug log lines in this file.
 */
private const val LOG_TAG = "LocalyticsInboxManager"

/**
 * Localytics inbox: the inbox screens, the unread count, and the spotlight campaigns. Each refresh
 * hands the campaigns to the A/B testing parser and the campaign manager, which pick out the ones
 * meant for them.
 */
@Singleton
class LocalyticsInboxManager @Inject constructor(
    private val log: Log,
    private val abTestingParser: AbTestingParser,
    private val localyticsCampaignManager: LocalyticsCampaignManager
) : AnalyticsInboxManager, SpotlightCampaignManager {

    /**
     * Each call returns a new fragment, and the manager keeps no reference to it.
     */
    override fun getAnalyticsInboxFragment(): Fragment = LocalyticsInboxFragment.newInstance()

    override fun getAnalyticsCustomInboxFragment(): Fragment = CustomLocalyticsInboxFragment.newInstance()

    /**
     * Reads the unread count synchronously and passes it to the listener within the same call.
     */
    override fun getUnreadInboxMessageCount(listener: AnalyticsInboxCountListener) {
        val count = Localytics.getInboxCampaignsUnreadCount()
        log.d(LOG_TAG, "unread inbox messages: %d", count)
        listener.unreadInboxMessageCount(count.toInt())
    }

    override fun refreshInbox() {
        // Parsing happens inside the refresh callback, using the list Localytics passes to it.
        Localytics.refreshInboxCampaigns(InboxRefreshListener { campaigns ->
            log.d(LOG_TAG, "inbox refreshed, %d campaigns", campaigns.size)
            // The A/B testing parser sees the list before the campaign manager, and both get the
            // same list.
            abTestingParser.parseCampaignsForAbTesting(campaigns)
            localyticsCampaignManager.parse(campaigns)
        })
    }

    /**
     * A feature is enabled when a displayable campaign names it under [CAMPAIGN_FEATURE].
     */
    override fun isFeatureEnabled(featureName: String?): Boolean =
        featureName != null && Localytics.getDisplayableInboxCampaigns().any {
            // A campaign without the key yields null, which never equals the non-null featureName,
            // so such a campaign never enables a feature.
            featureName == it.attributes[CAMPAIGN_FEATURE]
        }

    /**
     * Spotlight campaigns are the displayable ones flagged "is_spotlight"; critical ones come
     * first, then by descending priority (a missing or unreadable priority counts as 0).
     */
    override fun getSpotlightCampaigns(listener: SpotlightCampaignListener) {
        // Example: A (not critical, priority "5"), B (critical, "1"), C ("abc", counted as 0) sort
        // as B, A, C. sortedWith is stable, so ties keep refresh order.
        Localytics.refreshInboxCampaigns(InboxRefreshListener { campaigns ->
            val spotlightCampaigns = campaigns
                .filter { isSpotlight(it) }
                .sortedWith(
                    compareByDescending<InboxCampaign> { isCritical(it) }
                        .thenByDescending { priority(it) }
                )
            // The listener receives the list in the callback rather than as a return value, and an
            // empty list is possible.
            listener.updateSpotlightCampaigns(spotlightCampaigns)
        })
    }

    override fun markCampaignAsRead(identifier: Long) {
        // Calls Localytics by id only; there is no local state to update.
        Localytics.setInboxCampaignRead(identifier, true)
    }

    override fun markCampaignAsDeleted(identifier: Long) {
        // Deletes in Localytics by id, without fetching the campaign first.
        Localytics.deleteInboxCampaign(identifier)
    }

    override fun markCampaignAsClicked(identifier: Long) {
        // Looks the id up in getInboxCampaigns(); when no campaign has that id, nothing is
        // reported as tapped.
        Localytics.getInboxCampaigns().firstOrNull { it.campaignId == identifier }?.let {
            Localytics.inboxListItemTapped(it)
        }
    }

    /**
     * Kotlin's String?.toBoolean() returns true only for "true" in any letter case. A null or any
     * other value gives false.
     */
    internal fun isSpotlight(campaign: InboxCampaign): Boolean =
        campaign.attributes[SpotlightCampaignManager.ATTRIBUTE_SPOTLIGHT_IS_SPOTLIGHT].toBoolean()

    /**
     * Parsed the same way, so only "true" in any case marks a campaign critical.
     */
    internal fun isCritical(campaign: InboxCampaign): Boolean =
        campaign.attributes[SpotlightCampaignManager.ATTRIBUTE_SPOTLIGHT_IS_CRITICAL].toBoolean()

    /**
     * toIntOrNull covers both non-numeric and out-of-range text: "7" gives 7, while "high" or
     * "99999999999" give 0.
     */
    internal fun priority(campaign: InboxCampaign): Int =
        campaign.attributes[SpotlightCampaignManager.ATTRIBUTE_SPOTLIGHT_PRIORITY]?.toIntOrNull() ?: 0
}
