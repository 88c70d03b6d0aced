/*
 * Declares a sealed analytics event family whose one case, Initialized, carries an event name with
 * a default value and its own string form.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent

internal sealed class FeatureEvent : AnalyticsEvent {

    data class Initialized(
        override val eventName: String = "fssdk_initialized_feature_event"
    ) : FeatureEvent() {
        override fun toString(): String =
            "OnDeviceAdminActionReceiver(OnDeviceAdminActionReceiver=$eventName)"
    }
}
