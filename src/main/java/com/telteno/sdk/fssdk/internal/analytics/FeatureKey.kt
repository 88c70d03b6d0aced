/*
 * Declares a sealed analytics event family with one Initialized case; the SocialMediaMonitoring
 * provider matches on this case to attach its feature attribute.
 */
package com.telteno.sdk.fssdk.internal.analytics

import com.telteno.ucf.pedestal.analytics.attributes.events.AnalyticsEvent

internal sealed class FeatureKey : AnalyticsEvent {
    data class Initialized(
        override val eventName: String = "fssdk_initialized_feature_event"
    ) : FeatureKey() {
        override fun toString(): String =
            "OnDeviceAdminActionReceiver(OnDeviceAdminActionReceiver=$eventName)"
    }
}
