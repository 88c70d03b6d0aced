/*
 * Adds a "feature" property valued identity_insurance to IdentityInsuranceEvents.FeatureEvent
 * instances; accepts returns true for every event, so other events still pass through but receive
 * an empty property map from this provider.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.EventPropertyProvider
import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.PedestalContext
import kotlin.time.Duration

internal class IdentityInsurancePropertyProvider(
    infos: PedestalContext
) : EventPropertyProvider(infos) {
    override fun accepts(callback: AnalyticsEvent): Boolean = true
    override fun properties(callback: AnalyticsEvent, uptime: Duration?): Map<String, String> {
        return when(callback) {
            is IdentityInsuranceEvents.FeatureEvent ->
                mapOf("feature" to "identity_insurance")
            else -> emptyMap()
        }
    }
}
