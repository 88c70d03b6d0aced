/*
 * Turns analytics events into tracking properties for the identity monitoring feature: only
 * IdentityMonitoringEvent.Initialized gets a feature label, and shouldTrack lets every event
 * through.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.EventPropertiesMapper
import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import kotlin.time.Duration

internal class IdentityMonitoringPropertiesMapper(interfaces: ServiceContext)
    : EventPropertiesMapper(interfaces) {

    override fun eventProperties(event: AnalyticsEvent, timeout: Duration?): Map<String, String> {
        // Any other event yields an empty map, and the base class's properties are not merged in,
        // so the result holds at most one entry.
        val licenseStateEvent = when (event) {
            is IdentityMonitoringEvent.Initialized -> mapOf("feature" to "identity_monitoring")
            else -> mapOf()
        }
        return licenseStateEvent
    }

    override fun shouldTrack(event: AnalyticsEvent): Boolean {
        return true
    }
}
