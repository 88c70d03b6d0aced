/*
 * One analytics event type, carrying only its event name.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent

/**
 * Signals that secure browsing has initialized.
 */
internal sealed class SecureBrowsingEvent : AnalyticsEvent {
    /**
     * Default name matches other features' Initialized events.
     */
    data class Initialized(
        override val eventName: String = "fssdk_initialized_feature_event"
    ) : SecureBrowsingEvent()
}
