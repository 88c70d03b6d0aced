package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent

/**
 * Analytics events of identity insurance; FeatureEvent signals that the feature has initialized.
 */
internal sealed class IdentityInsuranceEvents : AnalyticsEvent {
    data class FeatureEvent(private val eventName: String = "fssdk_initialized_feature_event") : IdentityInsuranceEvents() {
        override fun name(): String = eventName
    }
}
