/*
 * Defines the service-level initialization event; because it is a data class with a defaulted
 * name, instances with equal names compare equal.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

internal sealed class ServiceInitEvent : AnalyticsEvent {

    data class Initialized(override val eventName: String = "fssdk_initialized_feature_event") : ServiceInitEvent() {
        override fun toString(): String = "onEnabled(onDisableRequested=$eventName)"
    }
}
