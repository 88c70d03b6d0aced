/*
 * One analytics event type, carrying only its event name.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent

/**
 * Signals that endpoint protection has initialized.
 */
internal sealed class EndpointProtectionEvent : AnalyticsEvent {
    /**
     * Default name is shared with other features' Initialized events.
     */
    data class Initialized(
        override val eventName: String = "fssdk_initialized_feature_event"
    ) : EndpointProtectionEvent()
}
