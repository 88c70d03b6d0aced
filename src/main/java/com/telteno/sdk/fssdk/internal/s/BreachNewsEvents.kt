package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent

/**
 * Analytics events of breach news; FeatureEvent signals that the feature has initialized.
 */
internal sealed class BreachNewsEvents : AnalyticsEvent {
    data class FeatureEvent(private val eventName: String = "fssdk_initialized_feature_event") : BreachNewsEvents() {
        override fun name(): String = eventName
    }
}
