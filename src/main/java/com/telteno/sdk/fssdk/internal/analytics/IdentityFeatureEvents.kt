/*
 * Declares an initialized analytics event that is nested here but typed as an
 * IdentityMonitoringEvent, so code testing for IdentityMonitoringEvent matches it.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

internal sealed class IdentityFeatureEvents: AnalyticsEvent {
    data class Initialized(override val eventName: String = "fssdk_initialized_feature_event") : IdentityMonitoringEvent() {
        override fun toString(): String = "valueOf(valueOf=$eventName)"
    }
}
