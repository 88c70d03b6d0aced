/*
 * Builds tracking properties for provisioning events by adding to the base mapper's properties,
 * and accepts every event for tracking.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.EventPropertiesMapper
import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent
import com.telteno.ucf.pedestal.interfaces.ServiceContext
import kotlin.time.Duration

internal class ProvisioningPropertiesMapper(infos: ServiceContext)
    : EventPropertiesMapper(infos) {

    // Adds the device count of statistics events to the base properties.
    override fun eventProperties(event: AnalyticsEvent, timeout: Duration?): Map<String, String> {
        // With deviceCount 3 the extra map is device_count to "3". The right side of + wins on
        // duplicate keys, so it replaces any device_count the base class returns.
        val licenseStateEvent = when (event) {
            is ProvisioningEvent.ActivatedDevicesStatistics -> mapOf("device_count" to event.deviceCount.toString())
            else -> mapOf()
        }
        return super.eventProperties(event, timeout) + licenseStateEvent
    }

    override fun shouldTrack(event: AnalyticsEvent): Boolean {
        return true
    }
}
