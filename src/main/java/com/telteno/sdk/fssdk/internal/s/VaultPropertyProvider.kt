/*
 * Adds a vault "feature" property on top of the base provider's properties for
 * VaultEvents.FeatureEvent, and returns only the base properties for any other event.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.EventPropertyProvider
import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.PedestalContext
import kotlin.time.Duration

internal class VaultPropertyProvider(
    infos: PedestalContext
) : EventPropertyProvider(infos) {

    override fun accepts(callback: AnalyticsEvent): Boolean = true
    override fun properties(callback: AnalyticsEvent, uptime: Duration?): Map<String, String> {
        // Map plus lets its right side win, so a "feature" key that super already supplies is
        // replaced by vault.
        return super.properties(callback, uptime) + when (callback) {
            is VaultEvents.FeatureEvent ->
                mapOf("feature" to "vault")
            else -> emptyMap()
        }
    }
}
