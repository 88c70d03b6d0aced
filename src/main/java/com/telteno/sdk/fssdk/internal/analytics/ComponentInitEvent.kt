/*
 * Defines the component-level initialization analytics event, whose only subtype carries the
 * shared feature-initialized event name by default.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.properties.event.AnalyticsEvent

internal sealed class ComponentInitEvent: AnalyticsEvent {

    data class Initialized(override val eventName: String = "fssdk_initialized_feature_event") : ComponentInitEvent() {
        override fun toString(): String = "onEnabled(values=$eventName)"
    }
}
