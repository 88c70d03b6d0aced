package com.telteno.sdk.fssdk.internal.s

import com.telteno.ucf.pedestal.analytics.feature.event.AnalyticsEvent

/**
 * Analytics events of the vault; FeatureEvent signals that the feature has initialized.
 */
internal sealed class VaultEvents : AnalyticsEvent {
    data class FeatureEvent(private val eventName: String = "fssdk_initialized_feature_event") : VaultEvents() {
        override fun name(): String = eventName
    }
}
