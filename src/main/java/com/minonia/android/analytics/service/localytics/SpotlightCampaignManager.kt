package com.minonia.android.analytics.service.localytics

/**
 * Spotlight campaign manager interface. Provides the spotlight campaigns out of the inbox
 * campaigns and marks campaigns as read, deleted or clicked.
 */
interface SpotlightCampaignManager {

  /**
   * Delivers the spotlight campaigns to the given listener.
   *
   * @param listener receiver of the spotlight campaigns.
   */
  fun getSpotlightCampaigns(listener: SpotlightCampaignListener);

  /**
   * Marks the specified campaign as [read][InboxCampaign.isRead].
   *
   * @param identifier ID of the campaign.
   */
  fun markCampaignAsRead(identifier: Long)

  /**
   * Marks the specified campaign as [deleted][InboxCampaign.isDeleted].
   *
   * @param identifier ID of the campaign.
   */
  fun markCampaignAsDeleted(identifier: Long)

  /**
   * Marks the specified campaign as [clicked][InboxCampaign.isClicked].
   *
   * @param identifier ID of the campaign.
   */
  fun markCampaignAsClicked(identifier: Long)

  /**
   * Attribute keys read from a campaign's attributes to decide whether and how it shows as a
   * spotlight.
   */
  companion object {
    // Spotlight attributes of Spotlight campaigns
    const val ATTRIBUTE_SPOTLIGHT_PRIORITY = "priority"
    const val ATTRIBUTE_SPOTLIGHT_IS_CRITICAL = "is_critical"
    // Marks an inbox campaign as a spotlight campaign.
    const val ATTRIBUTE_SPOTLIGHT_IS_SPOTLIGHT = "is_spotlight"
    const val ATTRIBUTE_SPOTLIGHT_ACTION_URL = "action_url"
    const val ATTRIBUTE_SPOTLIGHT_ACTION_TEXT = "action_text"
  }
}
