package com.minonia.android.analytics.service.localytics

import com.localytics.androidx.InboxCampaign

/**
 * Storage class for A/B Testing screen details
 *
 * @property screenKey A/B Testing screen key
 * @property campaign A/B Testing InboxCampaign from Localytics
 */
data class AbTestingScreenDetails(
    val screenKey: String,
    val campaign: InboxCampaign
)
