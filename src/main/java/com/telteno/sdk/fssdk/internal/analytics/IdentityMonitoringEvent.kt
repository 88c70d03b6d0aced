package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

/**
 * Analytics events of identity monitoring. The initialization events of the identity feature
 * (IdentityFeatureEvents, IdentityStartEvents) are subtypes too.
 */
internal abstract class IdentityMonitoringEvent : AnalyticsEvent {

    /** Signals that identity monitoring has initialized. */
    data class Initialized(
        override val eventName: String = "fssdk_initialized_feature_event"
    ) : IdentityMonitoringEvent()
}
