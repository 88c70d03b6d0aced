package com.telteno.ucf.instantmessageprotection.reporting

import java.time.Instant

/**
 * Analytics events of instant message protection.
 */
internal interface InstantMessageAnalytics {

    fun reportFeatureStateChanged(
        featureState: String,
        notificationEnabled: Boolean?,
        contactsEnabled: Boolean?,
        serviceRegistrationEnabled: Boolean?,
        automaticDetectionEnabled: Boolean
    )

    /** A scam message was marked safe by the user; error is set when that failed. */
    fun reportScamMarkedSafe(inspectionId: String, error: Throwable?)

    fun reportScamIdentified(inspectionId: String, senderId: String?, timestamp: Instant)

    /** A message was checked; error is set when the check failed. */
    fun reportMessageScanned(senderId: String?, timestamp: Instant, error: Throwable?, packageName: String)

    fun reportProviderMonitoringChanged(packageName: String, isActive: Boolean)

    fun reportAvailableProvidersChanged(availableProviders: Set<String>)
}
