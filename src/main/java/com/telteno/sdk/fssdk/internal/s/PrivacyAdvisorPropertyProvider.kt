/*
 * Marks PrivacyAdvisorEvents.FeatureEvent analytics events with a "sub_feature" property set to
 * privacy_advisor, where the other providers here use a "feature" key; every event is accepted,
 * and other events get an empty map.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.EventPropertyProvider
import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.PedestalContext
import kotlin.time.Duration

class PrivacyAdvisorPropertyProvider(
    infos: PedestalContext
) : EventPropertyProvider(infos) {

    override fun accepts(callback: AnalyticsEvent): Boolean = true

    override fun properties(callback: AnalyticsEvent, uptime: Duration?): Map<String, String> {
        return when (callback) {
            is PrivacyAdvisorEvents.FeatureEvent ->
                mapOf("sub_feature" to "privacy_advisor")
            else -> emptyMap()
        }
    }
}
