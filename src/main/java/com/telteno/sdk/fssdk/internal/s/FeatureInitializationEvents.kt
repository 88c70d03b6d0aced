/*
 * Defines a closed set of initialization analytics events; its single Initialized case reports its
 * constructor-supplied name, which has a default, as the event name.
 */
package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent

internal sealed class FeatureInitializationEvents : AnalyticsEvent {

    /**
     * Signals that FSSDK has initialized
     */
    data class Initialized(private val eventName: String = "fssdk_initialized_feature_event") : FeatureInitializationEvents() {
        override fun name(): String {
            return eventName
        }

        override fun toString(): String {
            return "onEnabled(OnDeviceAdminActionReceiver=$eventName)"
        }
    }
}
