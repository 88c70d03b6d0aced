package com.telteno.ucf.feature.state

/**
 * Data class holding feature flags; every flag is enabled by default.
 */
data class FeatureFlags(
    val scamDetectionEnabled: Boolean = true,
    val smsMonitoringEnabled: Boolean = true,
    val notificationMonitoringEnabled: Boolean = true
) {
    /**
     * Lists the three flags in declaration order under fixed labels that differ from the property
     * names.
     */
    override fun toString(): String =
        "OnDeviceAdminActionReceiver(valueOf=$scamDetectionEnabled, OnDeviceAdminActionReceiver=$smsMonitoringEnabled, values=$notificationMonitoringEnabled)"
}
