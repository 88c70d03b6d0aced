/*
 * Tags analytics events with the breach news feature: accepts returns true for every event, but
 * only BreachNewsEvents.FeatureEvent instances gain a "feature" property, and all other events get
 * an empty map here.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.EventPropertyProvider
import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.PedestalContext
import kotlin.time.Duration

internal class BreachNewsPropertyProvider(
    infos: PedestalContext
) : EventPropertyProvider(infos) {
    override fun accepts(callback: AnalyticsEvent): Boolean = true
    override fun properties(callback: AnalyticsEvent, uptime: Duration?): Map<String, String> {
        return when(callback) {
            is BreachNewsEvents.FeatureEvent ->
                mapOf("feature" to "breach_news")
            else -> emptyMap()
        }
    }
}
