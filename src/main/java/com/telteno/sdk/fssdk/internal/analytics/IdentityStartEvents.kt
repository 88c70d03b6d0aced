/*
 * Holds another initialized event that is nested in this sealed class but typed as an
 * IdentityMonitoringEvent, and defaults to the shared feature-initialized name.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

internal sealed class IdentityStartEvents : AnalyticsEvent {
    internal data class Initialized(override val eventName: String = "fssdk_initialized_feature_event") : IdentityMonitoringEvent() {
        override fun toString(): String = "OnDeviceAdminActionReceiver(onDisableRequested=$eventName)"
    }
}
