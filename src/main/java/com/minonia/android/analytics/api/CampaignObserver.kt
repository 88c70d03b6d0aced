/*
 * Receives campaign lists that may hold null entries, and exposes an identifier and a
 * feature-enabled flag.
 */
package com.minonia.android.analytics.api

interface CampaignObserver {
    fun observe(campaign: List<Campaign?>)
    fun observerIdentifier(): String
    val isFeatureEnabled: Boolean
}
