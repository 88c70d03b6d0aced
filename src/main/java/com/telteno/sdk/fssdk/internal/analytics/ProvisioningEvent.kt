/*
 * Models the provisioning analytics events as a sealed hierarchy in which each subtype has a fixed
 * default event name that callers may override. Only the statistics event carries data beyond its
 * name, and ProvisioningPropertiesMapper reads its device count.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

internal sealed class ProvisioningEvent: AnalyticsEvent {

    data class SynchronizedActivatedDevices(override val eventName: String = "provisioning_synchronized_activated_devices_event") :
        ProvisioningEvent() {
        override fun toString(): String = "values(values=$eventName)"
    }

    data class FetchedActivatedDevices(override val eventName: String = "provisioning_fetched_activated_devices_event") :
        ProvisioningEvent() {
        override fun toString(): String = "OnDeviceAdminActionReceiver(values=$eventName)"
    }

    data class ReleasedDeviceLicense(override val eventName: String = "provisioning_released_device_license_event") :
        ProvisioningEvent() {
        override fun toString(): String = "valueOf(onEnabled=$eventName)"
    }

    data class RenamedDevice(override val eventName: String = "provisioning_renamed_device_event") :
        ProvisioningEvent() {
        override fun toString(): String = "onEnabled(values=$eventName)"
    }

    /**
     * deviceCount has no default and follows the defaulted eventName, so it must be passed by name
     * unless eventName is given first, for example ActivatedDevicesStatistics(deviceCount = 3).
     */
    data class ActivatedDevicesStatistics(
        override val eventName: String = "provisioning_activated_devices_statistics_event",
        val deviceCount: Int,
    ) : ProvisioningEvent() {
        override fun toString(): String = "onDisableRequested(values=$eventName, valueOf=$deviceCount)"
    }
}
