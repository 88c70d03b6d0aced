/*
 * Turns instant message protection events into analytics calls on the injected EventTracker. Each
 * call sends a fixed event name, a flat key/value list built by buildParams, an optional
 * UpstreamError and true as the last argument. Methods that take a Throwable wrap it in an
 * UpstreamError with a per-event code, normal severity, its message and its stack trace, and
 * attach no error when it is null. Timestamps and the device's default zone id are sent as
 * strings.
 */
package com.telteno.ucf.instantmessageprotection.reporting

import com.telteno.ucf.instantmessageprotection.data.converters.VerdictConverter
import com.telteno.ucf.instantmessageprotection.domain.verdict.Entry as InstantMessageProvider
import com.telteno.ucf.pedestal.interfaces.EventTracker
import com.telteno.upstream.UpstreamError
import java.time.Instant
import java.time.ZoneId

internal class InstantMessageEventReporter(private val infos: EventTracker) :
    InstantMessageAnalytics {

    override fun reportFeatureStateChanged(
        featureState: String,
        notificationEnabled: Boolean?,
        contactsEnabled: Boolean?,
        serviceRegistrationEnabled: Boolean?,
        automaticDetectionEnabled: Boolean
    ) {
        // A null permission flag is sent as the string "null", because toString on a nullable
        // Boolean gives that string rather than failing.
        infos.reportEvent(
            "instant_message_protection_feature_state_changed",
            infos.buildParams(
                "instant_message_protection_feature_state",
                featureState,
                "notification_permission_enabled",
                notificationEnabled.toString(),
                "contacts_permission_enabled",
                contactsEnabled.toString(),
                "service_registration_enabled",
                serviceRegistrationEnabled.toString(),
                "automatic_detection_enabled",
                automaticDetectionEnabled.toString(),
            ),
            null,
            true
        )
    }

    override fun reportScamMarkedSafe(inspectionId: String, error: Throwable?) {
        infos.reportEvent(
            "instant_message_protection_scam_marked_safe",
            infos.buildParams(
                "inspection_id", inspectionId,
                "zone_id", ZoneId.systemDefault().id,
            ),
            error?.let {
                UpstreamError(
                    "instant_message_protection_mark_message_safe_error",
                    null,
                    UpstreamError.Severity.NORMAL,
                    error.message,
                    error.stackTraceToString()
                )
            },
            true
        )
    }

    /**
     * A missing sender id is sent as unknown_sender_id here, while reportMessageScanned sends
     * Unknown Sender, so the two events carry different placeholders.
     */
    override fun reportScamIdentified(inspectionId: String, senderId: String?, timestamp: Instant) {
        infos.reportEvent(
            "instant_message_protection_scam_message_identified",
            infos.buildParams(
                "inspection_id", inspectionId,
                "sender_id", senderId ?: "unknown_sender_id",
                "message_timestamp", timestamp.toString(),
                "zone_id", ZoneId.systemDefault().id,
            ),
            null,
            true,
        )
    }

    override fun reportMessageScanned(
        senderId: String?,
        timestamp: Instant,
        error: Throwable?,
        packageName: String
    ) {
        infos.reportEvent(
            "instant_message_protection_message_scanned",
            infos.buildParams(
                "sender_id", senderId ?: "Unknown Sender",
                "message_timestamp", timestamp.toString(),
                "zone_id", ZoneId.systemDefault().id,
                "package_name", packageName
            ),
            error?.let {
                // A scan that succeeded reports this same event with no error attached.
                UpstreamError(
                    "instant_message_protection_scan_error",
                    null,
                    UpstreamError.Severity.NORMAL,
                    error.message,
                    error.stackTraceToString()
                )
            },
            true
        )
    }

    override fun reportProviderMonitoringChanged(packageName: String, isActive: Boolean) {
        infos.reportEvent(
            "instant_message_protection_provider_monitoring_state_changed",
            infos.buildParams(
                "package_name", packageName,
                "is_active", isActive.toString()
            ),
            null,
            true
        )
    }

    /**
     * Every provider entry is reported, not only the available ones. If the entries convert to
     * keys a and b and availableProviders is {a}, the list is a, true, b, false. A key in
     * availableProviders that no entry converts to is not sent, and entries converting to the same
     * key collapse into one pair.
     */
    override fun reportAvailableProvidersChanged(availableProviders: Set<String>) {
        infos.reportEvent(
            "instant_message_protection_feature_state_available_providers_changed",
            infos.buildParams(
                // Each provider key is followed by whether it is in the available set
                *InstantMessageProvider.entries.map { provider ->
                    VerdictConverter.convert(provider)
                }.associateWith { availableKey ->
                    availableProviders.contains(availableKey).toString()
                }.flatMap { (key, value) -> listOf(key, value) }.toTypedArray()

            ),
            null,
            true
        )
    }

}
